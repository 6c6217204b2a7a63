// Stand-in for OkGo's com.lzy.okgo.cookie.store.CookieStore: where the cookie jar keeps cookies.
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    /** Keeps the cookies a response to url set. */
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /** The unexpired cookies to send with a request to url. */
    List<Cookie> loadCookie(HttpUrl url);

    List<Cookie> getAllCookie();
}
