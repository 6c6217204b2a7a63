// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.export.services.Request: one export of a captured
// panorama to a flat 2:1 .jpg.
package com.melsatra.insta360.export.services;

import com.melsatra.insta360.sdk.render.renderer.model.sticker.StickerInfo;

import org.rajawali3d.math.Matrix4;

public class Request {
    private final int mQuality;
    private String mInput;
    private String mOutput;
    private int mHeight;
    private int mColor;
    private boolean mBatchProcesses;
    private StickerInfo mSticker;
    private Matrix4 mPreMatrix;
    private Matrix4 mPostMatrix;

    /**
     * @param quality JPEG quality, 0-100
     */
    public Request(int quality) {
        mQuality = quality;
    }

    public int getQuality() {
        return mQuality;
    }

    public String getInput() {
        return mInput;
    }

    public void setInput(String input) {
        mInput = input;
    }

    public String getOutput() {
        return mOutput;
    }

    public void setOutput(String output) {
        mOutput = output;
    }

    /**
     * Output height in pixels (width is twice it); 0 keeps the input's size.
     */
    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    /**
     * Background colour behind the picture.
     */
    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setBatchProcesses(boolean batchProcesses) {
        mBatchProcesses = batchProcesses;
    }

    public StickerInfo getSticker() {
        return mSticker;
    }

    public void setSticker(StickerInfo sticker) {
        mSticker = sticker;
    }

    /**
     * The view and gyro rotations; kept, but not applied (that needs the SDK's renderer).
     */
    public void setPreMatrix(Matrix4 preMatrix) {
        mPreMatrix = preMatrix;
    }

    public void setPostMatrix(Matrix4 postMatrix) {
        mPostMatrix = postMatrix;
    }
}
