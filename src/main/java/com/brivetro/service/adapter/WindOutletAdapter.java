/*
 * Lists WindOutletBean entries as numbered RecyclerView rows, each showing a PM2.5 value and a
 * wind speed from its bean. onBindViewHolder fills the texts. When a listener was supplied, it
 * also routes taps on the PM2.5 area, the wind-speed area and the delete icon to
 * OnClickItemListener along with the row position. Changing values or removing entries is left to
 * the listener and to the owner of the list.
 */
package com.brivetro.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivetro.service.R;
import com.brivetro.service.bean.WindOutletBean;

import java.util.List;

public class WindOutletAdapter extends RecyclerView.Adapter<WindOutletAdapter.WindOutletViewHolder> {
    private Context mContext;
    private List<WindOutletBean> mList;
    private OnClickItemListener mListener;

    /**
     * Stores the caller's list by reference, so entries the caller adds or removes show after a
     * notify call; the list must be non-null for getItemCount.
     */
    public WindOutletAdapter(Context context, List<WindOutletBean> list, OnClickItemListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public WindOutletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_windoutlet, parent, false);
        return new WindOutletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WindOutletViewHolder holder, final int position) {
        // The label is a fixed prefix plus position + 1, so the row at position 0 is numbered 1.
        holder.mTvWindNo.setText("风口" + (position + 1));
        WindOutletBean windOutletBean = mList.get(position);
        // TextUtils.isEmpty covers both null and "". Setting the empty text clears any value left
        // by the bean previously bound to this recycled holder.
        if (!TextUtils.isEmpty(windOutletBean.getPm25())) {
            holder.mTvPm25.setText(windOutletBean.getPm25());
        } else {
            holder.mTvPm25.setText("");
        }
        if (!TextUtils.isEmpty(windOutletBean.getWindSpeed())) {
            holder.mTvWindSpeed.setText(windOutletBean.getWindSpeed());
        } else {
            holder.mTvWindSpeed.setText("");
        }
        // A null listener leaves the rows display-only, since no handlers are set.
        if (mListener != null) {
            holder.mRlPm25.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing the TextView lets the listener write a chosen value straight into
                    // the row. The position is the one captured at this bind.
                    mListener.onPm25Click(holder.mTvPm25, position);
                }
            });
            holder.mRlWindSpeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onSpeedClick(holder.mTvWindSpeed, position);
                }
            });
            holder.mIvDeleteWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.deleteItem(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class WindOutletViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_wind_no)
        TextView mTvWindNo;
        @BindView(R.id.iv_wind_speed)
        ImageView mIvWindSpeed;
        @BindView(R.id.tv_wind_speed)
        TextView mTvWindSpeed;
        @BindView(R.id.rl_wind_speed)
        RelativeLayout mRlWindSpeed;
        @BindView(R.id.iv_pm25)
        ImageView mIvPm25;
        @BindView(R.id.tv_pm25)
        TextView mTvPm25;
        @BindView(R.id.rl_pm25)
        RelativeLayout mRlPm25;
        @BindView(R.id.iv_delete_window)
        ImageView mIvDeleteWindow;

        public WindOutletViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Tap callbacks, each given the adapter position the row had when it was last bound;
     * onSpeedClick and onPm25Click also receive the row's matching value TextView.
     */
    public interface OnClickItemListener {
        void onSpeedClick(TextView textView, int position);

        void onPm25Click(TextView textView, int position);

        void deleteItem(int position);
    }
}
