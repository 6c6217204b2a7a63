package com.brivetro.service;

import android.os.Looper;

import java.util.concurrent.Callable;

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

    public static synchronized StubServer start() {
        if (sServer == null) {
            sServer = new StubServer(0);
            sServer.start();
            System.setProperty("service.api.base", sServer.baseUrl());
            System.setProperty("service.oss.endpoint", sServer.ossEndpoint());
            System.setProperty("service.image.host", sServer.imageHost());
        }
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
}
