/*
 * Shows the current task's customer and order summary and the devices already activated for that
 * order, with an activated/total counter. The receipt button is enabled only once the activated
 * count reaches the order's total. Task details come from the task detail bean shared through
 * MainLogic, and the activated-device list is requested over HTTP whenever the view is built or
 * the fragment is shown again. Replies arrive in onMessageEvent: the first active-list reply
 * builds the list through refreshView, and later replies only swap the adapter data and update the
 * counter and button. Tapping the enabled button opens CompleteTaskFragment for the task.
 */
package com.brivetro.service.fragment.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.adapter.ActivateDeviceAdapter;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.ActiveListBean;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.bean.TaskDetailBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.DensityUtil;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.LogUtil;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;
import com.google.gson.Gson;

public class ActivateProductFragment extends BaseFragment {
    /**
     * Passed to jumpFragment as this fragment's tag; CaptureCardFragment branches on a
     * previous-fragment tag equal to the literal "ActivateProductFragment", which is this same
     * text.
     */
    public final static String TAG = "ActivateProductFragment";
    @BindView(R.id.tv_consumer_name)
    TextView mTvConsumerName;
    @BindView(R.id.tv_consumer_Telephone)
    TextView mTvConsumerTelephone;
    @BindView(R.id.rl_call_customer)
    RelativeLayout mRlCallCustomer;
    @BindView(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;
    @BindView(R.id.tv_order_product)
    TextView mTvOrderProduct;
    @BindView(R.id.tv_activate_count)
    TextView mTvActivateCount;
    @BindView(R.id.lv_activate_product)
    ListView mLvActivateProduct;
    @BindView(R.id.btn_receipt)
    Button mBtnReceipt;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Created only by refreshView on the first active-list reply; later replies reuse it through
     * setActiveList.
     */
    private ActivateDeviceAdapter mDeviceAdapter;
    private TaskDetailBean mDetailBean;
    /**
     * Stays null until the first ACTION_GET_ACTIVE_LIST reply, and onMessageEvent uses that null
     * to choose a full build over an in-place update.
     */
    private ActiveListBean mActiveListBean;

    public static ActivateProductFragment newInstance() {
        return new ActivateProductFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("产品激活", false, null);
        // The loading dialog opened here is closed by refreshView after the first list reply, or
        // by the error branch of onMessageEvent.
        showDialog("正在加载数据...");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the toolbar is restored and the active
        // list is fetched again; this needs mDetailBean, which initView has already set.
        if(!hidden){
            setToolBar("产品激活", false, null);
            HttpRequestUtil.reqActiveList(mDetailBean.getOrderId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activate_product, container, false);
        // Binding has to come before initView, because initView writes into the bound TextViews.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    /**
     * 初始化控件,绑定数据
     */

    private void initView() {
        // Requires MainLogic to already hold a task detail bean; every field shown here is read
        // from it.
        mDetailBean = MainLogic.getIns().getTaskDetailBean();
        HelperUtil.bindView(mTvConsumerName, mDetailBean.getConsumerName());
        HelperUtil.bindView(mTvConsumerTelephone, mDetailBean.getConsumerTelephone());
        // The leading "" + turns the result of formatTime3 into a String for bindView.
        HelperUtil.bindView(mTvOrderCreateTime, "" + StringUtils.formatTime3(mDetailBean.getOrderCreateTime()));

        HelperUtil.BindProductBeanView(mTvOrderProduct, mDetailBean.getOrderData());
        //请求激活设备列表到本地
        HttpRequestUtil.reqActiveList(mDetailBean.getOrderId());
    }

    private void refreshView() {
        // The total is re-read from the shared bean, because an ACTION_GET_TASK_DETAIL reply may
        // have replaced it.
        mDetailBean = MainLogic.getIns().getTaskDetailBean();
        int total = mDetailBean.getTotalCount();
        // The activated count is simply the number of entries in the returned list.
        int activated = mActiveListBean.getData().size();

        mDeviceAdapter = new ActivateDeviceAdapter(total, mActiveListBean.getData(), mContext, this);

        mLvActivateProduct.setAdapter(mDeviceAdapter);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLvActivateProduct.getLayoutParams();
        // The list height is fixed at total rows of 60dp each, so it follows the ordered count
        // rather than the activated count; for example, total 3 gives 180dp converted to pixels.
        // The cast requires the ListView's parent to be a LinearLayout.
        linearParams.height = (DensityUtil.dip2px(mContext, 60.0F))
                * total;
        mLvActivateProduct.setLayoutParams(linearParams);

        mTvActivateCount.setText(activated + "/" + total);
        // With fewer activated devices than ordered, the button is grey and not clickable; for
        // example, 2/3 is grey, while 3/3 (or more) is blue and clickable.
        if (activated < total) {
            mBtnReceipt.setClickable(false);
            mBtnReceipt.setBackgroundResource(R.drawable.rect_bg_r_gray);
        } else {
            mBtnReceipt.setClickable(true);
            mBtnReceipt.setBackgroundResource(R.drawable.rect_bg_r_blue);
        }

        // Closes the loading dialog opened in onCreate.
        dismissDialog();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.btn_receipt)
    public void onClick() {
        // Opens completion for this task, recording TAG as the fragment being left.
        jumpFragment(R.id.fl_content, CompleteTaskFragment.newInstance(mDetailBean.getTaskId()), TAG, "CompleteTaskFragment");
    }

    @Override
    public void onMessageEvent(MessageEventBean event) {

        // Replies are handled only while this fragment is visible; anything arriving while it is
        // hidden is dropped.
        if (isVisible()) {
            int statusCode = HelperUtil.getStatusCode(event.getMessage());
            if (statusCode == Constants.M_STATUS_CODE.RESPONSE_OK) {
                switch (event.getHttpAction()) {
                    case Constants.M_HTTP_ACTION.ACTION_GET_TASK_DETAIL:
                        Gson gson = new Gson();
                        // Stores the new task details in MainLogic, so later total-count reads see
                        // the updated order.
                        mDetailBean = gson.fromJson(event.getMessage(), TaskDetailBean.class);
                        MainLogic.getIns().setTaskDetailBean(mDetailBean);
                        break;
                    case Constants.M_HTTP_ACTION.ACTION_GET_ACTIVE_LIST:
                        Gson gson2 = new Gson();
                        // On the first reply the adapter and list size are built; after that, the
                        // existing adapter only gets the new data.
                        if (mActiveListBean == null) {
                            mActiveListBean = gson2.fromJson(event.getMessage(), ActiveListBean.class);
                            refreshView();
                        } else {
                            mActiveListBean = gson2.fromJson(event.getMessage(), ActiveListBean.class);
                            mDeviceAdapter.setActiveList(mActiveListBean.getData());

                            int activated = mActiveListBean.getData().size();
                            mDetailBean = MainLogic.getIns().getTaskDetailBean();
                            int total = mDetailBean.getTotalCount();

                            // Same enable rule as refreshView, applied to the refreshed counts.
                            if (activated < total) {
                                mBtnReceipt.setClickable(false);
                                mBtnReceipt.setBackgroundResource(R.drawable.rect_bg_r_gray);
                            } else {
                                mBtnReceipt.setClickable(true);
                                mBtnReceipt.setBackgroundResource(R.drawable.rect_bg_r_blue);
                            }

                            mTvActivateCount.setText(activated + "/" + total);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Any non-OK status shows the error page and closes the loading dialog before the
                // code-specific message; an expired session and a remote login also send the user
                // back to login.
                showErrorPage(true);
                dismissDialog();
                switch (statusCode) {
                    case Constants.M_STATUS_CODE.ERROR_ACCESS_NET:
                        // A network error is only logged, with no toast.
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
                    default:
                        break;
                }
            }
        }

    }


}
