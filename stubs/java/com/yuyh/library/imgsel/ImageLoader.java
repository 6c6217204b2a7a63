// Stand-in for the yuyh image selector's com.yuyh.library.imgsel.ImageLoader: the caller draws the thumbnails.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
