// Stand-in for the Insta360 camera SDK's com.melsatra.insta360.sdk.render.renderer.Insta360PanoRenderer. There is
// no GL renderer here: init makes the player and hands it the texture's Surface, the managers keep what they are
// given, and a started source reports the player prepared. Nothing is drawn.
package com.melsatra.insta360.sdk.render.renderer;

import android.content.Context;

import com.melsatra.insta360.sdk.render.controller.ControllerManager;
import com.melsatra.insta360.sdk.render.player.IPlayerFactory;
import com.melsatra.insta360.sdk.render.player.PlayerCallback;
import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;
import com.melsatra.insta360.sdk.render.renderer.screen.BaseScreen;
import com.melsatra.insta360.sdk.render.renderer.strategy.IRenderEffectStrategy;
import com.melsatra.insta360.sdk.render.source.SourceManager;

import java.util.concurrent.atomic.AtomicInteger;

public class Insta360PanoRenderer {
    private static final AtomicInteger sNextId = new AtomicInteger(1);

    private final int mId = sNextId.getAndIncrement();
    private final ControllerManager mControllerManager = new ControllerManager();
    private final TextureHolder mTextureHolder = new TextureHolder();
    private final SourceManager mSourceManager = new SourceManager(mTextureHolder);
    private IRenderEffectStrategy mStrategy;
    private RenderModel mRenderModel;
    private BaseScreen mScreen;

    public Insta360PanoRenderer(Context context) {
    }

    public int getId() {
        return mId;
    }

    public void init(IRenderEffectStrategy strategy, IPlayerFactory playerFactory, RenderModel renderModel,
                     BaseScreen screen) {
        mStrategy = strategy;
        mRenderModel = renderModel;
        mScreen = screen;
        mTextureHolder.attach(playerFactory.makePlayer(new PlayerCallback()));
    }

    public RenderModel getRenderModel() {
        return mRenderModel;
    }

    public ControllerManager getControllerManager() {
        return mControllerManager;
    }

    public SourceManager getSourceManager() {
        return mSourceManager;
    }

    public TextureHolder getTextureHolder() {
        return mTextureHolder;
    }

    public void onPause() {
        // No render loop to pause here; the app pauses the player itself.
    }

    public void onResume() {
        // No render loop to resume here.
    }

    /**
     * Takes the Surface back from the player and releases it.
     */
    public void onDestroy() {
        mTextureHolder.release();
    }
}
