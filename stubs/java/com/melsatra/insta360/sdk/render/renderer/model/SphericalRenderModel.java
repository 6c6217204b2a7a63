// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.renderer.model.SphericalRenderModel: a
// model with one sphere layer.
package com.melsatra.insta360.sdk.render.renderer.model;

import org.rajawali3d.Object3D;

public class SphericalRenderModel extends RenderModel {
    public SphericalRenderModel() {
        mLayers.add(new Object3D());
    }
}
