package com.brivetro.service.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivetro.service.R;

import java.util.List;

/**
 * Grid of newly picked local photos, each with a delete mark, followed by one "add" cell.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    private List<String> mPaths;
    private Activity mContext;
    private OnClickItemListener mListener;

    public PhotoAdapter(List<String> paths, Activity context, OnClickItemListener listener) {
        mPaths = paths;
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
        Glide.with(mContext).load(mPaths.get(position)).into(holder.mIvPhoto);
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
        return (mPaths == null ? 0 : mPaths.size()) + 1;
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
