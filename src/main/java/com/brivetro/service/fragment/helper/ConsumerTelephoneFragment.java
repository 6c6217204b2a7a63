/*
 * Handles the first step of entering a customer. The next-step button checks the typed phone,
 * saves it in MainLogic and sends a consumer info request while a progress dialog shows. The reply
 * comes back later through onMessageEvent: a successful consumer info reply stores the parsed
 * customer, or null, in MainLogic and moves to ConsumerNameFragment. Error codes close the dialog
 * and show a message, and an expired session or a login elsewhere sends the user back to login.
 */
package com.brivetro.service.fragment.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brivetro.service.R;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.CustomerInfoBean;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.RegexUtils;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;
import com.google.gson.Gson;

/**
 * 客户电话. Looks the customer up by phone, then opens ConsumerNameFragment, which shows a known
 * customer read-only or takes a new one's profile.
 */
public class ConsumerTelephoneFragment extends BaseFragment {
    /**
     * CreateOrderFragment adds this screen under this (truncated) tag.
     */
    public static final String TAG = "ConsumerTelephoneFragme";

    /**
     * Found in onCreateView and read only in the click handler, so it is set whenever that handler
     * can run.
     */
    private EditText mEtConsumerPhone;

    public static ConsumerTelephoneFragment newInstance() {
        return new ConsumerTelephoneFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once, so when the fragment is shown again after being hidden,
        // onHiddenChanged is what restores the title.
        setToolBar("客户电话", false, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("客户电话", false, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consumer_telephone, container, false);
        mEtConsumerPhone = view.findViewById(R.id.et_consumer_phone);
        view.findViewById(R.id.btn_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a number with surrounding spaces still passes and is saved
                // without them.
                String phone = mEtConsumerPhone.getText().toString().trim();
                // Checks run in order, empty and then format; only a phone that passes both is
                // saved and sent.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.showToast(mContext, "请输入客户的手机号！");
                } else if (!RegexUtils.isMobile(phone)) {
                    ToastUtil.showToast(mContext, "手机号格式不正确");
                } else {
                    // Saved before the request, so MainLogic holds the phone even if the lookup
                    // fails.
                    MainLogic.getIns().setConsumerPhone(phone);
                    showDialog("正在查询客户信息...");
                    // Returns nothing here; the reply arrives as a MessageEventBean in
                    // onMessageEvent.
                    HttpRequestUtil.reqConsumerInfo(phone);
                }
            }
        });
        return view;
    }

    @Override
    public void onMessageEvent(MessageEventBean event) {
        // Hidden under ConsumerNameFragment it stays quiet, and a second reply cannot jump twice.
        if (!isVisible()) return;
        // The status is read from the raw message before the action is checked, so error handling
        // applies to any reply that reaches this screen while it is visible.
        int statusCode = HelperUtil.getStatusCode(event.getMessage());
        if (statusCode == Constants.M_STATUS_CODE.RESPONSE_OK) {
            // When the status is OK, only the consumer info action is acted on; an OK reply for
            // another action changes nothing here.
            if (event.getHttpAction() == Constants.M_HTTP_ACTION.ACTION_GET_CONSUMER_INFO) {
                dismissDialog();
                // A reply without consumerName means a new customer: null makes
                // ConsumerNameFragment open an empty form.
                CustomerInfoBean customerInfo = new Gson().fromJson(event.getMessage(), CustomerInfoBean.class);
                if (customerInfo == null || StringUtils.isEmpty(customerInfo.getConsumerName())) {
                    customerInfo = null;
                }
                MainLogic.getIns().setCustomerInfoBean(customerInfo);
                // Runs after setCustomerInfoBean, so the stored customer, or null, is in place
                // before the next screen is created.
                jumpFragment(R.id.fl_content, ConsumerNameFragment.newInstance(), TAG, "ConsumerNameFragment");
            }
        } else {
            // Every non-OK status closes the dialog, including codes that get no toast.
            dismissDialog();
            switch (statusCode) {
                case Constants.M_STATUS_CODE.ERROR_ACCESS_NET:
                    ToastUtil.showToast(mContext, "请重新连接网络");
                    break;
                case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                    ToastUtil.showToast(mContext, "操作失败");
                    break;
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    ToastUtil.showToast(mContext, "账户过期，请重新登录！");
                    // Both session errors show a toast and then return to login, while network and
                    // general failures leave the user on this screen to try again.
                    backToLogin();
                    break;
                case Constants.M_STATUS_CODE.ERROR_LOGIN_REMOTE:
                    ToastUtil.showToast(mContext, "您的账号在异地登录！");
                    backToLogin();
                    break;
                // Any other code only closes the dialog, with no message.
                default:
                    break;
            }
        }
    }
}
