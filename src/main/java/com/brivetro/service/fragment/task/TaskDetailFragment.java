/*
 * Shows the details of one service work order, fetched by its id. onCreate sends the detail
 * request and shows a loading dialog and an error page. onMessageEvent receives the HTTP result,
 * parses the JSON into mDetailBean, stores it in MainLogic and calls refresh to fill the bound
 * views. refresh hides rows whose data is empty, picks the action buttons from the task type and
 * status, and sets a pop-menu status in MainLogic. Toolbar right-button events and button clicks
 * then open follow-up fragments in fl_content, and most of them receive the task id.
 */
package com.brivetro.service.fragment.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.bean.ProductBean;
import com.brivetro.service.bean.TaskDetailBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.LogUtil;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

/**
 * Screen for a single task: it reads the task id from its arguments and keeps the parsed detail
 * bean for refreshing the views and handling clicks.
 */
public class TaskDetailFragment extends BaseFragment {

    /**
     * Passed to jumpFragment as the source tag of each follow-up fragment, and matched against the
     * tag carried by toolbar right-button events.
     */
    public static final String TAG = "TaskDetailFragment";

    /**
     * ButterKnife injects these views in onCreateView, and they are usable only until unbind runs
     * in onDestroyView. Each RelativeLayout or LinearLayout is a row container that refresh sets
     * to GONE when its value is empty, and the matching TextView holds the value.
     */
    @BindView(R.id.rl_task_details)
    RelativeLayout mRlTaskDetails;
    @BindView(R.id.ll_order_info)
    LinearLayout mLlOrderInfo;
    @BindView(R.id.rl_handle_register)
    RelativeLayout mRlHandleRegister;
    @BindView(R.id.rl_plan_service_time)
    RelativeLayout mRlPlanServiceTime;
    @BindView(R.id.rl_order_create_time)
    RelativeLayout mRlOrderCreateTime;
    @BindView(R.id.ll_repair_product)
    LinearLayout mLlRepairProduct;
    @BindView(R.id.btn_more_handle_register)
    Button mBtnMoreHandleRegister;
    @BindView(R.id.ll_order_remark)
    RelativeLayout mLlOrderRemark;
    @BindView(R.id.ll_hole_x)
    RelativeLayout llHoleX;

    @BindView(R.id.tv_hole_x)
    TextView tvHoleX;
    @BindView(R.id.ll_hole_y)
    RelativeLayout llHoleY;

    @BindView(R.id.tv_hole_y)
    TextView tvHoleY;
    @BindView(R.id.ll_hole_r)
    RelativeLayout llHoleR;

    @BindView(R.id.tv_hole_r)
    TextView tvHoleR;

