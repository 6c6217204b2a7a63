// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.export.services.OnExportListener. url is the request's
// input path.
package com.melsatra.insta360.export.services;

public interface OnExportListener {
    void onProgress(String url, int progress);

    void onFileSizeChanged(String url, String tempPath, long size);

    void onCancel(String url);

    void onComplete(String url);

    void onError(String url, int error);
}
