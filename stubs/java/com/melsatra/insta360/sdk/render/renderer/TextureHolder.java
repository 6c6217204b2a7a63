// Stand-in for the Insta360 camera SDK's texture holder (what Insta360PanoRenderer.getTextureHolder() returns). No
// GL here: the texture is a detached SurfaceTexture, whose Surface is handed to the player.
package com.melsatra.insta360.sdk.render.renderer;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.melsatra.insta360.sdk.render.player.PlayerDelegate;

import org.rajawali3d.materials.textures.ISurfacePlayer;

public class TextureHolder {
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private ISurfacePlayer mPlayer;
    private PlayerDelegate mPlayerDelegate;

    void attach(ISurfacePlayer player) {
        release();
        mPlayer = player;
        mPlayerDelegate = new PlayerDelegate(player);
        mSurfaceTexture = new SurfaceTexture(false);
        mSurface = new Surface(mSurfaceTexture);
        player.setSurface(mSurface);
    }

    void release() {
        if (mPlayer != null) {
            mPlayer.setSurface(null);
            mSurface.release();
            mSurfaceTexture.release();
            mPlayer = null;
        }
    }

    /**
     * Null until the renderer is initialised.
     */
    public PlayerDelegate getPlayerDelegate() {
        return mPlayerDelegate;
    }
}
