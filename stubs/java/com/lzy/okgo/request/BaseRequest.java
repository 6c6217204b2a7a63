// Stand-in for OkGo 2.x com.lzy.okgo.request.BaseRequest: runs the request on OkHttp (enqueue) and calls the
// StringCallback on the main thread. HTTP 404 and 5xx are errors.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {
    protected final String mUrl;
    protected Object mTag;
    protected CacheMode mCacheMode = CacheMode.DEFAULT;

    BaseRequest(String url) {
        mUrl = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        mTag = tag;
        return (R) this;
    }

    /**
     * The mode is only stored: execute never reads it, so this stub neither caches responses nor
     * serves them from a cache. OkGo, by contrast, applies the chosen CacheMode when it runs the
     * request.
     */
    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return (R) this;
    }

    /** Posts to the main thread (a fresh Handler, so a test's reset looper is used). */
    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Adds method and body to a builder that already holds url and tag. */
    abstract Request build(Request.Builder builder, StringCallback callback);

    public void execute(final StringCallback callback) {
        Request request;
        try {
            request = build(new Request.Builder().url(mUrl).tag(mTag), callback);
        } catch (RuntimeException e) {
            error(callback, null, null, e);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    error(callback, call, response, new IllegalStateException("HTTP " + code));
                    return;
                }
                try {
                    final String body = response.body().string();
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body, call, response);
                        }
                    });
                } catch (IOException e) {
                    error(callback, call, response, e);
                }
            }
        });
    }

    private static void error(final StringCallback callback, final Call call, final Response response,
                              final Exception e) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }
}
