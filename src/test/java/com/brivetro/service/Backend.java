package com.brivetro.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.logic.MainLogic;
import com.igexin.sdk.PushManager;
import com.yanzhenjie.permission.PermissionActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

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
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                later(100);
                return login.isFinishing();
            }
        });
        Intent next = nextStarted(login);
        controller.pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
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
}
