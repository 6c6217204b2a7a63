/*
 * Shows ServiceShowTicketBean entries as RecyclerView rows, one item_service_ticket layout per
 * bean. RecyclerView calls onCreateViewHolder for new rows, whose holder constructor binds the
 * three text fields. It then calls onBindViewHolder to fill those fields from the bean at the
 * row's position.
 */
package com.brivetro.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivetro.service.R;
import com.brivetro.service.bean.ServiceShowTicketBean;

import java.util.List;

public class ServiceTicketAdapter extends RecyclerView.Adapter<ServiceTicketAdapter.ServiceTicketViewHolder> {
    private Context mContext;
    private List<ServiceShowTicketBean> dataList;

    /**
     * Keeps the caller's list by reference, so later changes to it show once the adapter is
     * notified. The list must not be null, because getItemCount reads its size.
     */
    public ServiceTicketAdapter(Context context, List<ServiceShowTicketBean> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ServiceTicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_ticket, parent, false);
        return new ServiceTicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceTicketViewHolder holder, int position) {
        // Cost gets a currency-sign prefix and payer a fixed label prefix, while the name is shown
        // as the bean returns it.
        holder.mTvTicketCost.setText("¥" + dataList.get(position).getCost());
        holder.mTvTicketPayer.setText("费用承担者:" + dataList.get(position).getPayer());
        holder.mTvTicketName.setText(dataList.get(position).getTicketNmae());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ServiceTicketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ticket_name)
        TextView mTvTicketName;
        @BindView(R.id.tv_ticket_payer)
        TextView mTvTicketPayer;
        @BindView(R.id.tv_ticket_cost)
        TextView mTvTicketCost;

        /**
         * ButterKnife.bind must run after super so the fields are set before onBindViewHolder
         * reads them.
         */
        public ServiceTicketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
