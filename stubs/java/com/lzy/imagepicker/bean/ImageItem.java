// Stand-in for lzy ImagePicker's com.lzy.imagepicker.bean.ImageItem: one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** Absolute file path. */
    public String path;
}
