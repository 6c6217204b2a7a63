// Stand-in for lzy ImagePicker's com.lzy.imagepicker.ui.ImageGridActivity: the same grid as the yuyh stand-in
// (multi-select, at most 9, thumbnails decoded here), returning ArrayList<ImageItem> under "extra_result_items".
package com.lzy.imagepicker.ui;

import android.content.Intent;

import com.lzy.imagepicker.bean.ImageItem;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;

public class ImageGridActivity extends ImgSelActivity {
    @Override
    protected ImgSelConfig config() {
        return new ImgSelConfig.Builder(this, null).build();
    }

    @Override
    protected void deliver(ArrayList<String> paths) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        setResult(RESULT_OK, new Intent().putExtra("extra_result_items", items));
    }
}
