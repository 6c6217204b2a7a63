// Stand-in for OkGo 2.x com.lzy.okgo.request.PostRequest: JSON body, form, or multipart form with files.
// Upload progress of the body reaches StringCallback.upProgress on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest extends BaseRequest<PostRequest> {
    private String mJson;
    private boolean mMultipart;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final List<String> mFileKeys = new ArrayList<>();
    private final List<File> mFiles = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        mJson = json;
        return this;
    }

    public PostRequest params(HttpParams params) {
        if (params != null) {
            mParams.putAll(params.urlParamsMap);
        }
        return this;
    }

    public PostRequest params(String key, File file) {
        mFileKeys.add(key);
        mFiles.add(file);
        return this;
    }

    public PostRequest isMultipart(boolean multipart) {
        mMultipart = multipart;
        return this;
    }

    @Override
    Request build(Request.Builder builder, StringCallback callback) {
        RequestBody body;
        // In this stub, files or isMultipart(true) take priority over upJson. OkGo 2.x sends the
        // upJson text as the body whenever one is set.
        if (mMultipart || !mFiles.isEmpty()) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                b.addFormDataPart(e.getKey(), e.getValue());
            }
            for (int i = 0; i < mFiles.size(); i++) {
                File f = mFiles.get(i);
                String type = URLConnection.guessContentTypeFromName(f.getName());
                b.addFormDataPart(mFileKeys.get(i), f.getName(), RequestBody.create(
                        MediaType.parse(type != null ? type : "application/octet-stream"), f));
            }
            body = b.build();
        } else if (mJson != null) {
            body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mJson);
        } else {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                b.add(e.getKey(), e.getValue());
            }
            body = b.build();
        }
        return builder.post(new ProgressBody(body, callback)).build();
    }

    /** Counts the bytes written and reports them at most every 100 ms, and at the end. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody mBody;
        private final StringCallback mCallback;

        ProgressBody(RequestBody body, StringCallback callback) {
            mBody = body;
            mCallback = callback;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final long start = System.currentTimeMillis();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mDone;
                private long mLast;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mDone += byteCount;
                    long now = System.currentTimeMillis();
                    if (now - mLast >= 100 || mDone == total) {
                        mLast = now;
                        final long done = mDone;
                        final long speed = done * 1000 / Math.max(1, now - start);
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.upProgress(done, total, total > 0 ? (float) done / total : 0f, speed);
                            }
                        });
                    }
                }
            });
            mBody.writeTo(counting);
            counting.flush();
        }
    }
}
