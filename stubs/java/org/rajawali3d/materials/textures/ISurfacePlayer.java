// Stand-in for org.rajawali3d.materials.textures.ISurfacePlayer of the camera SDK's Rajawali fork (not in the
// served rajawali 1.1.970): a player that draws into the Surface of the renderer's texture.
package org.rajawali3d.materials.textures;

import android.view.Surface;

public interface ISurfacePlayer {
    /**
     * The renderer's texture Surface, or null when the renderer drops it.
     */
    void setSurface(Surface surface);

    void start();

    void pause();

    boolean isPlaying();

    interface OnPreparedListener {
        void onPrepared(ISurfacePlayer player);
    }
}
