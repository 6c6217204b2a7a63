// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.export.services.ExportManager (an export service in
// the SDK). Each request runs on its own thread: the input image is re-encoded as a JPEG at the output path, on the
// request's background colour, scaled to its height, with its sticker at the bottom (the nadir). The listener is
// called on the main thread, and only while registered; results that come in between are delivered on register().
package com.melsatra.insta360.export.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.melsatra.insta360.sdk.render.renderer.model.sticker.StickerInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ExportManager {
    private static final int ERROR_DECODE = -1;
    private static final int ERROR_WRITE = -2;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> mPending = new ArrayList<>();
    private OnExportListener mOnExportListener;
    private boolean mRegistered;

    public ExportManager(Context context) {
        mContext = context;
    }

    public void register() {
        mRegistered = true;
        for (Runnable result : mPending) {
            result.run();
        }
        mPending.clear();
    }

    public void unregister() {
        mRegistered = false;
    }

    public void setOnExportListener(OnExportListener listener) {
        mOnExportListener = listener;
    }

    public void enqueue(final Request request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int error = export(request);
                deliver(request.getInput(), error);
            }
        }, "ExportManager").start();
    }

    /**
     * Returns 0, or an ERROR_ code.
     */
    private int export(Request request) {
        Bitmap input = BitmapFactory.decodeFile(request.getInput());
        if (input == null) {
            return ERROR_DECODE;
        }
        int height = request.getHeight() > 0 ? request.getHeight() : input.getHeight();
        int width = request.getHeight() > 0 ? height * 2 : input.getWidth();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(request.getColor());
        canvas.drawBitmap(input, null, new Rect(0, 0, width, height), null);
        StickerInfo sticker = request.getSticker();
        Bitmap logo = sticker == null ? null : BitmapFactory.decodeResource(mContext.getResources(), sticker.getResId());
        if (logo != null) {
            // The sticker's size is in degrees of the 180° the picture's height spans.
            int side = (int) (height * sticker.getSize() / 180);
            canvas.drawBitmap(logo, null, new Rect((width - side) / 2, height - side, (width + side) / 2, height), null);
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(request.getOutput());
            return output.compress(Bitmap.CompressFormat.JPEG, request.getQuality(), out) ? 0 : ERROR_WRITE;
        } catch (IOException e) {
            return ERROR_WRITE;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void deliver(final String url, final int error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Runnable result = new Runnable() {
                    @Override
                    public void run() {
                        if (mOnExportListener == null) {
                            return;
                        }
                        if (error == 0) {
                            mOnExportListener.onProgress(url, 100);
                            mOnExportListener.onComplete(url);
                        } else {
                            mOnExportListener.onError(url, error);
                        }
                    }
                };
                if (mRegistered) {
                    result.run();
                } else {
                    mPending.add(result);
                }
            }
        });
    }
}
