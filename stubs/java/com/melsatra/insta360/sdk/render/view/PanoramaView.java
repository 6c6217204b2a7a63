// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.view.PanoramaView (a GL view in the SDK).
// A plain black View here: it keeps the renderer and settings it is given, since nothing can be rendered.
package com.melsatra.insta360.sdk.render.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.melsatra.insta360.sdk.render.renderer.Insta360PanoRenderer;

public class PanoramaView extends View {
    private Insta360PanoRenderer mRenderer;
    private int mFrameRate;
    private int mRenderMode;

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setFrameRate(int frameRate) {
        mFrameRate = frameRate;
    }

    /**
     * 0 renders on request, 1 continuously.
     */
    public void setRenderMode(int renderMode) {
        mRenderMode = renderMode;
    }

    public void setRenderer(Insta360PanoRenderer renderer) {
        mRenderer = renderer;
    }
}
