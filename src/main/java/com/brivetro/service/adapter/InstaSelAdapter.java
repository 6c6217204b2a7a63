package com.brivetro.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivetro.service.R;
import com.brivetro.service.bean.InstaPhotoBean;

import java.io.File;
import java.util.List;

/**
 * Lists the local panoramas with a tick that shows whether each is selected. A tap on a row is passed to
 * OnClickItemListener with the row's tick, which the listener shows or hides.
 */
public class InstaSelAdapter extends RecyclerView.Adapter<InstaSelAdapter.ViewHolder> {
    private Context mContext;
    private List<InstaPhotoBean> mList;
    private OnClickItemListener mListener;

    public InstaSelAdapter(Context context, List<InstaPhotoBean> list, OnClickItemListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_insta_sel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        InstaPhotoBean photo = mList.get(position);
        Glide.with(mContext).load(new File(photo.getFilePath())).into(holder.mIvPhoto);
        holder.mTvName.setText(photo.getFileName());
        // A recycled holder takes this row's selection, not the previous row's.
        holder.mIbCheck.setVisibility(photo.getCheck() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toggleCheck(holder.mIbCheck, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvPhoto;
        TextView mTvName;
        ImageButton mIbCheck;

        ViewHolder(View itemView) {
            super(itemView);
            mIvPhoto = itemView.findViewById(R.id.iv_insta_photo);
            mTvName = itemView.findViewById(R.id.tv_insta_name);
            mIbCheck = itemView.findViewById(R.id.ib_insta_check);
        }
    }

    /**
     * toggleCheck is called on a tap on the row at position and toggles its selection; imageButton is its tick.
     */
    public interface OnClickItemListener {
        void toggleCheck(ImageButton imageButton, int position);
    }
}
