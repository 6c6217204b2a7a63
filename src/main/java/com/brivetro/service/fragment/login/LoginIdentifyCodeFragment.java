/*
 * Handles the verification-code step of a password reset for the phone passed to newInstance.
 * onCreate requests a code at once. A successful send reply stores identifyNumber and starts a
 * 60-second countdown that keeps the resend button disabled. A six-character code is sent for
 * checking along with the phone and identifyNumber. A correct reply moves on to
 * SetNewPasswordFragment for the same phone, and failure replies show a toast, some of them also
 * leaving this screen.
 */
package com.brivetro.service.fragment.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginIdentifyCodeFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String PHONE = "phone";

    public static final String TAG = "LoginIdentifyCodeFragment";

    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;
    @BindView(R.id.btn_identify_code)
    Button mBtnIdentifyCode;
    @BindView(R.id.et_identify_code)
    EditText mEtIdentifyCode;

    Unbinder unbinder;

    private String mPhone;
    private String mIdentifyCode;
    /**
     * Token from the last send reply, returned with the code when it is checked. It stays null
     * until a send reply has been parsed.
     */
    private String mIdentifyNumber;

    private CountDownTimer mCountDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("输入验证码",false,null);
        // get data from Bundle
        if (getArguments() != null) {
            // With no arguments mPhone stays null, and that null is what both requests pass on.
            mPhone = getArguments().getString(PHONE);
        }

        // The request is sent here, while the handler for its reply uses the button and the timer
        // that onCreateView creates.
        HttpRequestUtil.reqVerificationCode(mPhone);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_verification_code, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The button stays disabled until the countdown finishes, and each successful send reply
        // disables it again.
        mBtnIdentifyCode.setClickable(false);

        // Counts 60 s in 1 s ticks. For example, 59000 ms left shows 59秒. When the count ends, the
        // button becomes clickable and reads 重新发送.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // These null checks cover ticks that arrive after unbind has cleared the bound
                // button.
                if (mBtnIdentifyCode != null) {
                    mBtnIdentifyCode.setText(millisUntilFinished / 1000 + "秒");
                }
            }

            @Override
            public void onFinish() {
                if (mBtnIdentifyCode != null) {
                    mBtnIdentifyCode.setClickable(true);
                    mBtnIdentifyCode.setText("重新发送");
                }

            }
        };
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public static LoginIdentifyCodeFragment newInstance(String phone) {
        LoginIdentifyCodeFragment fragment = new LoginIdentifyCodeFragment();
        Bundle args = new Bundle();
        args.putString(PHONE, phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            setToolBar("输入验证码",false,null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels the timer so that it stops ticking once the view is gone.
        mCountDownTimer.cancel();
    }

    @OnClick({R.id.btn_next_step, R.id.btn_identify_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step://下一步
                mIdentifyCode = mEtIdentifyCode.getText().toString();
                // Only the length is checked here. For example, 12345 gets the check toast, while
                // 123456 is sent.
                if (mIdentifyCode.length() == 0) {
                    ToastUtil.showToast(mContext, "请输入验证码！");
                } else if (mIdentifyCode.length() != 6) {
                    ToastUtil.showToast(mContext, "请检查您的验证码！");
                } else {
                    HttpRequestUtil.reqVerifyVerificationCode(mPhone, mIdentifyCode, mIdentifyNumber);
                }
                break;
            case R.id.btn_identify_code://获取验证码
                // Reachable only after the countdown ends, because the button is not clickable
                // while it runs.
                HttpRequestUtil.reqVerificationCode(mPhone);
                break;
            default:
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventBean event) {
        // Every reply closes any dialog first, whatever its action.
        dismissDialog();
        int result = HelperUtil.getStatusCode(event.getMessage());
        if (result == Constants.M_STATUS_CODE.RESPONSE_OK) {
            switch (event.getHttpAction()) {
                case Constants.M_HTTP_ACTION.ACTION_SEND_IDENTIFY_CODE:
                    // If the reply has no identifyNumber, the exception is printed, the old value
                    // is kept and the countdown still starts.
                    try {
                        JSONObject jsonObject = new JSONObject(event.getMessage());
                        mIdentifyNumber = jsonObject.getString("identifyNumber");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mBtnIdentifyCode.setClickable(false);
                    mCountDownTimer.start();
                    break;
                case Constants.M_HTTP_ACTION.ACTION_VERIFY_IDENTIFY_CODE:
                    ToastUtil.showToast(mContext, "验证码正确！");
                    jumpFragment(R.id.login_content, SetNewPasswordFragment.newInstance(mPhone), TAG, SetNewPasswordFragment.TAG);
                    break;
                default:
                    break;
            }
        } else {
            switch (result) {
                case Constants.M_STATUS_CODE.ERROR_ACCESS_NET:
                    ToastUtil.showToast(mContext, "请重新连接网络");
                    dismissDialog();
                    break;
                case Constants.M_STATUS_CODE.ERROR_PHONE_FORMAT_WRONG:
                    ToastUtil.showToast(mContext, "手机号码格式错误");
                    break;
                case Constants.M_STATUS_CODE.ERROR_NO_USER:
                    ToastUtil.showToast(mContext, " 用户不存在");
                    // An unknown user leads to backFragment, overtime and remote-login replies
                    // call backToLogin, and the other failures keep the user on this screen.
                    backFragment();
                    break;
                case Constants.M_STATUS_CODE.ERROR_USER_FROZEN:
                    ToastUtil.showToast(mContext, "账户已经冻结");
                    break;
                case Constants.M_STATUS_CODE.ERROR_VERIFICATION_CODE_WRONG:
                    ToastUtil.showToast(mContext, "验证码错误");
                    break;
                case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                    ToastUtil.showToast(mContext, "操作失败");
                    break;
                case Constants.M_STATUS_CODE.ERROR_PHONE_NUMBER_NOT_EXIST:
                    ToastUtil.showToast(mContext, "手机账号不存在");
                    break;
                case Constants.M_STATUS_CODE.ERROR_VERIFICATION_CODE_DISABLED:
                    ToastUtil.showToast(mContext, "验证码已经失效");
                    break;
                case Constants.M_STATUS_CODE.ERROR_OVERTIME:
                    ToastUtil.showToast(mContext, "超时！");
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
