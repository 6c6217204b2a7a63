/*
 * Shows one button per ServiceTypeBean in a RecyclerView, labelled with the bean's name. A click
 * reports the button and its adapter position to the OnClickItemListener given at construction.
 * The adapter keeps the caller's list and does not change it.
 */
package com.brivetro.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivetro.service.R;
import com.brivetro.service.bean.ServiceTypeBean;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {

    private List<ServiceTypeBean> mList;
    private Context mContext;
    private OnClickItemListener mListener;

    public ServiceAdapter(List<ServiceTypeBean> list, Context context, OnClickItemListener listener) {
        this.mList = list;
        this.mContext = context;
        this.mListener = listener;
    }


    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with no parent, so ButterKnife in the holder's constructor binds
        // mButton from this view alone.
        View view = View.inflate(mContext, R.layout.item_service, null);
        return new ServiceViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final ServiceViewHolder holder, final int position) {
        holder.mButton.setText(mList.get(position).getName());
        holder.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the holder was last bound. The listener must
                // be non-null, since it is called without a check.
                mListener.onItemClick(v, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Requires a non-null list. The count follows the list's current size, so the caller must
        // notify the adapter after changing the list.
        return mList.size();
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.button)
        Button mButton;

        public ServiceViewHolder(View itemView) {
            super( itemView );
            ButterKnife.bind(this, itemView);
        }
    }

    // 2 设置整体的监听事件
    // 2 1 监听是那个Position值位置的控件在被点击
    public interface OnClickItemListener {
        /**
         * Receives the clicked button and its position in the list given to ServiceAdapter, for
         * example 0 for the first service type.
         */
        void onItemClick(View view, int position);
    }

}
