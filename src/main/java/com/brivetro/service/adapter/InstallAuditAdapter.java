/*
 * Shows each activation log in mAuditList with its device SN, audit state, traceable code and
 * activation time. Holders come from item_install_audit and are filled by ButterKnife.bind. The
 * list is held by reference and a null list shows no rows. A row tap is passed on by position only
 * if a listener has been set.
 */
package com.brivetro.service.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivetro.service.R;
import com.brivetro.service.adapter.listener.OnItemClickListener;
import com.brivetro.service.bean.InstallAuditBean;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.StringUtils;

import java.util.List;

/**
 * Lists the user's activation logs with their audit state and reports clicks by adapter position
 * through an optional listener.
 */
public class InstallAuditAdapter extends RecyclerView.Adapter<InstallAuditAdapter.ViewHolder> {
    private List<InstallAuditBean.DataBean> mAuditList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public InstallAuditAdapter(List<InstallAuditBean.DataBean> list) {
        mAuditList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_install_audit, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        InstallAuditBean.DataBean audit = mAuditList.get(position);
        // Concatenation shows the text null after the label when sn is missing.
        HelperUtil.bindView(holder.mTvDeviceSn, "设备SN：" + audit.getSn());
        // The audit state is shown as the server's raw string, with no label in front.
        HelperUtil.bindView(holder.mTvAuditStatus, audit.getAuditStatus());
        HelperUtil.bindView(holder.mTvTraceableCode, "追溯码：" + audit.getTraceableCode());
        // activeTime goes through the same StringUtils.formatTime call as the order time in
        // HistoryOrdersAdapter.
        holder.mTvActiveTime.setText("激活时间：" + StringUtils.formatTime(audit.getActiveTime()));

        // Set on every bind so a recycled row does not keep its previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so a listener set later still receives clicks.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAuditList == null ? 0 : mAuditList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_device_sn)
        TextView mTvDeviceSn;
        @BindView(R.id.tv_audit_status)
        TextView mTvAuditStatus;
        @BindView(R.id.tv_traceable_code)
        TextView mTvTraceableCode;
        @BindView(R.id.tv_active_time)
        TextView mTvActiveTime;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through InstallAuditAdapter$ViewHolder_ViewBinding before
            // any bind uses them.
            ButterKnife.bind(this, view);
        }
    }
}
