package com.brivetro.service.adapter;

import android.app.Activity;

import com.brivetro.service.R;
import com.brivetro.service.bean.PhotoBean;

import java.util.ArrayList;

/**
 * Grid of report photos, each with a delete mark, followed by one "add" cell. A photo shows its
 * local file when it has one, else its OSS key from the public image host.
 */
public class PhotoFileOssAdapter extends PhotoAdapter {
    private ArrayList<PhotoBean> mPhotos;

    public PhotoFileOssAdapter(ArrayList<PhotoBean> photos, Activity context, OnClickItemListener listener) {
        super(photos, context, listener, R.layout.item_photo);
        mPhotos = photos;
    }

    @Override
    protected String pathAt(int position) {
        PhotoBean photo = mPhotos.get(position);
        return localOrOss(photo.getLoaclFilePath(), photo.getOssFilePath());
    }
}
