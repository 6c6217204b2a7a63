// Stand-in for OkGo's com.lzy.okgo.cookie.CookieJarImpl: the OkHttp cookie jar backed by a CookieStore.
package com.lzy.okgo.cookie;

import com.lzy.okgo.cookie.store.CookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImpl implements CookieJar {
    private final CookieStore mCookieStore;

    /**
     * A null store is accepted here, unlike OkGo, which throws IllegalArgumentException.
     */
    public CookieJarImpl(CookieStore cookieStore) {
        mCookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        mCookieStore.saveCookie(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return mCookieStore.loadCookie(url);
    }

    public CookieStore getCookieStore() {
        return mCookieStore;
    }
}
