// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.renderer.model.sticker.StickerInfo: an
// image resource and its size in degrees of the panorama's 180° height. ExportManager draws it into the .jpg.
package com.melsatra.insta360.sdk.render.renderer.model.sticker;

public class StickerInfo implements ISticker {
    private final int mResId;
    private final double mSize;

    StickerInfo(int resId, double size) {
        mResId = resId;
        mSize = size;
    }

    public int getResId() {
        return mResId;
    }

    public double getSize() {
        return mSize;
    }
}
