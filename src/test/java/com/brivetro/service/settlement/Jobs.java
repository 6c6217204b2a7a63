/*
 * Shared steps that drive the app's own screens from Robolectric tests, so each test reads as a
 * sequence of user actions. openTask resets the shared task singletons, logs in and waits until
 * the task list and then the chosen task's detail have loaded. scan feeds a bitmap made by qr
 * straight to the embedded capture fragment in place of a camera frame. click, text, view, first
 * and title look up and check views on the fragment that Backend.top reports. close undoes the
 * event-bus registrations that openTask's screens leave behind.
 */
package com.brivetro.service.settlement;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivetro.service.Backend;
import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.bean.MyTaskListBean;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.logic.MainLogic;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/** Steps the settlement and activation tests share: open a task, scan, pick photos, look at screens. */
final class Jobs {

    private Jobs() {
    }

    /** Logs in as 13800138000 and opens the task's detail from the task list. */
    static MainActivity openTask(final String taskId) throws Exception {
        // Clearing the stack and both beans first keeps the two waits below from passing on beans
        // left by an earlier test.
        FragmentStack.getInstance().clearFragmentStack();
        MainLogic.getIns().setTaskDetailBean(null);
        MainLogic.getIns().setMyTaskListBean(null);
        MainActivity main = Backend.login("13800138000", "123456");
        final ListView list = (ListView) main.findViewById(R.id.lv_my_task);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainLogic.getIns().getMyTaskListBean() != null && list.getAdapter() != null;
            }
        });
        // The bean list's index i is used as the wrapped adapter's position, so this relies on the
        // adapter listing tasks in bean order; the HeaderViewListAdapter is unwrapped so that
        // header rows do not shift that position.
        List<MyTaskListBean.TaskBean> tasks = MainLogic.getIns().getMyTaskListBean().getTaskList();
        for (int i = 0; i < tasks.size(); i++) {
            // Every row whose id matches is clicked, and a fresh row is built each time because
            // convertView is null; clicking it runs the listener the adapter put on that row.
            if (tasks.get(i).getTaskId().equals(taskId)) {
                ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list).performClick();
            }
        }
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainLogic.getIns().getTaskDetailBean() != null;
            }
        });
        return main;
    }

    /** Unregisters every fragment of the activity, so later tests' events don't reach it. */
    static void close(MainActivity main) {
        // mMain is still null when a test fails before openTask returns, and tearDown calls this
        // anyway.
        if (main == null) {
            return;
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The fragment list can hold null entries, and only fragments that are actually
            // registered are unregistered.
            if (f != null && EventBus.getDefault().isRegistered(f)) {
                EventBus.getDefault().unregister(f);
            }
        }
        FragmentStack.getInstance().clearFragmentStack();
    }

    static View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    static String text(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    /** Taps the view, which must be shown to the user. */
    static void click(Fragment f, int id) {
        View v = view(f, id);
        // Failing with the view's resource entry name makes a tap on a hidden view break the test
        // instead of passing silently.
        if (!v.isShown()) {
            throw new AssertionError(f.getResources().getResourceEntryName(id) + " is not shown");
        }
        v.performClick();
    }

    /** The first view of the type under root, depth first. */
    static <T extends View> T first(View root, Class<T> type) {
        // Pre-order search: root itself is checked before its children, so a root that is already
        // of the type is returned as is.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are searched in index order, and the first subtree that yields a match
                // ends the search; if nothing matches, the result is null.
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_title)).getText().toString();
    }

    static Bitmap qr(String content) throws Exception {
        // The matrix and the bitmap share the same 240 by 240 size, so each module maps one to one
        // onto a pixel below.
        BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Set modules become black and the rest white, matching how the loop reads the
                // matrix at column x and row y.
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    /** Shows the image to the scanner of the CaptureCardFragment on top. */
    static void scan(MainActivity main, Bitmap image) throws Exception {
        // The scanner is the CaptureFragment placed in fl_content_capture inside the
        // CaptureCardFragment at the top of the stack; calling decode on it skips the camera
        // entirely.
        Fragment card = Backend.top(main, "CaptureCardFragment");
        ((CaptureFragment) card.getChildFragmentManager().findFragmentById(R.id.fl_content_capture)).decode(image);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The condition is true from the start, so this wait ends at waitFor's first
                // check.
                return true;
            }
        });
    }

}
