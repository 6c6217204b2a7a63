/*
 * Feeds a ListView with one row per DeviceBean, showing serial number, nickname, activation time
 * and the device's service tickets. getView reuses a recycled row when one is passed in and
 * rebuilds the ticket sublist on each bind. The delete area is shown only while MainLogic reports
 * edit mode. The adapter never removes a device itself. Confirming the delete dialog posts a
 * DELETE_ITEM MessageEventBean on the default EventBus carrying the row position, and removal is
 * left to whichever subscriber handles that action.
 */
package com.brivetro.service.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivetro.service.R;
import com.brivetro.service.bean.DeviceBean;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceDeviceAdapter extends BaseAdapter{

    private final LayoutInflater mLayoutInflater;
    /**
     * This is the same list object the caller passed in, so the caller's later changes show up
     * after a refresh. A null list yields zero rows.
     */
    private ArrayList<DeviceBean> mDeviceList;
    private Context mContext;

    public MaintenanceDeviceAdapter(ArrayList<DeviceBean> deviceList,Context context) {
        mDeviceList = deviceList;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // 避免出异常
        return mDeviceList == null ? 0 : mDeviceList.size();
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
        ViewHolder holder;
        if (convertView == null) {
            // The holder is stored as the row's tag, so a recycled row skips the id lookups and is
            // only rebound.
            convertView = mLayoutInflater.inflate(R.layout.item_maintenance_device, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // getCount reports zero for a null list, so this method is reached only with a list
        // present. If the list is empty, the row is returned unbound.
        if (mDeviceList.size() > 0){
            // 1 绑定数据
            // 1  1 获取当前的设备
            DeviceBean deviceBean = mDeviceList.get(position);
            // A recycled row still holds the previous device's ticket views, so they are cleared
            // before one item_service_ticket view is added per ticket. For example, a row that
            // showed 3 tickets and is rebound to a device with 1 ticket ends up with exactly 1.
            holder.mLlServiceTicket.removeAllViews();
            for (int i = 0; i < deviceBean.getTickets().size(); i++) {
                View view = mLayoutInflater.inflate(R.layout.item_service_ticket, null);
                TextView tv_ticket_cost = view.findViewById(R.id.tv_ticket_cost);
                TextView tv_ticket_name = view.findViewById(R.id.tv_ticket_name);
                TextView tv_ticket_payer = view.findViewById(R.id.tv_ticket_payer);
                tv_ticket_cost.setText("¥" + deviceBean.getTickets().get(i).getCost());
                tv_ticket_name.setText(deviceBean.getTickets().get(i).getTicketNmae());
                tv_ticket_payer.setText("费用承担者:" + deviceBean.getTickets().get(i).getPayer());
                holder.mLlServiceTicket.addView(view);
            }
            HelperUtil.bindView(holder.mTvDeviceSn, deviceBean.getDeviceSN());
            HelperUtil.bindView(holder.mTvDeviceNickname, "设备名称：" + deviceBean.getNickName());
            long createTime = deviceBean.getCreateTime();
            // A createTime of 0 counts as unset and is shown as N/A. Any other value is formatted
            // by StringUtils.formatTime3.
            HelperUtil.bindView(holder.mTvDeviceActivateTime,"激活时间："+(createTime==0 ? "N/A" : StringUtils.formatTime3(createTime)));

            // 2 控制删除功能
            // 2 1 根据是否处于编辑状态，决定删除可否可见
            // 2 1 1 获取当前的编辑状态
            if (MainLogic.getIns().isEditStatus()){
                // 显示
                holder.mRlDelete.setVisibility(View.VISIBLE);
            }else{
                // 不显示
                holder.mRlDelete.setVisibility(View.GONE);
            }
            // 2 2 删除可见后，点击删除可以执行操作
            holder.mRlDelete.setOnClickListener(new View.OnClickListener() {
                // The delete area's visibility is set in both branches and this listener is
                // replaced on every bind, so a recycled row never keeps the previous device's
                // state or position.
                @Override
                public void onClick(final View v) {
                    new AlertDialog.Builder(mContext)
                            .setIcon(R.drawable.ic_delete_red)
                            .setTitle("删除产品")
                            .setMessage("您确定从该列表中删除该产品吗？")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 1 通知删除该位置的设备
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("statusCode", Constants.M_STATUS_CODE.RESPONSE_OK);
                                        // The event carries the row index as JSON next to the
                                        // RESPONSE_OK status code. For example, position 2 refers
                                        // to the third device, and the receiver must map that
                                        // index back onto its own list.
                                        object.put("position", position);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    MessageEventBean messageEventBean = new MessageEventBean(object.toString(), Constants.M_ACTION.DELETE_ITEM);
                                    // Nothing in this adapter edits mDeviceList or refreshes, so
                                    // the row stays until a subscriber changes the list and
                                    // notifies the adapter.
                                    EventBus.getDefault().post(messageEventBean);

                                }
                            })
                            .setNegativeButton("放弃", null)
                            .show();
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_device_sn)
        TextView mTvDeviceSn;
        @BindView(R.id.tv_device_activate_time)
        TextView mTvDeviceActivateTime;
        @BindView(R.id.tv_device_nickname)
        TextView mTvDeviceNickname;
        @BindView(R.id.rl_delete)
        RelativeLayout mRlDelete;
        @BindView(R.id.ll_service_ticket)
        LinearLayout mLlServiceTicket;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
