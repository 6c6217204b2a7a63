/*
 * Shows each OSS key in mKeys as an image that Glide loads from the URL built by
 * PhotoAdapter.ossUrl. Unlike PhotoAdapter, this grid has no add cell. A tap on a picture's delete
 * mark is passed to the listener as that item's index. The list is held by reference, so the
 * caller changes it and notifies the adapter.
 */
package com.brivetro.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivetro.service.R;

import java.util.List;

/**
 * Grid of a device's install pictures already on the server (OSS keys), each with a delete mark.
 */
public class ActivePhotoAdapter extends RecyclerView.Adapter<ActivePhotoAdapter.ViewHolder> {
    private List<String> mKeys;
    private Context mContext;
    private OnClickItemListener mListener;

    public ActivePhotoAdapter(List<String> keys, Context context, OnClickItemListener listener) {
        mKeys = keys;
        mContext = context;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // ossUrl puts the image host in front of the key; the host comes from the system property
        // service.image.host when it is set.
        Glide.with(mContext).load(PhotoAdapter.ossUrl(mKeys.get(position))).into(holder.mIvPhoto);
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is left to the listener, which receives an index into mKeys.
                mListener.deletePhoto(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The detail may carry no picture list at all.
        return mKeys == null ? 0 : mKeys.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvPhoto;
        ImageView mIvDelete;

        ViewHolder(View view) {
            super(view);
            mIvPhoto = view.findViewById(R.id.iv_photo);
            mIvDelete = view.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Implemented by the screen that owns the key list, which decides what deleting an index
     * means.
     */
    public interface OnClickItemListener {
        void deletePhoto(int position);
    }
}
