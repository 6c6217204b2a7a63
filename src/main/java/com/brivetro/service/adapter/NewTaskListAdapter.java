/*
 * Builds one list row per task, showing type, id, province, city, address, the repair-product and
 * task-product summaries, and the memo. A section whose product list is null or empty, or whose
 * memo is empty, is hidden rather than shown blank. The locate button looks up the NewTaskFragment
 * held by MainActivity. It then has that fragment swap in a MapFragment for the task's city and
 * address, placed in fl_content.
 */
package com.brivetro.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivetro.service.R;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.bean.NewTaskListBean;
import com.brivetro.service.fragment.task.MapFragment;
import com.brivetro.service.fragment.task.NewTaskFragment;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.StringUtils;

import java.util.List;

public class NewTaskListAdapter extends BaseAdapter {
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * This is the caller's list object, read on every getView call. A null list gives an empty
     * ListView.
     */
    private List<NewTaskListBean.TaskListBean> mBeanList;

    public NewTaskListAdapter(Context context, List<NewTaskListBean.TaskListBean> list) {
        mContext = context;
        mBeanList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused. Each row therefore
        // starts from the layout's own visibility, which is why the code below only ever hides
        // sections and never has to make one visible again.
        View view = mLayoutInflater.inflate(R.layout.item_new_task, null);
        ViewHolder holder = new ViewHolder(view);

        // position must be below getCount, which requires a non-null list. The bean is final so
        // that the click listener below reads this row's task.
        final NewTaskListBean.TaskListBean bean = mBeanList.get(position);
        // 2 任务类型
        HelperUtil.bindView(holder.mTvTaskType, bean.getTaskType());
        // 3 任务id
        HelperUtil.bindView(holder.mTvTaskId,bean.getTaskId() + "");
        // 4 服务省份
        HelperUtil.bindView(holder.mTvServiceProvince,bean.getServiceProvince());
        // 5 服务城市
        HelperUtil.bindView(holder.mTvServiceCity, bean.getServiceCity());
        // 6 服务地址
        HelperUtil.bindView(holder.mTvServiceAddress, bean.getServiceAddress());
        // 7  有无任务备注
        // 7 1 获取备注，并绑定数据
        if (StringUtils.isEmpty(bean.getTaskDetails())) {
            // 7 2 如果没有备注
            // 7 2 1 隐藏任务详情那一栏
            holder.mRlMemoInformation.setVisibility(View.GONE);
        }else {
            // 7 3 如果有备注
            // 7 3 1 显示任务详情那一栏（默认是显示的）
            // 7 3 2 绑定备注信息
            holder.mTvMemoInformation.setText(bean.getTaskDetails());
        }
        // 8 如果有保修产品
        if (bean.getMaintenanceProduct() == null || bean.getMaintenanceProduct().size() == 0) {
            // 8 1 隐藏保修产品那一栏
            holder.mRlRepairProduct.setVisibility(View.GONE);
        }else {
            // 9 绑定保修产品
            HelperUtil.BindProductBeanView(holder.mTvRepairProductModel, bean.getMaintenanceProduct());
        }
        // 10 有任务产品
        if (bean.getOrderData() == null || bean.getOrderData().size() == 0) {
            // 10 1  隐藏任务产品
            holder.mRlTaskProduct.setVisibility(View.GONE);
        }else{
            // 11 绑定任务产品
            HelperUtil.BindProductBeanView(holder.mTvTaskProduct, bean.getOrderData());
        }
        // 12 有无备注
        if (StringUtils.isEmpty(bean.getTaskDetails())) {
            // 13 1                   隐藏“备注信息”列表
            holder.mRlMemoInformation.setVisibility(View.GONE);
        }else{
            // 13 2  绑定“备注”信息
            holder.mTvMemoInformation.setText(bean.getTaskDetails());
        }

        // 14 “服务地址”定位按钮的处理
        holder.mIbServiceAddressLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This cast assumes the adapter was built with a MainActivity context and that
                // getFragment returns a NewTaskFragment for that tag. Otherwise the click throws a
                // ClassCastException or NullPointerException.
                NewTaskFragment fragment = (NewTaskFragment) ((MainActivity) mContext).getFragment("NewTaskFragment");
                // The map opens for the city and address of the task in this row, as captured when
                // the row was built.
                fragment.jumpFragment(R.id.fl_content, MapFragment.newInstance(bean.getServiceCity(),bean.getServiceAddress()), "NewTaskFragment", "MapFragment");
            }
        });

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_task_type)
        TextView mTvTaskType;
        @BindView(R.id.tv_task_id)
        TextView mTvTaskId;
        @BindView(R.id.tv_service_province)
        TextView mTvServiceProvince;
        @BindView(R.id.tv_service_city)
        TextView mTvServiceCity;
        @BindView(R.id.tv_service_address)
        TextView mTvServiceAddress;
        @BindView(R.id.ib_service_address_locate)
        ImageButton mIbServiceAddressLocate;
        @BindView(R.id.tv_task_product)
        TextView mTvTaskProduct;
        @BindView(R.id.rl_task_product)
        RelativeLayout mRlTaskProduct;
        @BindView(R.id.tv_repair_product_model)
        TextView mTvRepairProductModel;
        @BindView(R.id.rl_repair_product)
        RelativeLayout mRlRepairProduct;
        @BindView(R.id.tv_memo_information)
        TextView mTvMemoInformation;
        @BindView(R.id.rl_memo_information)
        RelativeLayout mRlMemoInformation;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
