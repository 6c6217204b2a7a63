/*
 * Shows each entry of mOrderList with its id, customer, products and creation time, setting the
 * text through HelperUtil and StringUtils. Holders are inflated from item_history_order, and
 * ButterKnife.bind fills their views. The list is held by reference: the caller changes it and
 * notifies the adapter, and a null list shows no rows. Clicks reach the listener only after
 * setOnItemClickListener has been called.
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
import com.brivetro.service.bean.HistoryOrderBean;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.StringUtils;

import java.util.List;

/**
 * Lists the user's past orders and reports clicks by adapter position through an optional listener.
 */
public class HistoryOrdersAdapter extends RecyclerView.Adapter<HistoryOrdersAdapter.ViewHolder> {
    private List<HistoryOrderBean.DataBean> mOrderList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public HistoryOrdersAdapter(List<HistoryOrderBean.DataBean> list) {
        mOrderList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_history_order, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HistoryOrderBean.DataBean order = mOrderList.get(position);
        // Java string concatenation turns a null orderId into the text null after the label.
        HelperUtil.bindView(holder.mTvOrderId, "订单ID：" + order.getOrderId());
        HelperUtil.bindView(holder.mTvCustomerName, order.getConsumerName());
        // An order without product lines shows "N/A".
        if (order.getOrderData() == null) {
            HelperUtil.bindView(holder.mTvOrderProduct, null);
        } else {
            HelperUtil.BindProductBeanView(holder.mTvOrderProduct, order.getOrderData());
        }
        holder.mTvOrderCreateTime.setText("下单时间：" + StringUtils.formatTime(order.getOrderCreateTime()));

        // A new listener is set on every bind, replacing the one a recycled holder kept from its
        // previous row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at click time, so a listener set after the rows were bound still
                // receives clicks.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOrderList == null ? 0 : mOrderList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_id)
        TextView mTvOrderId;
        @BindView(R.id.tv_customer_name)
        TextView mTvCustomerName;
        @BindView(R.id.tv_order_product)
        TextView mTvOrderProduct;
        @BindView(R.id.tv_order_create_time)
        TextView mTvOrderCreateTime;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife finds HistoryOrdersAdapter$ViewHolder_ViewBinding and fills the
            // @BindView fields before onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }
}
