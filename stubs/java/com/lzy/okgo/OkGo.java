// Stand-in for OkGo 2.x (com.lzy.okgo): requests are handed on to OkHttp 3, answers come back on the main thread.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private CookieJarImpl mCookieJar = new CookieJarImpl(new MemoryCookieStore());
    private OkHttpClient mClient;

    private OkGo() {
    }

    /** Start-up entry; the stand-in needs nothing from the app and also works without it. */
    public static void init(Application app) {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static <T> PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Replaces the cookie store; the client is rebuilt on the next request. */
    public synchronized OkGo setCookieStore(CookieStore store) {
        mCookieJar = new CookieJarImpl(store);
        mClient = null;
        return this;
    }

    public CookieJarImpl getCookieJar() {
        return mCookieJar;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder().cookieJar(mCookieJar).build();
        }
        return mClient;
    }
}
