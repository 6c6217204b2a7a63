// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.renderer.model.RenderModel: the scene
// (a Rajawali camera and layers) and its stickers. Nothing renders it here.
package com.melsatra.insta360.sdk.render.renderer.model;

import com.melsatra.insta360.sdk.render.renderer.model.sticker.StickerManager;

import org.rajawali3d.Object3D;
import org.rajawali3d.cameras.Camera;

import java.util.ArrayList;
import java.util.List;

public abstract class RenderModel {
    private final Camera mCamera = new Camera();
    private final StickerManager mStickerManager = new StickerManager();
    protected final List<Object3D> mLayers = new ArrayList<>();

    public Camera getCamera() {
        return mCamera;
    }

    public Object3D getLayerAt(int index) {
        return mLayers.get(index);
    }

    public StickerManager getStickerManager() {
        return mStickerManager;
    }
}
