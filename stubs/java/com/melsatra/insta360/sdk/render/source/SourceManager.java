// Stand-in for the Insta360 camera SDK's source manager (what Insta360PanoRenderer.getSourceManager() returns).
// Starting a source reports it loaded and the player prepared, on the main thread.
package com.melsatra.insta360.sdk.render.source;

import android.os.Handler;
import android.os.Looper;

import com.melsatra.insta360.arutils.exception.SourceException;
import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.sdk.render.renderer.TextureHolder;

public class SourceManager {
    private final TextureHolder mTextureHolder;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnLoadSourceListener mOnLoadSourceListener;

    public SourceManager(TextureHolder textureHolder) {
        mTextureHolder = textureHolder;
    }

    public void setOnLoadSourceListener(OnLoadSourceListener listener) {
        mOnLoadSourceListener = listener;
    }

    public void start(final ISource source) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (source == null) {
                    if (mOnLoadSourceListener != null) {
                        mOnLoadSourceListener.loadSourceError(new SourceException("no source"));
                    }
                    return;
                }
                if (mOnLoadSourceListener != null) {
                    mOnLoadSourceListener.loadSourceFinish(source);
                }
                if (mTextureHolder.getPlayerDelegate() != null) {
                    mTextureHolder.getPlayerDelegate().notifyPrepared();
                }
            }
        });
    }
}
