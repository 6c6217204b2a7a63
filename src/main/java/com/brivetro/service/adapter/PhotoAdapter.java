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

import java.util.List;

/**
 * Grid of newly picked local photos, each with a delete mark, followed by one "add" cell.
 * Subclasses show other items through pathAt.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    private List<?> mItems;
    private Activity mContext;
    private OnClickItemListener mListener;
    private int mLayout;

    public PhotoAdapter(List<String> paths, Activity context, OnClickItemListener listener) {
        this(paths, context, listener, R.layout.item_photo);
    }

    protected PhotoAdapter(List<?> items, Activity context, OnClickItemListener listener, int layout) {
        mItems = items;
        mContext = context;
        mListener = listener;
        mLayout = layout;
    }

    /** The image of the item at this position: here the local path itself. */
    protected String pathAt(int position) {
        return (String) mItems.get(position);
    }

    /** An OSS key's URL on the public image host, as MeFragment shows the avatar. */
    static String ossUrl(String ossKey) {
        return System.getProperty("service.image.host", "http://service-assets.example/") + ossKey;
    }

    /** A local file when there is one, else the OSS key on the public image host. */
    protected static String localOrOss(String localPath, String ossKey) {
        return TextUtils.isEmpty(localPath) ? ossUrl(ossKey) : localPath;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayout, parent, false);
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
        Glide.with(mContext).load(pathAt(position)).into(holder.mIvPhoto);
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
        return (mItems == null ? 0 : mItems.size()) + 1;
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

    public interface OnClickItemListener {
        void addPhoto();

        void deletePhoto(int position);
    }
}
