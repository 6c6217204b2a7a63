/*
 * Shows a ListView of service tasks and turns each row into a set of actions. getView builds a
 * fresh item_task row on each call and binds a ViewHolder to it. It fills in the task type,
 * customer, address, product summary and creation time, then attaches click handlers that open the
 * task detail, toggle the extra action panel, dial the customer or open a map. Navigation goes
 * through the hosting BaseFragment's jumpFragment into the fl_content container. The ListView is
 * used only to scroll the last row into view when its panel opens.
 */
package com.brivetro.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivetro.service.R;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.MyTaskListBean;
import com.brivetro.service.fragment.task.MapFragment;
import com.brivetro.service.fragment.task.TaskDetailFragment;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.StringUtils;

import java.util.List;

public class TaskListAdapter extends BaseAdapter {

    private final Context mContext;
    private BaseFragment mBaseFragment;
    private final LayoutInflater mLayoutInflater;
    private ListView mListView;

    /**
     * May be null; getCount then reports zero, so getView is not asked for any row.
     */
    private List<MyTaskListBean.TaskBean> mTaskBeanList;
    private EditText mEtTaskMemo;

    public TaskListAdapter(Context context, List<MyTaskListBean.TaskBean> mTaskBeanList, BaseFragment baseFragment, ListView listView) {
        this.mTaskBeanList = mTaskBeanList;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mBaseFragment = baseFragment;
        mListView = listView;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTaskBeanList == null ? 0 : mTaskBeanList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row and holder are made on every call, so each anonymous listener below captures
        // this row's own holder, position and task.
        final View view = mLayoutInflater.inflate(R.layout.item_task, null);
        final ViewHolder holder = new ViewHolder(view);
        final MyTaskListBean.TaskBean task = mTaskBeanList.get(position);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task's maintenance products are placed on the shared MainLogic instance
                // before the detail fragment is shown, and that fragment is built from the task id
                // alone.
                MainLogic.getIns().setMaintenanceProductList(task.getMaintenanceProduct());
                mBaseFragment.jumpFragment(R.id.fl_content, TaskDetailFragment.newInstance(task.getTaskId()), "TaskFragment", "TaskDetailFragment");
            }
        });

        holder.mIbOrderMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel's visibility is the only toggle state. GONE opens the panel and turns
                // the arrow up; any other visibility hides it and turns the arrow down.
                if (holder.mLlOrderMore.getVisibility() == View.GONE) {
                    holder.mLlOrderMore.setVisibility(View.VISIBLE);
                    holder.mIbOrderMore.setBackgroundResource(R.drawable.arrows_circle_up);
                    // Only the last row scrolls. For example, with 5 tasks, position 4 equals
                    // getCount() - 1, so setSelection(4) moves the list to that row and the panel
                    // that just opened stays in view.
                    if (position == getCount() - 1)
                        mListView.setSelection(position);
                } else {
                    holder.mLlOrderMore.setVisibility(View.GONE);
                    holder.mIbOrderMore.setBackgroundResource(R.drawable.arrows_circle_down);
                }

            }
        });

        /**
         * 拨打电话
         */
        holder.mRbCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelperUtil.callPhone(task.getConsumerTelephone(), mContext);
            }
        });

        /**
         *地图
         */
        holder.mRbMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBaseFragment.jumpFragment(R.id.fl_content, MapFragment.newInstance(task.getServiceCity(), task.getServiceAddress()), "TaskFragment", "MapFragment");
            }
        });

        holder.mTvTaskType.setText(task.getTaskType());
        holder.mTvCustomerName.setText(task.getConsumerName());
        holder.mTvServiceAddress.setText(task.getServiceAddress());

        // Both product lists must be non-null, because their sizes are read directly. If both are
        // empty, the product area is hidden. Otherwise maintenance products take precedence: a
        // task with 2 maintenance products and 3 orders shows the 2 products. Rows are never
        // reused, so the hidden area never has to be reset to VISIBLE.
        if (task.getOrderData().size() == 0 && task.getMaintenanceProduct().size() == 0) {
            holder.mRlProduct.setVisibility(View.GONE);
        } else if (task.getMaintenanceProduct().size() != 0) {
            HelperUtil.BindProductBeanView(holder.mTvTaskProduct, task.getMaintenanceProduct());
        } else if (task.getOrderData().size() != 0) {
            HelperUtil.BindProductBeanView(holder.mTvTaskProduct, task.getOrderData());
        }

        holder.mTvTaskCreateTime.setText(StringUtils.formatTime(task.getTaskCreateTime()));

        return view;
    }

    /**
     * TaskListAdapter$ViewHolder_ViewBinding fills these fields through ButterKnife.bind, which is
     * why they are package-private.
     */
    static class ViewHolder {
        @BindView(R.id.tv_task_type)
        TextView mTvTaskType;
        @BindView(R.id.tv_customer_name)
        TextView mTvCustomerName;
        @BindView(R.id.tv_service_address)
        TextView mTvServiceAddress;
        @BindView(R.id.iv_address_ico)
        ImageView mIvAddressIco;
        @BindView(R.id.tv_task_product)
        TextView mTvTaskProduct;
        @BindView(R.id.tv_task_create_time)
        TextView mTvTaskCreateTime;
        @BindView(R.id.ib_order_more)
        ImageButton mIbOrderMore;
        @BindView(R.id.rb_call)
        RadioButton mRbCall;
        @BindView(R.id.rb_map)
        RadioButton mRbMap;
        @BindView(R.id.ll_order_more)
        LinearLayout mLlOrderMore;
        @BindView(R.id.rl_product)
        RelativeLayout mRlProduct;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
