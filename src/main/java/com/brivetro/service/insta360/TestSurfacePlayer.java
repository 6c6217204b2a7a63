package com.brivetro.service.insta360;

import android.view.Surface;

import org.rajawali3d.materials.textures.ISurfacePlayer;

/**
 * A player whose frames come from outside (the camera) rather than from a file. It only passes the renderer's
 * Surface on: onCreateSurface when it is there to draw into (and again on start), onReleaseSurface when drawing
 * must stop (on pause, or when the renderer drops it).
 */
public abstract class TestSurfacePlayer implements ISurfacePlayer {
    private Surface mSurface;

    public abstract void onCreateSurface(Surface surface);

    public abstract void onReleaseSurface(Surface surface);

    @Override
    public void setSurface(Surface surface) {
        if (mSurface != null) {
            onReleaseSurface(mSurface);
        }
        mSurface = surface;
        if (surface != null) {
            onCreateSurface(surface);
        }
    }

    @Override
    public void start() {
        if (mSurface != null) {
            onCreateSurface(mSurface);
        }
    }

    @Override
    public void pause() {
        if (mSurface != null) {
            onReleaseSurface(mSurface);
        }
    }
}
