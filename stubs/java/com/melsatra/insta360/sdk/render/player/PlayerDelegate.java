// Stand-in for the Insta360 camera SDK's player delegate (what TextureHolder.getPlayerDelegate() returns): wraps
// the player the app's IPlayerFactory made, and tells it when its source is ready.
package com.melsatra.insta360.sdk.render.player;

import org.rajawali3d.materials.textures.ISurfacePlayer;

public class PlayerDelegate {
    private final ISurfacePlayer mPlayer;
    private ISurfacePlayer.OnPreparedListener mOnPreparedListener;

    public PlayerDelegate(ISurfacePlayer player) {
        mPlayer = player;
    }

    public void setOnPreparedListener(ISurfacePlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    /**
     * Called by the source manager once the source has loaded.
     */
    public void notifyPrepared() {
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mPlayer);
        }
    }

    public void pause() {
        mPlayer.pause();
    }

    public void resume() {
        mPlayer.start();
    }
}
