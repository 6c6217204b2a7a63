// Stand-in for the yuyh image selector's com.yuyh.library.imgsel.ImgSelConfig: the picker's settings.
package com.yuyh.library.imgsel;

import android.content.Context;

public class ImgSelConfig {
    public final ImageLoader loader;
    public final boolean multiSelect;
    public final boolean rememberSelected;
    public final String title;
    public final int maxNum;
    public final boolean needCamera;
    /** 0: leave the status bar as it is. */
    public final int statusBarColor;

    private ImgSelConfig(Builder b) {
        loader = b.mLoader;
        multiSelect = b.mMultiSelect;
        rememberSelected = b.mRememberSelected;
        title = b.mTitle;
        maxNum = b.mMaxNum;
        needCamera = b.mNeedCamera;
        statusBarColor = b.mStatusBarColor;
    }

    public static class Builder {
        private final ImageLoader mLoader;
        private boolean mMultiSelect = true;
        private boolean mRememberSelected = true;
        private String mTitle = "图片";
        private int mMaxNum = 9;
        private boolean mNeedCamera = true;
        private int mStatusBarColor;

        public Builder(Context context, ImageLoader loader) {
            mLoader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            mMultiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            mRememberSelected = rememberSelected;
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder maxNum(int maxNum) {
            mMaxNum = maxNum;
            return this;
        }

        /** A camera tile; there is none here (no camera on the hosts), see ImgSelActivity. */
        public Builder needCamera(boolean needCamera) {
            mNeedCamera = needCamera;
            return this;
        }

        public Builder statusBarColor(int color) {
            mStatusBarColor = color;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
