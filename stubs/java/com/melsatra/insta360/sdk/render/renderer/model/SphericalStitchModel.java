// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.renderer.model.SphericalStitchModel: the
// spherical model that stitches the two fisheye halves, for the renderer with the given id.
package com.melsatra.insta360.sdk.render.renderer.model;

public class SphericalStitchModel extends SphericalRenderModel {
    private final int mRendererId;

    public SphericalStitchModel(int rendererId) {
        mRendererId = rendererId;
    }
}
