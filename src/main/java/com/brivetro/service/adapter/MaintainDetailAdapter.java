/*
 * Lists the devices covered by a maintenance record, one row per device with model, type name, sn,
 * nickname, room name and traceable code. Rows are inflated from item_maintain_detail, and each
 * bind copies the fields through HelperUtil.bindView. setDatas replaces the list and redraws every
 * row. A null list shows nothing.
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
import com.brivetro.service.bean.MaintainDetailBean;
import com.brivetro.service.util.HelperUtil;

import java.util.List;

public class MaintainDetailAdapter extends RecyclerView.Adapter<MaintainDetailAdapter.MyViewHolder> {
    private Context mContext;

    private LayoutInflater mLayoutInflater;


    private List<MaintainDetailBean.DataBean> mDatas;

    /**
     * Keeps the caller's list reference. Later changes to it show only after a notify call, such
     * as the one in setDatas.
     */
    public MaintainDetailAdapter(List<MaintainDetailBean.DataBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so RecyclerView adds the row itself with
        // the parent's layout params.
        View view = mLayoutInflater.inflate(R.layout.item_maintain_detail, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The position comes from RecyclerView and is always below getItemCount, so get stays in
        // range for the current list.
        MaintainDetailBean.DataBean dataBean= mDatas.get(position);
        HelperUtil.bindView(holder.tvProductTypeModel,dataBean.getProductTypeModel());
        HelperUtil.bindView(holder.tvProductTypeName,dataBean.getProductTypeName());
        HelperUtil.bindView(holder.tvDeviceSn,dataBean.getSn());
        HelperUtil.bindView(holder.tvNickname,dataBean.getNickname());
        HelperUtil.bindView(holder.tvRoomName,dataBean.getRoomname());
        HelperUtil.bindView(holder.tvTraceableCode,dataBean.getTraceableCode());
    }

    @Override
    public int getItemCount() {
        // Null is treated as an empty list, so the adapter can exist before data arrives.
        return mDatas == null ? 0 :mDatas.size();
    }

    /**
     * Swaps the whole list and redraws all rows. There is no per-item change notice, so any size
     * change is allowed.
     */
    public void setDatas(List<MaintainDetailBean.DataBean> datas) {
        mDatas=datas;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_product_type_model)
        TextView tvProductTypeModel;
        @BindView(R.id.tv_product_type_name)
        TextView tvProductTypeName;
        @BindView(R.id.tv_device_sn)
        TextView tvDeviceSn;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_room_name)
        TextView tvRoomName;
        @BindView(R.id.tv_traceable_code)
        TextView tvTraceableCode;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