    @BindView(R.id.ll_remark)
    RelativeLayout llRemark;

    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.btn_receipt)
    Button mBtnReceipt;
    @BindView(R.id.fl_detail_content)
    FrameLayout mFlDetailContent;


    @BindView(R.id.btn_product_activate)
    Button mBtnProductActivate;

    @BindView(R.id.btn_cost)
    Button mBtnCost;

    @BindView(R.id.btn_more_maintain_detail)
    Button mBtnMoreMaintainDetail;

    @BindView(R.id.tv_task_id)
    TextView mTvTaskId;
    @BindView(R.id.tv_task_type)
    TextView mTvTaskType;
    @BindView(R.id.tv_task_create_time)
    TextView mTvTaskCreateTime;
    @BindView(R.id.tv_consumer_name)
    TextView mTvConsumerName;
    @BindView(R.id.tv_consumer_Telephone)
    TextView mTvConsumerTelephone;
    @BindView(R.id.tv_plan_service_time)
    TextView mTvPlanServiceTime;
    @BindView(R.id.tv_service_province)
    TextView mTvServiceProvince;
    @BindView(R.id.tv_service_city)
    TextView mTvServiceCity;
    @BindView(R.id.tv_service_address)
    TextView mTvServiceAddress;
    @BindView(R.id.tv_task_details)
    TextView mTvTaskDetails;
    @BindView(R.id.tv_task_status)
    TextView mTvTaskStatus;
    @BindView(R.id.tv_service_address_title)
    TextView mTvServiceAddressTitle;
    @BindView(R.id.tv_repair_product_title)
    TextView mTvRepairProductTitle;
    @BindView(R.id.tv_repair_product_model)
    TextView mTvRepairProductModel;

    @BindView(R.id.tv_order_product)
    TextView mTvOrderProduct;
    @BindView(R.id.tv_order_desc)
    TextView mTvOrderDesc;
    @BindView(R.id.tv_order_remark)
    TextView mTvOrderRemark;
    @BindView(R.id.tv_task_details_title)
    TextView mTvTaskDetailsTitle;
    @BindView(R.id.tv_dealer_name)
    TextView mTvDealerName;
    @BindView(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;
    @BindView(R.id.tv_handle_register_details)
    TextView mTvHandleRegisterDetails;

    @BindView(R.id.ll_install_type)
    RelativeLayout llInstallType;

    @BindView(R.id.tv_install_type)
    TextView tvInstallType;

    @BindView(R.id.ll_glass_width)
    RelativeLayout llGlassWidth;

    @BindView(R.id.tv_glass_width)
    TextView tvGlassWidth;

    @BindView(R.id.ll_glass_height)
    RelativeLayout llGlassHeight;

    @BindView(R.id.tv_glass_height)
    TextView tvGlassHeight;

    @BindView(R.id.ll_glass_type)
    RelativeLayout llGlassType;

    @BindView(R.id.tv_glass_type)
    TextView tvGlassType;

    @BindView(R.id.ll_ok)
    RelativeLayout llOk;

    @BindView(R.id.tv_ok)
    TextView tvOk;


    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Bundle key under which newInstance stores the task id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "taskId";

    /**
     * Id of the task shown. It is sent with the detail request and passed to most follow-up
     * fragments, and it stays null if the fragment was created without arguments.
     */
    private String mTaskId;
    /**
     * Parsed detail of the task. It stays null until a successful ACTION_GET_TASK_DETAIL reply
     * with a non-empty body, and refresh and onClick read it.
     */
    private TaskDetailBean mDetailBean;
    /**
     * Whether the toolbar shows the "更多" right menu. refresh clears it for statuses other than
     * "已接单" and "已结算", and onHiddenChanged uses it to rebuild the toolbar.
     */
    private boolean hasRightTitle = true;

    /**
     * Puts the id in the fragment arguments rather than a field, so onCreate can read it from
     * getArguments.
     */
    public static TaskDetailFragment newInstance(String taskId) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mTaskId stays null, and the request below is sent with that null id.
        if (getArguments() != null) {
            mTaskId = getArguments().getString(ARG_PARAM1);
        }
        // 请求任务详情
        HttpRequestUtil.reqTaskDetail(mTaskId);

        // The error page and loading dialog stay up until onMessageEvent handles a reply, and both
        // the success path and the failure path dismiss the dialog.
        showErrorPage(true);
        showDialog("获取工单详情中...");
        // Starts with the "更多" right menu. refresh removes it when the task status does not allow
        // menu actions.
        setToolBar("工单详情", false, "更多");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_detail, container, false);
        // Binding must happen before refresh runs, because refresh writes straight into the
        // injected views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * When the fragment becomes visible again, this resets the toolbar title and decides from
     * hasRightTitle whether to put back the right menu.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (hasRightTitle) {
                setToolBar("工单详情", false, "更多");
            } else {
                setToolBar("工单详情", false, null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, and the injected view fields must not be touched once they are
        // unbound.
        unbinder.unbind();
    }


    /**
     * Builds the planned service time text from the bean's start and end strings. Each string is
     * parsed with Integer.valueOf and formatted by formatTime2, so both must be integer strings.
     * With no start the result is "N/A". With a start but no end it is the formatted start alone,
     * and with both it is "start~end".
     */
    private String getPlanTime() {
        String planTime = "N/A";
        if (!StringUtils.isEmpty(mDetailBean.getPlanServiceTime())) {
            planTime = "" + StringUtils.formatTime2(Integer.valueOf(mDetailBean.getPlanServiceTime()));
            if (!StringUtils.isEmpty(mDetailBean.getPlanServiceTimeEnd())) {
                String planTimeEnd = "" + StringUtils.formatTime2(Integer.valueOf(mDetailBean.getPlanServiceTimeEnd()));
                if (!StringUtils.isEmpty(planTimeEnd)) {
                    planTime += "~" + planTimeEnd;
                }
            }
        }
        return planTime;
    }

    /**
     * Fills every section from mDetailBean, so mDetailBean must be set and the views bound first.
     * Rows only move from visible to GONE in this method, and none is set back to VISIBLE.
     */
    private void refresh() {

        HelperUtil.bindView(mTvConsumerName, mDetailBean.getConsumerName());
        HelperUtil.bindView(mTvConsumerTelephone, mDetailBean.getConsumerTelephone());

        // The "" prefix turns each non-string value into text before binding.
        HelperUtil.bindView(mTvTaskId, "" + mDetailBean.getTaskCode());
        HelperUtil.bindView(mTvTaskType, "" + mDetailBean.getTaskType());
        HelperUtil.bindView(mTvTaskCreateTime, "" + StringUtils.formatTime2(mDetailBean.getTaskCreateTime()));
        HelperUtil.bindView(mTvPlanServiceTime, getPlanTime());

        HelperUtil.bindView(mTvServiceCity, "" + mDetailBean.getServiceCity());
        HelperUtil.bindView(mTvServiceProvince, "" + mDetailBean.getServiceProvince());
        HelperUtil.bindView(mTvServiceAddress, "" + mDetailBean.getServiceAddress());

        // HelperUtil picks the status badge background from the status string.
        HelperUtil.setBackground(mTvTaskStatus, mDetailBean.getTaskStatus(), mContext);

        if (StringUtils.isEmpty(mDetailBean.getTaskDetails())) {
            mRlTaskDetails.setVisibility(View.GONE);
        } else {
            mTvTaskDetails.setText(mDetailBean.getTaskDetails());
        }

        // For "勘察" tasks the product section title and its detail button get survey wording. Other
        // task types keep the text from the layout.
        if (mDetailBean.getTaskType().equals("勘察")) {
            HelperUtil.bindView(mTvRepairProductTitle, "勘察产品");
            HelperUtil.bindView(mBtnMoreMaintainDetail, "查看勘察产品详情");
        }

        // The bean's maintenance list only decides whether the product section shows. The model
        // text comes from the list held in MainLogic, and the section is hidden when that list is
        // null.
        List<ProductBean> maintenanceProductList = MainLogic.getIns().getMaintenanceProductList();

        if (mDetailBean.getMaintenanceProduct() == null ||
                mDetailBean.getMaintenanceProduct().size() == 0 || maintenanceProductList == null) {
            mLlRepairProduct.setVisibility(View.GONE);
        } else {
            HelperUtil.BindProductBeanView(mTvRepairProductModel, maintenanceProductList);
        }

        // The order block is hidden when there is no order data. Inside it, an order create time
        // of 0 hides only the time row, and the dealer and products are still shown.
        if (mDetailBean.getOrderData() == null || mDetailBean.getOrderData().size() == 0) {
            mLlOrderInfo.setVisibility(View.GONE);
        } else {
            HelperUtil.bindView(mTvDealerName, mDetailBean.getDealerName());
            if (mDetailBean.getOrderCreateTime() == 0) {
                mRlOrderCreateTime.setVisibility(View.GONE);
            } else {
                HelperUtil.bindView(mTvOrderCreateTime, "" + StringUtils.formatTime3(mDetailBean.getOrderCreateTime()));
            }

            HelperUtil.BindProductBeanView(mTvOrderProduct, mDetailBean.getOrderData());
        }

        if (StringUtils.isEmpty(mDetailBean.getOrderRemark())) {
            mLlOrderRemark.setVisibility(View.GONE);
        } else {
            mTvOrderRemark.setText(mDetailBean.getOrderRemark());
        }

        if(StringUtils.isEmpty(mDetailBean.getInstallType())) {
            llInstallType.setVisibility(View.GONE);
        } else {
            tvInstallType.setText(mDetailBean.getInstallType());
        }

        // Width, height and the three hole values are hidden when empty or exactly "0". A value
        // such as "0.0" fails the equals check and is shown.
        if(StringUtils.isEmpty(mDetailBean.getGlassWidth()) || mDetailBean.getGlassWidth().equals("0")) {
            llGlassWidth.setVisibility(View.GONE);
        } else {
            tvGlassWidth.setText(mDetailBean.getGlassWidth());
        }

        if(StringUtils.isEmpty(mDetailBean.getGlassHeight()) || mDetailBean.getGlassHeight().equals("0")) {
            llGlassHeight.setVisibility(View.GONE);
        } else {
            tvGlassHeight.setText(mDetailBean.getGlassHeight());
        }

        if(StringUtils.isEmpty(mDetailBean.getGlassType())) {
            llGlassType.setVisibility(View.GONE);
        } else {
            tvGlassType.setText(mDetailBean.getGlassType());
        }

        if(StringUtils.isEmpty(mDetailBean.getOk())) {
            llOk.setVisibility(View.GONE);
        } else {
            tvOk.setText(mDetailBean.getOk());
        }

        if(StringUtils.isEmpty(mDetailBean.getHoleR()) || mDetailBean.getHoleR().equals("0")) {
            llHoleR.setVisibility(View.GONE);
        } else {
            tvHoleR.setText(mDetailBean.getHoleR());
        }

        if(StringUtils.isEmpty(mDetailBean.getHoleX()) || mDetailBean.getHoleX().equals("0")) {
            llHoleX.setVisibility(View.GONE);
        } else {
            tvHoleX.setText(mDetailBean.getHoleX());
        }

        if(StringUtils.isEmpty(mDetailBean.getHoleY()) || mDetailBean.getHoleY().equals("0")) {
            llHoleY.setVisibility(View.GONE);
        } else {
            tvHoleY.setText(mDetailBean.getHoleY());
        }

        if(StringUtils.isEmpty(mDetailBean.getRemark())) {
            llRemark.setVisibility(View.GONE);
        }else {
            tvRemark.setText(mDetailBean.getRemark());
        }


        // The receipt button reads "下一步" only for "带货安装" and "安装" and "填写回单" for every other type,
        // while its visibility is set in the next block.
        if (mDetailBean.getTaskType().equals("带货安装") || mDetailBean.getTaskType().equals("安装")) {
            mBtnReceipt.setText("下一步");
        } else {
            mBtnReceipt.setText("填写回单");
        }

        // Types ending in "保养" or "维修" match by suffix here. With "已接单" they show the cost button,
        // with "已结算" the receipt button, and any other status leaves both as they were. For
        // example, "上门维修" with "已结算" shows only the receipt button, and activation is always
        // hidden for these types.
        if (mDetailBean.getTaskType().endsWith("保养") || mDetailBean.getTaskType().endsWith("维修")) {
            if (mDetailBean.getTaskStatus().equals("已接单")) {
                mBtnCost.setVisibility(View.VISIBLE);
                mBtnReceipt.setVisibility(View.GONE);
            } else if (mDetailBean.getTaskStatus().equals("已结算")) {
                mBtnReceipt.setVisibility(View.VISIBLE);
                mBtnCost.setVisibility(View.GONE);
            }
            mBtnProductActivate.setVisibility(View.GONE);
        } else {
            // The three install types show only the activation button, and every remaining type
            // shows only the receipt button.
            if ("带货安装".equals(mDetailBean.getTaskType()) || "安装".equals(mDetailBean.getTaskType()) || "主机安装".equals(mDetailBean.getTaskType())) {
                mBtnProductActivate.setVisibility(View.VISIBLE);
                mBtnReceipt.setVisibility(View.GONE);
                mBtnCost.setVisibility(View.GONE);
            } else {
                mBtnReceipt.setVisibility(View.VISIBLE);
                mBtnProductActivate.setVisibility(View.GONE);
                mBtnCost.setVisibility(View.GONE);
            }
        }

        // Types are matched exactly here, not by suffix, so "上门维修" with status "已接单" gets menu
        // status 10 and not 11. "已结算" gives 12 for any type.
        if (mDetailBean.getTaskStatus().equals("已接单")) {
            if (mDetailBean.getTaskType().equals("勘察") || mDetailBean.getTaskType().equals("维修")
                    || mDetailBean.getTaskType().equals("保养")) {
                MainLogic.getIns().setPopMenuStatus(11);
            } else {
                MainLogic.getIns().setPopMenuStatus(10);
            }
        } else if (mDetailBean.getTaskStatus().equals("已结算")) {
            MainLogic.getIns().setPopMenuStatus(12);
        } else {
            // For any other status the menu status is 0, the right menu is removed, and
            // hasRightTitle is cleared so onHiddenChanged keeps the menu off later.
            MainLogic.getIns().setPopMenuStatus(0);
            // hide the top-right menu
            setToolBar("工单详情", false, null);
            hasRightTitle = false;
        }

        // With no register entries the whole section is hidden. With one entry its details show
        // and the "more" button is hidden. With two or more, the first entry's details show along
        // with the "more" button.
        List<TaskDetailBean.HandleRegisterBean> handleRegisters = mDetailBean.getHandleRegister();
        if (handleRegisters == null || handleRegisters.size() == 0) {
            mRlHandleRegister.setVisibility(View.GONE);
        } else if (handleRegisters.size() == 1) {
            mBtnMoreHandleRegister.setVisibility(View.GONE);
            mTvHandleRegisterDetails.setText(handleRegisters.get(0).getDealDetails());
        } else if (handleRegisters.size() > 1) {
            mBtnMoreHandleRegister.setVisibility(View.VISIBLE);
            mTvHandleRegisterDetails.setText(handleRegisters.get(0).getDealDetails());
        }

        // Stored in MainLogic even when null, replacing any list kept from an earlier task. The
        // record fragment opened by the "more" button is created without arguments.
        MainLogic.getIns().setHandleRegisters(mDetailBean.getHandleRegister());
    }


    /**
     * Events arrive only while this fragment is visible, so it ignores replies meant for the
     * follow-up fragments stacked over it. The status code is read from the message body, and any
     * failure shows the error page whatever the action was.
     */
    @Override
    public void onMessageEvent(MessageEventBean event) {
        if (isVisible()) {
            LogUtil.d(event.getMessage() + " == " + event.getHttpAction());
            int statusCode = HelperUtil.getStatusCode(event.getMessage());

            if (statusCode == Constants.M_STATUS_CODE.RESPONSE_OK) {
                switch (event.getHttpAction()) {
                    case Constants.M_HTTP_ACTION.ACTION_GET_TASK_DETAIL:
                        String json = event.getMessage();
                        showErrorPage(false);
                        dismissDialog();
                        // An empty body keeps the earlier bean and skips refresh, although the
                        // error page and dialog are still cleared.
                        if (!StringUtils.isEmpty(json)) {
                            Gson gson = new Gson();
                            mDetailBean = gson.fromJson(json, TaskDetailBean.class);
                            // The bean is saved in MainLogic before refresh so other screens can
                            // reach it.
                            MainLogic.getIns().setTaskDetailBean(mDetailBean);
                            refresh();
                        }
                        break;
                    // Only tags that contain TAG are handled, so right-button events meant for
                    // other fragments are ignored. The index is found with contains and tested in
                    // the order "0", "1", "2", and TAG has no digits, so for example a tag
                    // containing TAG and "1" opens the remote completion screen.
                    case Constants.M_ACTION.TITLE_RIGHT_BTN:
                        String tag = HelperUtil.parseTag(event.getMessage());

                        if (tag.contains(TAG)) {
                            if (tag.contains("0")) {
                                jumpFragment(R.id.fl_content, TransferTaskFragment.newInstance(mTaskId), TAG, "TransferTaskFragment");
                            } else if (tag.contains("1")) {
                                jumpFragment(R.id.fl_content, RemoteCompleteTaskFragment.newInstance(mTaskId), TAG, "RemoteCompleteTaskFragment");
                                ToastUtil.showToast(mContext, "远程完工");
                            } else if (tag.contains("2")) {
                                jumpFragment(R.id.fl_content, HandleTaskFragment.newInstance(mTaskId), TAG, "HandleTaskFragment");
                                ToastUtil.showToast(mContext, "处理登记");
                            }
                        }
                        break;
                }
            } else {
                // Every failure shows the error page and closes the dialog. Expired sessions and
                // remote logins also go back to login, a network loss is only logged, and unlisted
                // codes get no message.
                showErrorPage(true);
                dismissDialog();

                switch (statusCode) {
                    case Constants.M_STATUS_CODE.ERROR_ACCESS_NET:
                        LogUtil.d("您的网络已经断开:" + event.getMessage());
                        break;
                    case Constants.M_STATUS_CODE.ERROR_NO_TASK:
                        ToastUtil.showToast(mContext, "工单不存在或者已经退回");
                        break;
                    case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                        ToastUtil.showToast(mContext, "操作失败");
                        break;
                    case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                        ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                        backToLogin();
                        break;
                    case Constants.M_STATUS_CODE.ERROR_LOGIN_REMOTE:
                        ToastUtil.showToast(mContext, "您的账号在异地登录！");
                        backToLogin();
                        break;
                }
            }
        }
    }


    /**
     * Each button opens its screen in fl_content with TAG as the source. Calling the customer, the
     * map and the maintenance detail read mDetailBean, so they depend on a successful load.
     */
    @OnClick({R.id.rl_call_customer, R.id.btn_receipt, R.id.ib_service_address_locate, R.id.btn_more_handle_register, R.id.btn_more_maintain_detail, R.id.btn_cost, R.id.btn_product_activate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_call_customer:
                HelperUtil.callPhone(mDetailBean.getConsumerTelephone(), mContext);
                break;
            case R.id.btn_receipt:
                jumpFragment(R.id.fl_content, CompleteTaskFragment.newInstance(mTaskId), TAG, "CompleteTaskFragment");
                break;
            case R.id.ib_service_address_locate:
                jumpFragment(R.id.fl_content, MapFragment.newInstance(mDetailBean.getServiceCity(), mDetailBean.getServiceAddress()), TAG, "MapFragment");
                break;
            case R.id.btn_more_handle_register:
                jumpFragment(R.id.fl_content, HandleRegisterRecordFragment.newInstance(), TAG, "HandleRegisterRecordFragment");
                break;
            case R.id.btn_more_maintain_detail:
                // Passes the task code and type along with the id, so the detail screen can match
                // the "勘察" wording set in refresh.
                jumpFragment(R.id.fl_content, MaintainDetailFragment.newInstance(mTaskId, mDetailBean.getTaskCode(), mDetailBean.getTaskType()), TAG, "MaintainDetailFragment");
                break;
            case R.id.btn_cost:
                jumpFragment(R.id.fl_content, ServiceCostFragment.newInstance(mTaskId), TAG, "ServiceCostFragment");
                break;
            case R.id.btn_product_activate:
                // Activation is opened without the task id, and it is only visible for the install
                // types.
                jumpFragment(R.id.fl_content, ActivateProductFragment.newInstance(), TAG, "ActivateProductFragment");
                break;
        }
    }
}
