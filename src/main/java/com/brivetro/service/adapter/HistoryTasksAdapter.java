/*
 * Lists history tasks in a RecyclerView. Each row shows type, customer, task id, creation time,
 * completion time and an optional product line. The list given to the constructor is read by
 * reference on every bind. A tap reports the row's position to an optional OnItemClickListener,
 * which may be set before or after binding because it is read only when the click happens.
 */
package com.brivetro.service.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivetro.service.R;
import com.brivetro.service.adapter.listener.OnItemClickListener;
import com.brivetro.service.bean.HistoryTaskListBean;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.StringUtils;

import java.util.List;

public class HistoryTasksAdapter extends RecyclerView.Adapter<HistoryTasksAdapter.ViewHolder> {
    private List<HistoryTaskListBean.TaskListBean> mTaskBeanList;
    /**
     * Stays null until set. Clicks are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public HistoryTasksAdapter(List<HistoryTaskListBean.TaskListBean> list) {
        mTaskBeanList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Takes the inflater from the parent's context, since this adapter holds no Context of its
        // own.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_history_task, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        HistoryTaskListBean.TaskListBean mTask;
        mTask = mTaskBeanList.get(position);
        HelperUtil.bindView(holder.mTvTaskType, mTask.getTaskType());
        HelperUtil.bindView(holder.mTvCustomerName, mTask.getConsumerName());
        HelperUtil.bindView(holder.mTvTaskId, "工单ID：" + mTask.getTaskId());
        // The raw create and complete values pass straight to StringUtils.formatTime behind their
        // labels.
        holder.mTvTaskCreateTime.setText("工单创建时间：" + StringUtils.formatTime(mTask.getTaskCreateTime()));
        holder.mTvTaskCompleteTime.setText("工单完成时间：" + StringUtils.formatTime(mTask.getTaskCompleteTime()));


        // Recycled holders may have been hidden for a task without products
        holder.mRlProduct.setVisibility(View.VISIBLE);
        // With both product lists empty the row is hidden. Maintenance products win when both
        // exist: 2 maintenance entries and 3 order entries show the maintenance ones. Order data
        // is used only when the maintenance list is empty.
        if (mTask.getOrderData().size() == 0 && mTask.getMaintenanceProduct().size() == 0) {
            holder.mRlProduct.setVisibility(View.GONE);
        } else if (mTask.getMaintenanceProduct().size() != 0) {
            HelperUtil.BindProductBeanView(holder.mTvTaskProduct, mTask.getMaintenanceProduct());
        } else if (mTask.getOrderData().size() != 0) {
            HelperUtil.BindProductBeanView(holder.mTvTaskProduct, mTask.getOrderData());
        }

        // The position is captured at bind time, and the listener field is read on each click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mTaskBeanList == null ? 0 : mTaskBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_task_type)
        TextView mTvTaskType;
        @BindView(R.id.tv_customer_name)
        TextView mTvCustomerName;
        @BindView(R.id.tv_task_id)
        TextView mTvTaskId;
        @BindView(R.id.tv_task_product)
        TextView mTvTaskProduct;
        @BindView(R.id.rl_product)
        RelativeLayout mRlProduct;
        @BindView(R.id.tv_task_create_time)
        TextView mTvTaskCreateTime;
        @BindView(R.id.tv_task_complete_time)
        TextView mTvTaskCompleteTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
