package com.brivetro.service.adapter;

import android.app.Activity;

import com.brivetro.service.R;
import com.brivetro.service.bean.InstaPhotoBean;

import java.util.ArrayList;

/**
 * Grid of panoramic (360) photos, each with a delete mark, followed by one "add" cell. A panorama
 * shows its local file when it has one; restored ones only carry their OSS key.
 */
public class InstaPhotoAdapter extends PhotoAdapter {
    private ArrayList<InstaPhotoBean> mPhotos;

    public InstaPhotoAdapter(ArrayList<InstaPhotoBean> photos, Activity context, OnClickItemListener listener) {
        super(photos, context, listener, R.layout.item_insta_photo);
        mPhotos = photos;
    }

    @Override
    protected String pathAt(int position) {
        InstaPhotoBean photo = mPhotos.get(position);
        return localOrOss(photo.getFilePath(), photo.getOssPath());
    }
}
