package com.brivetro.service.me;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.StubData;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the me tab tests share: log in, open the tab, read screens, drive a page's bridge. */
final class MeTab {

    private MeTab() {
    }

    /** Logs in as user 10001 and switches the bottom bar to the me tab; waits for the profile. */
    static MainActivity open() throws Exception {
        final MainActivity main = Backend.login("13800138000", "123456");
        main.findViewById(R.id.navigation_me).performClick();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.tv_real_name).length() > 0;
            }
        });
        return main;
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static String title(MainActivity main) {
        return text(main, R.id.tv_title);
    }

    /** The fragment added under a tag, once its view is there. */
    static Fragment shown(final MainActivity main, final String tag) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = main.getFragment(tag);
                return f != null && f.getView() != null;
            }
        });
        return main.getFragment(tag);
    }

    /** Waits for a list's first page (the screen asks 1 s after it opens) until it has n rows. */
    static RecyclerView rows(Fragment list, int id, final int n) throws Exception {
        final RecyclerView rv = (RecyclerView) list.getView().findViewById(id);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Backend.later(200);
                return rv.getAdapter().getItemCount() == n && rv.getChildCount() > 0;
            }
        });
        return rv;
    }

    /** The texts of row i's views. */
    static String row(RecyclerView rv, int i, int... ids) {
        rv.scrollToPosition(i);
        Backend.later(50);
        View item = rv.findViewHolderForAdapterPosition(i).itemView;
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() == 0 ? "" : "|").append(((TextView) item.findViewById(id)).getText());
        }
        return s.toString();
    }

    /** Taps row i as the user does, after scrolling it into view. */
    static void tapRow(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        Backend.later(50);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        Backend.later(50);
    }

    static WebView web(Fragment page) {
        return (WebView) page.getView().findViewById(R.id.web_view);
    }

    /** The HTML the server gives for the URL the page's WebView loaded. */
    static String html(Fragment page) throws Exception {
        InputStream in = new URL(shadowOf(web(page)).getLastLoadedUrl()).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    /**
     * Sends a message as the page's script does (DMServiceApp_Android.postMessage(json)): through the
     * object the fragment registered, on a thread of its own as WebView's bridge thread, then lets the
     * main thread run what it posted.
     */
    static void postMessage(Fragment page, final String json) throws Exception {
        assertTrue(web(page).getSettings().getJavaScriptEnabled());
        final Object bridge = shadowOf(web(page)).getJavascriptInterface("DMServiceApp_Android");
        final Method m = bridge.getClass().getMethod("postMessage", String.class);
        assertTrue(m.isAnnotationPresent(JavascriptInterface.class));
        m.setAccessible(true);
        final Throwable[] failed = new Throwable[1];
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    m.invoke(bridge, json);
                } catch (Throwable e) {
                    failed[0] = e;
                }
            }
        }, "JavaBridge");
        t.start();
        t.join();
        if (failed[0] != null) {
            throw new AssertionError(failed[0]);
        }
        Backend.later(50);
    }

    /**
     * Adds n copies of a server list's entry (ids 9000+) to the server's data; the data has no call
     * for that, so its tree is reached by reflection.
     */
    static void addCopies(StubServer server, String list, String idKey, String id, int n) throws Exception {
        StubData data = server.data();
        Field root = StubData.class.getDeclaredField("mRoot");
        root.setAccessible(true);
        synchronized (data) {
            JsonArray a = ((JsonObject) root.get(data)).getAsJsonArray(list);
            JsonObject from = null;
            for (JsonElement e : a) {
                if (id.equals(e.getAsJsonObject().get(idKey).getAsString())) {
                    from = e.getAsJsonObject();
                }
            }
            for (int i = 0; i < n; i++) {
                JsonObject c = from.deepCopy();
                c.addProperty(idKey, String.valueOf(9000 + a.size()));
                a.add(c);
            }
        }
    }

    /** The back arrow in the title bar. */
    static void back(MainActivity main) {
        main.findViewById(R.id.ib_title_left).performClick();
        Backend.later(50);
    }

    static boolean visible(Fragment f) {
        return f.isAdded() && !f.isHidden();
    }

    static void click(MainActivity main, int id) {
        View v = main.findViewById(id);
        v.performClick();
        Backend.later(50);
    }
}
