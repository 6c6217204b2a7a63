// Stand-in for OkGo 2.x com.lzy.okgo.callback.StringCallback; every method is called on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    public abstract void onSuccess(String s, Call call, Response response);

    /** Network failure, HTTP 404 or 5xx; response is null when no answer came. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Upload progress of a request body; progress is 0..1, networkSpeed in bytes per second. */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
