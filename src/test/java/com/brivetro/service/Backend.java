package com.brivetro.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;

import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.logic.MainLogic;
import com.igexin.sdk.PushManager;
import com.yanzhenjie.permission.PermissionActivity;

import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server once per Robolectric sandbox and points the app's address
 * settings at it, before the app's classes read them.
 */
public final class Backend {

    private static StubServer sServer;

    private Backend() {
    }

    /**
     * The server, started if need be, with its data as the data file has it, and the app's state
     * as a new process has it (its singletons outlive a Robolectric test).
     */
    public static synchronized StubServer start() throws Exception {
        // Screens of earlier tests never stop under Robolectric: drop their EventBus subscriptions.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // A click whose looper was never idled leaves ButterKnife's debounce off for later tests.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        MainLogic.destory();
        FragmentStack.getInstance().clearFragmentStack();
        PushManager push = PushManager.getInstance();
        push.unBindAlias(RuntimeEnvironment.getApplication(), push.getAlias(), true);
        if (sServer != null) {
            sServer.reset();
        } else {
            sServer = new StubServer(0);
            sServer.start();
        }
        // Each sandbox has its own server; the settings read at call time must name this one.
        System.setProperty("service.api.base", sServer.baseUrl());
        System.setProperty("service.oss.endpoint", sServer.ossEndpoint());
        System.setProperty("service.image.host", sServer.imageHost());
        return sServer;
    }

    /** Runs the main looper until the condition holds; requests answer on OkHttp's threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper's clock on, for the code's delayed steps. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Logs in through the login screen and returns the main screen the app starts. */
    public static MainActivity login(String phone, String password) throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_phone_sign_in_button).performClick();
        return toMain(controller).get();
    }

    /** The main screen a logging-in login screen starts; the finished login screen is destroyed as on a device. */
    public static ActivityController<MainActivity> toMain(ActivityController<LoginActivity> controller) throws Exception {
        final LoginActivity login = controller.get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                later(100);
                return login.isFinishing();
            }
        });
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        later(1500);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        return main;
    }

    /** The next activity started, past AndPermission's request screen; null when none. */
    public static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(PermissionActivity.class.getName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The fragment on top of the stack, once it shows. */
    public static Fragment top(final MainActivity main, final String tag) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
                return tag.equals(FragmentStack.getInstance().getCurrentFragmentTag()) && f != null && f.isVisible();
            }
        });
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A JPEG in the folder, as a camera leaves it. */
    public static String jpeg(File dir, String name, int width, int height) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(40, 120, 200));
        FileOutputStream out = new FileOutputStream(file);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getAbsolutePath();
    }

    /** A photo file in DCIM, as the camera leaves it. */
    public static String photo(String name) throws Exception {
        return jpeg(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name, 300, 240);
    }

    /** The intent of the next start of the activity class, past others (as AndPermission's). */
    public static Intent started(Activity host, Class<?> type) {
        while (true) {
            ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
            if (next == null) {
                throw new AssertionError(type.getSimpleName() + " not started");
            }
            if (next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                return next.intent;
            }
        }
    }

    /** Answers the image picker the screen started by choosing the files. */
    public static void pick(MainActivity main, String... paths) {
        Intent started = started(main, ImgSelActivity.class);
        Activity picker = Robolectric.buildActivity(ImgSelActivity.class, started).setup().get();
        GridView grid = (GridView) picker.findViewById(android.R.id.list);
        for (String path : paths) {
            for (int i = 0; i < grid.getCount(); i++) {
                if (path.equals(grid.getItemAtPosition(i))) {
                    grid.performItemClick(null, i, i);
                }
            }
        }
        picker.findViewById(android.R.id.button1).performClick();
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }
}
