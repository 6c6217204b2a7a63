// Stand-in for the camera SDK's USB 360° camera device (com.melsatra.minicamera). No camera can be attached here, so
// this is a virtual one: it opens at once, keeps the stream settings and the target Surface but sends no frames,
// and its still is a generated test panorama. Its two fisheye lenses sit side by side in the frame, which gives its
// pano offset.
package com.melsatra.minicamera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.hardware.usb.UsbDevice;
import android.view.Surface;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MiniCamera {
    private boolean mOpened;
    private int mWidth = 1920;
    private int mHeight = 960;
    private Surface mSurface;

    /**
     * device may be null: the virtual camera needs none.
     */
    public synchronized boolean open(UsbDevice device) {
        mOpened = true;
        return true;
    }

    public synchronized void close() {
        mSurface = null;
        mOpened = false;
    }

    public synchronized boolean isOpened() {
        return mOpened;
    }

    /**
     * Only the frame size matters to the virtual camera; it has no encoder for the rest.
     */
    public synchronized void setVideoParam(int width, int height, int fps, int gop, int bitrate,
                                           TimestampCarryOption option) {
        mWidth = width;
        mHeight = height;
    }

    public synchronized boolean startStream(Surface surface) {
        mSurface = surface;
        return mOpened;
    }

    public synchronized void stopStream() {
        mSurface = null;
    }

    /**
     * "2_" then, per lens, circle centre x, centre y, radius, yaw, pitch, roll, then frame width and height.
     */
    public synchronized String readPanoOffset() throws IOException {
        if (!mOpened) {
            throw new IOException("camera not open");
        }
        int r = mHeight / 2;
        return "2_" + mWidth / 4 + "_" + r + "_" + r + "_0_0_0_" + mWidth * 3 / 4 + "_" + r + "_" + r + "_180_0_0_"
                + mWidth + "_" + mHeight;
    }

    /**
     * A 2:1 picture of the frame size: sky above the horizon, ground below, a line every 30°, and the time.
     */
    public synchronized Bitmap takeStill() throws IOException {
        if (!mOpened) {
            throw new IOException("camera not open");
        }
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0, 0, 0, mHeight / 2, Color.rgb(40, 90, 180), Color.rgb(170, 210, 240),
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, mWidth, mHeight / 2, paint);
        paint.setShader(null);
        paint.setColor(Color.rgb(110, 100, 80));
        canvas.drawRect(0, mHeight / 2, mWidth, mHeight, paint);
        paint.setColor(Color.argb(128, 255, 255, 255));
        for (int i = 1; i < 12; i++) {
            canvas.drawLine(mWidth * i / 12, 0, mWidth * i / 12, mHeight, paint);
        }
        for (int i = 1; i < 6; i++) {
            canvas.drawLine(0, mHeight * i / 6, mWidth, mHeight * i / 6, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(mHeight / 20);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()), mWidth / 2,
                mHeight / 2 - mHeight / 40, paint);
        return bitmap;
    }
}
