/*
 * Runs the settlement screen for one task. It lists the devices registered for maintenance, takes
 * the amount actually received, shows how much to collect from the consumer, and submits the
 * settlement. onCreate resets the device list and edit flag held in MainLogic. onCreateView binds
 * the views, attaches the device adapter and asks the server for the related order. Server replies
 * and title-bar events all arrive in onMessageEvent, keyed by status code and action, and most of
 * them end in refreshView, which recomputes the submit button and the consumer total. A confirmed
 * submit runs postData, and a successful reply replaces this screen with
 * ServiceCostResultFragment.
 */
package com.brivetro.service.fragment.task;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.adapter.MaintenanceDeviceAdapter;
import com.brivetro.service.adapter.WashTicketAdapter;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.DeviceBean;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.bean.RelationOrderBean;
import com.brivetro.service.bean.ServiceCostBean;
import com.brivetro.service.bean.ServiceShowTicketBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.LogUtil;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 完工结算界面
 */
public class ServiceCostFragment extends BaseFragment {
    /**
     * Used as the back-stack tag in jumpFragment, and compared with the tag parsed from title-bar
     * right-button events so that only this screen handles them.
     */
    public static final String TAG = "ServiceCostFragment";
    /**
     * Argument key under which newInstance stores the task id and onCreate reads it back.
     */
    private static final String TASK_ID = "task_id";
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.lv_devices)
    ListView mLvDevices;
    @BindView(R.id.tv_relative_products)
    TextView mTvRelativeProducts;
    /**
     * Only one of the two submit buttons is visible at a time. refreshView shows this disabled one
     * while there are no devices or the amount is empty.
     */
    @BindView(R.id.btn_ok_disable)
    Button mBtnOkDisable;
    @BindView(R.id.btn_ok_enable)
    Button mBtnOkEnable;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    /**
     * initView makes this section visible, but every refreshView hides it again unless the
     * related-order reply reported products.
     */
    @BindView(R.id.ll_order_cost)
    LinearLayout mLlOrderCost;
    @BindView(R.id.ll_pay_before)
    LinearLayout mLlPayBefore;
    @BindView(R.id.tv_user_need_pay)
    TextView tv_user_need_pay;
    /**
     * A new EditText is inflated each time the amount row is tapped. The text watcher and the
     * dialog's confirm handler both read this field.
     */
    private EditText mEtMoney;
    private RelationOrderBean mRelationOrderBean;
    /**
     * Stays false until the related-order reply arrives, so a refreshView before then hides the
     * order-cost section.
     */
    private boolean mHasRelationProduct = false;
    private ArrayList<String> mWashTicketList;
    private ArrayList<DeviceBean> mDeviceList;
    private MaintenanceDeviceAdapter mDeviceAdapter;
    private WashTicketAdapter mWashTicketAdapter;
    /**
     * Rebuilt from scratch on every postData call.
     */
    private ServiceCostBean mServiceCostBean;
    private String mTaskId;
    /**
     * Number of maintenance products in the task detail, read once in onCreate. The submit
     * confirmation compares it with the number of registered devices.
     */
    private int mMaintenanceCount;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param taskId 任务id
     * @return A new instance of fragment ServiceCostFragment.
     */
    public static ServiceCostFragment newInstance(String taskId) {
        // Packs the task id into the fragment arguments so that onCreate can read it after the
        // fragment is created.
        ServiceCostFragment fragment = new ServiceCostFragment();
        Bundle args = new Bundle();
        args.putString(ServiceCostFragment.TASK_ID, taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mTaskId stays null, and that null is what gets sent in the
        // related-order request and the submit.
        if (getArguments() != null) {
            mTaskId = getArguments().getString(TASK_ID);
        }
        // Installs a new empty device list and turns edit mode off, so each settlement starts with
        // no registered devices. mDeviceList is then read back from MainLogic.
        MainLogic.getIns().setDeviceList(new ArrayList<DeviceBean>());
        MainLogic.getIns().setEditStatus(false);
        mDeviceList = MainLogic.getIns().getDeviceList();
        mWashTicketList = new ArrayList<>();
        // 初始化ToolBar
        setToolBar("工单结算", false, "编辑");
        // Needs the task detail bean to be set in MainLogic already. The count is read only once,
        // so later changes to the task detail are not picked up.
        mMaintenanceCount = MainLogic.getIns().getTaskDetailBean().getMaintenanceProduct().size();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_cost, container, false);
        // Binding must come before initView and initData, because both use the bound views or lead
        // to replies that update them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields and removes their click listeners, so nothing may
        // touch those views after this.
        unbinder.unbind();
    }

    private void initData() {
        // The reply comes back through onMessageEvent as ACTION_GET_RELATION_ORDER.
        HttpRequestUtil.reqRelationOrder(mTaskId);
    }

    private void initView() {
        mDeviceAdapter = new MaintenanceDeviceAdapter(mDeviceList, mContext);
        mLvDevices.setAdapter(mDeviceAdapter);
        // Sizes the list from its rows. refreshBaseAdapter repeats this after every data change so
        // the height follows the number of devices.
        HelperUtil.setListViewHeightBasedOnChildren(mLvDevices);

        mLlOrderCost.setVisibility(View.VISIBLE);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, it restores its toolbar and
        // refreshes the list, buttons and consumer total from the current device list.
        if (!hidden) {
            setToolBar("工单结算", false, "编辑");
            refreshView();
        }
    }

    @SuppressWarnings("all")
    @Override
    public void onMessageEvent(MessageEventBean event) {
        // Only RESPONSE_OK is dispatched further by action. Every other status code shows the
        // error page and dismisses the dialog, and some of them also return to login.
        int statusCode = HelperUtil.getStatusCode(event.getMessage());
        switch (statusCode) {
            case Constants.M_STATUS_CODE.RESPONSE_OK:
                switch (event.getHttpAction()) {
                    // The message carries the index of the device to remove under "position".
                    // optInt returns 0 when the key is missing, so the first device is removed in
                    // that case.
                    case Constants.M_ACTION.DELETE_ITEM:
                        try {
                            JSONObject jsonObject = new JSONObject(event.getMessage());
                            int position = jsonObject.optInt("position");
                            mDeviceList.remove(position);
                            refreshView();
                            // Removing the last device also leaves edit mode and resets the button
                            // text to "编辑", because the edit toggle refuses to run on an empty
                            // list.
                            if (mDeviceList.size() == 0) {
                                MainLogic.getIns().setEditStatus(false);
                                setToolBar("工单结算", false, "编辑");
                                refreshBaseAdapter(mDeviceAdapter, mLvDevices);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case Constants.M_HTTP_ACTION.ACTION_GET_RELATION_ORDER:
                        Gson gson = new Gson();
                        mRelationOrderBean = gson.fromJson(event.getMessage(), RelationOrderBean.class);

                        // A null or empty order list means there is no related product. The
                        // pay-before section is hidden here, and refreshView then hides the
                        // order-cost section too.
                        if (mRelationOrderBean.getOrderData() == null || mRelationOrderBean.getOrderData().size() == 0) {
                            mHasRelationProduct = false;
                            mLlPayBefore.setVisibility(View.GONE);
                        } else {
                            mHasRelationProduct = true;
                            mLlPayBefore.setVisibility(View.VISIBLE);
                            // Fills the related-products text from the order data.
                            HelperUtil.BindProductBeanView(mTvRelativeProducts, mRelationOrderBean.getOrderData());
                        }
                        refreshView();
                        break;
                    case Constants.M_HTTP_ACTION.ACTION_SUBMIT_SERVICE_COST:
                        try {
                            JSONObject jsonObject = new JSONObject(event.getMessage());
                            LogUtil.i(jsonObject.toString());
                            // These three reply fields become the result screen's arguments.
                            // optString gives "" and optInt gives 0 for a missing key.
                            String maintenancePerson = jsonObject.optString("maintenancePerson");
                            int washTicket = jsonObject.optInt("washTicket");
                            String cost = jsonObject.optString("cost");
                            LogUtil.i(cost);
                            // Clears the device list held in MainLogic once the settlement has
                            // been accepted.
                            MainLogic.getIns().setDeviceList(null);
                            jumpFragment(R.id.fl_content, ServiceCostResultFragment.newInstance(maintenancePerson, cost, washTicket, mTaskId),
                                    ServiceCostFragment.TAG, ServiceCostResultFragment.TAG);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case Constants.M_ACTION.TITLE_RIGHT_BTN:
                        String tag = HelperUtil.parseTag(event.getMessage());
                        // Right-button events are matched by tag, so a press meant for another
                        // screen is ignored here.
                        if (tag.equals(ServiceCostFragment.TAG)) {
                            if (mDeviceList.size() <= 0) {
                                ToastUtil.showToast(mContext, "你没有可编辑的产品！");
                            } else {
                                // Toggles edit mode. The button label names the next action: "完成"
                                // while editing and "编辑" otherwise. The adapter is refreshed so
                                // the rows redraw for the new mode.
                                if (MainLogic.getIns().isEditStatus()) {
                                    MainLogic.getIns().setEditStatus(false);
                                    setToolBar("工单结算", false, "编辑");
                                    refreshBaseAdapter(mDeviceAdapter, mLvDevices);
                                } else {
                                    MainLogic.getIns().setEditStatus(true);
                                    setToolBar("工单结算", false, "完成");
                                    refreshBaseAdapter(mDeviceAdapter, mLvDevices);
                                }
                            }
                        }
                        break;
                }
                break;
            // Network failure shows the error page and only logs the message, without a toast.
            case Constants.M_STATUS_CODE.ERROR_ACCESS_NET:
                showErrorPage(true);
                dismissDialog();
                LogUtil.d("您的网络已经断开:" + event.getMessage());
                break;
            // Both an expired session and a login from elsewhere send the user back to the login
            // screen after a toast.
            case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                showErrorPage(true);
                dismissDialog();
                ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                backToLogin();
                break;
            case Constants.M_STATUS_CODE.ERROR_LOGIN_REMOTE:
                showErrorPage(true);
                dismissDialog();
                ToastUtil.showToast(mContext, "您的账号在异地登录！");
                backToLogin();
                break;
            case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                showErrorPage(true);
                dismissDialog();
                ToastUtil.showToast(mContext, "操作失败");
                break;
            default:
                showErrorPage(true);
                dismissDialog();
                break;
        }
    }

    /**
     * Binds clicks of the add-device button, the enabled submit button and the amount row to this
     * one handler, which switches on the view id.
     */
    @OnClick({R.id.btn_add_device, R.id.btn_ok_enable, R.id.rl_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_device:
                // Edit mode is turned off before leaving for the capture screen, which is pushed
                // with this fragment's TAG.
                MainLogic.getIns().setEditStatus(false);
                jumpFragment(R.id.fl_content, CaptureCardFragment.newInstance(), ServiceCostFragment.TAG,
                        "CaptureCardFragment");
                break;
            case R.id.rl_money:
                mEtMoney = (EditText) View.inflate(mContext, R.layout.et_money, null);
                mEtMoney.addTextChangedListener(new TextWatcher() {

                    // 定义需要的变量
                    private boolean mHasTwoDecimals = false;
                    // mContent holds the text from before an edit that already had two decimals;
                    // mHasTwoDecimals marks that case. For example, "12.34" plus "5" becomes
                    // "12.345" and is reverted. A lengthening edit that keeps two decimals, such as
                    // "12.34" to "123.34", is kept.
                    private String mContent = "";

                    //输入前
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // 判断s.length()是否达到3位以及倒数第三位是不是等于 . 的判断
                        if (s.toString().length() >= 3 && String.valueOf(s.toString().charAt(s.length() - 3)).equals(".")) {
                            mHasTwoDecimals = true;    //遇到该情况的时候 变成true
                            mContent = s.toString();  //把EditText里面的值赋到变量里面
                        } else {
                            mHasTwoDecimals = false;
                        }
                    }

                    //正在输入
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    //输入后
                    @Override
                    public void afterTextChanged(Editable s) {
                        //如果boolean变成了true  的时候
                        if (mHasTwoDecimals && s.length() > mContent.length() && s.toString().indexOf('.') < s.length() - 3) {
                            // setText re-enters the watcher. beforeTextChanged then sees "12.345",
                            // where the third-from-last character is not '.', and clears
                            // mHasTwoDecimals, so the restore does not loop.
                            mEtMoney.setText(mContent);   //恢复为输入前的值
                            mEtMoney.setSelection(mContent.length());  //光标移动最后
                        }
                    }
                });
                // Only the "确定" button copies the amount. "取消" leaves mTvMoney unchanged.
                new AlertDialog.Builder(mContext).setTitle("实收金额")
                        .setIcon(R.drawable.yuan).setView(mEtMoney)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The typed text is formatted before display, and postData later
                                // sends this displayed text as the cost. refreshView may then
                                // enable submit.
                                mTvMoney.setText(StringUtils.formatMoney(mEtMoney.getText().toString()));
                                refreshView();
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.btn_ok_enable:
                int size = mDeviceList.size();
                String message;
                // Warns when fewer devices are registered than there are maintenance products. For
                // example, 3 products and 1 device produce "还有2台待维保产品没有登记…".
                if (size < mMaintenanceCount) {
                    message = "还有" + (mMaintenanceCount - size) + "台待维保产品没有登记，提交结算后将无法继续登记，确定要提交结算?";
                } else {
                    message = "提交结算后将无法继续登记，确定要提交结算?";
                }
                new AlertDialog.Builder(mContext).setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The settlement is posted only after the user confirms in this
                                // dialog.
                                postData();
                            }
                        }
                ).setNegativeButton("取消", null).show();
                break;
        }
    }

    /**
     * Builds the settlement request from the displayed amount, the task id and one cost record per
     * device. Each record copies the device's deduction ticket, SN, service items and traceable
     * code. The bean is serialized with Gson, and the reply arrives as ACTION_SUBMIT_SERVICE_COST.
     */
    private void postData() {
        mServiceCostBean = new ServiceCostBean();
        mServiceCostBean.setCost(mTvMoney.getText().toString());
        mServiceCostBean.setTaskId(mTaskId);
        mServiceCostBean.setCostRecord(new ArrayList<ServiceCostBean.CostRecordBean>());
        for (int i = 0; i < mDeviceList.size(); i++) {
            ServiceCostBean.CostRecordBean costRecordBean = new ServiceCostBean.CostRecordBean();
            costRecordBean.setDeductionTicket(mDeviceList.get(i).getDeductionTicket());
            costRecordBean.setDeviceSN(mDeviceList.get(i).getDeviceSN());
            costRecordBean.setServiceItems(mDeviceList.get(i).getServiceItems());
            costRecordBean.setTraceableCode(mDeviceList.get(i).getTraceableCode());
            mServiceCostBean.getCostRecord().add(costRecordBean);
        }
        Gson gson = new Gson();
        String strCostObj = gson.toJson(mServiceCostBean);
        HttpRequestUtil.reqSubmitServiceCost(strCostObj);
    }

    /**
     * Recomputes the list, the choice of submit button, the order-cost section and the consumer
     * total from current state. It is safe to call after any change.
     */
    private void refreshView() {
        refreshBaseAdapter(mDeviceAdapter, mLvDevices);
        // Submitting needs at least one device and a non-empty amount.
        if (mDeviceList.size() <= 0 || StringUtils.isEmpty(mTvMoney.getText().toString())) {
            mBtnOkDisable.setVisibility(View.VISIBLE);
            mBtnOkEnable.setVisibility(View.GONE);
        } else {
            mBtnOkDisable.setVisibility(View.GONE);
            mBtnOkEnable.setVisibility(View.VISIBLE);
        }
        if (!mHasRelationProduct) {
            mLlOrderCost.setVisibility(View.GONE);
        } else {
            mLlOrderCost.setVisibility(View.VISIBLE);
        }
        jisuanUserPay();
    }

    /**
     * Adds up the cost of every ticket whose payer is "用户" across all devices. For example, user
     * tickets of 20 and 15.5 give "应向消费者收取:35.5元", and with no such tickets the text reads "0.0元".
     */
    private void jisuanUserPay() {
        double user_pay = 0.0;
        for (int i = 0; i < mDeviceList.size(); i++) {
            DeviceBean deviceBean = mDeviceList.get(i);

            List<ServiceShowTicketBean> tickets = deviceBean.getTickets();

            for (int j = 0; j < tickets.size(); j++) {
                ServiceShowTicketBean serviceShowTicketBean = tickets.get(j);
                if (serviceShowTicketBean.getPayer().equals("用户")) {
                    user_pay += Double.valueOf(serviceShowTicketBean.getCost());
                }
            }

        }
        tv_user_need_pay.setText("应向消费者收取:" + user_pay + "元");
    }

    /**
     * Notifies the adapter and then resizes the list, so the height matches the new row count.
     */
    private void refreshBaseAdapter(BaseAdapter baseAdapter, ListView listView) {
        baseAdapter.notifyDataSetChanged();
        HelperUtil.setListViewHeightBasedOnChildren(listView);
    }


}
