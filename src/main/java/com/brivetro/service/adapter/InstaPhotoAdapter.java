package com.brivetro.service.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivetro.service.R;
import com.brivetro.service.bean.InstaPhotoBean;

import java.util.ArrayList;

/**
 * Grid of panoramic (360) photos, each with a delete mark, followed by one "add" cell. A panorama
 * shows its local file when it has one; restored ones only carry their OSS key.
 */
public class InstaPhotoAdapter extends RecyclerView.Adapter<InstaPhotoAdapter.ViewHolder> {
    private ArrayList<InstaPhotoBean> mPhotos;
    private Activity mContext;
    private OnClickItemListener mListener;

    public InstaPhotoAdapter(ArrayList<InstaPhotoBean> photos, Activity context, OnClickItemListener listener) {
        mPhotos = photos;
        mContext = context;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_insta_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The last cell is the "add" cell.
        if (position == getItemCount() - 1) {
            Glide.clear(holder.mIvPhoto);
            holder.mIvPhoto.setImageResource(android.R.drawable.ic_input_add);
            holder.mIvDelete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.addPhoto();
                }
            });
            return;
        }
        InstaPhotoBean photo = mPhotos.get(position);
        String path = photo.getFilePath();
        if (TextUtils.isEmpty(path)) {
            path = System.getProperty("service.image.host", "http://service-assets.example/")
                    + photo.getOssPath();
        }
        Glide.with(mContext).load(path).into(holder.mIvPhoto);
        holder.mIvDelete.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(null);
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.deletePhoto(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (mPhotos == null ? 0 : mPhotos.size()) + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvPhoto;
        ImageView mIvDelete;

        ViewHolder(View view) {
            super(view);
            mIvPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            mIvDelete = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }

    public interface OnClickItemListener {
        void addPhoto();

        void deletePhoto(int position);
    }
}
