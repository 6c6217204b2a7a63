// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.renderer.model.sticker.StickerFactory.
// No renderer draws stickers here, so a sticker is only its resource and size; position, alpha and the other
// arguments are not used.
package com.melsatra.insta360.sdk.render.renderer.model.sticker;

import android.content.Context;

import org.rajawali3d.math.vector.Vector3;

public class StickerFactory {

    public static ISticker createSphericalSticker(Context context, int rendererId, int resId, double size,
                                                  Vector3 position, float rotation, float alpha, boolean visible) {
        return new StickerInfo(resId, size);
    }

    public static ISticker createPlanarSticker(Context context, int rendererId, int resId, double size,
                                               float rotation, float alpha, boolean visible) {
        return new StickerInfo(resId, size);
    }

    public static StickerInfo createStickerInfo(int resId, int size, int rotation, boolean planar) {
        return new StickerInfo(resId, size);
    }
}
