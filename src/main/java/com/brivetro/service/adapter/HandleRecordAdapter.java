/*
 * Lists a task's handling records, one RecyclerView row per record with detail, user, dealer and
 * time. Rows are inflated from item_handle_record. Each bind copies the record's fields into the
 * row through HelperUtil.bindView, and getItemCount treats a null list as empty.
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
import com.brivetro.service.bean.TaskDetailBean;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.StringUtils;

import java.util.List;

public class HandleRecordAdapter extends RecyclerView.Adapter<HandleRecordAdapter.MyViewHolder> {
    private static final String TAG = "HandleRecordAdapter";

    private Context mContext;

    private LayoutInflater mLayoutInflater;


    private List<TaskDetailBean.HandleRegisterBean> mDatas;

    /**
     * Keeps the caller's list reference. There is no setter, so a new list needs a new adapter.
     */
    public HandleRecordAdapter(List<TaskDetailBean.HandleRegisterBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent with attachToRoot false, so the row gets the parent's layout params
        // while RecyclerView attaches it itself.
        View view = mLayoutInflater.inflate(R.layout.item_handle_record, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TaskDetailBean.HandleRegisterBean record = mDatas.get(position);
        HelperUtil.bindView(holder.tvHandleDetail, record.getDealDetails());
        HelperUtil.bindView(holder.tvHandleUser, record.getUserName());
        HelperUtil.bindView(holder.tvHandleDealer, record.getDealerName());
        // An empty time shows N/A. Otherwise the string is parsed with Integer.valueOf and
        // formatted by StringUtils.formatTime2.
        if (StringUtils.isEmpty(record.getDealTime())) {
            HelperUtil.bindView(holder.tvHandleTime, "N/A");
        } else {
            HelperUtil.bindView(holder.tvHandleTime,
                    "" + StringUtils.formatTime2(Integer.valueOf(record.getDealTime())));
        }

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_handle_time)
        TextView tvHandleTime;
        @BindView(R.id.tv_handle_detail)
        TextView tvHandleDetail;
        @BindView(R.id.tv_handle_user)
        TextView tvHandleUser;
        @BindView(R.id.tv_handle_dealer)
        TextView tvHandleDealer;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
