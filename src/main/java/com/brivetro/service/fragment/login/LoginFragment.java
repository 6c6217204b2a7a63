/*
 * Shows the login screen, fills it from the phone and password in CacheUtils, and either logs in
 * at once or waits for the user. initData sets mPixel and the cached values. When both values
 * exist and MainLogic reports auto-login on, it sends the login request with the splash layer
 * still visible; otherwise it hides the splash. A sign-in press copies the fields into mPhone and
 * mPassword and goes through verifyAccount. onMessageEvent reads the reply: success caches the
 * values, opens MainActivity and binds a push alias to the phone, while any failure hides the
 * splash and shows a toast.
 */
package com.brivetro.service.fragment.login;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.push.PushIntentService;
import com.brivetro.service.util.CacheUtils;
import com.brivetro.service.util.EncryptUtils;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;
import com.igexin.sdk.PushManager;

/**
 * 登录页面
 *
 */
public class LoginFragment extends BaseFragment {

    public static final String TAG = "LoginFragment";
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;

    @BindView(R.id.fl_splash)
    FrameLayout mFlSplash;

    private Intent mIntent;
    Unbinder unbinder;
    /**
     * Phone and password last used. They are filled from the cache in initData or from the edit
     * texts on a sign-in press, and written back to the cache only after a successful login reply.
     */
    private String mPhone;
    private String mPassword;
    /**
     * Screen size as width x height, for example 1080x1920, sent with every login request.
     */
    private String mPixel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NotificationManager manager = (NotificationManager)getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        //清除之前的通知栏消息
        manager.cancel(PushIntentService.NOTIFICATION_ID);
        setToolBar("",true,null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, which are null afterwards, so nothing may touch them after
        // this.
        unbinder.unbind();
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Restores the empty toolbar when the fragment is shown again, since the other
            // login-flow fragments set their own titles.
            setToolBar("",true,null);
        }
    }

    @SuppressLint("NewApi")
    private void initData() {
        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
        int width = mDisplayMetrics.widthPixels;
        int height = mDisplayMetrics.heightPixels;
        mPixel = width + "x" + height;

        mPhone = CacheUtils.getString(mContext, Constants.M_CACHE_KEY.LOGIN_PHONE);
        mPassword = CacheUtils.getString(mContext, Constants.M_CACHE_KEY.LOGIN_PASSWORD);
        if (!StringUtils.isEmpty(mPhone)) {
            mEtPhone.setText(mPhone);
            mEtPhone.setHint("");
        }
        if (!StringUtils.isEmpty(mPassword)) {
            mEtPassword.setText(mPassword);
            mEtPassword.setHint("");
        }
        // Auto-login needs both cached values and the MainLogic flag. The flag is switched off
        // right after sending, so a later visit to this screen waits for the user. Example: a
        // cached phone with an empty cached password takes the else branch and hides the splash.
        if (!StringUtils.isEmpty(mPhone) && !StringUtils.isEmpty(mPassword) && MainLogic.getIns().isAutoLogin()) {
            // The password goes through EncryptUtils.MD5 before sending, while mPassword keeps the
            // typed value for caching.
            HttpRequestUtil.reqLogin(mPhone, EncryptUtils.MD5(mPassword), mPixel, HelperUtil.getAppVersionName(mContext));
            MainLogic.getIns().setAutoLogin(false);
        } else {
            // The splash stays up during auto-login and is hidden either here or by a failure
            // reply in onMessageEvent.
            mFlSplash.setVisibility(View.GONE);
        }
    }

    private void verifyAccount() {
        // The phone is checked first, so with both fields empty only the phone toast appears, and
        // no request is sent until both are non-empty.
        if (StringUtils.isEmpty(mPhone)) {
            ToastUtil.showToast(mContext, "手机号码不能为空！");
        } else if (StringUtils.isEmpty(mPassword)) {
            ToastUtil.showToast(mContext, "密码不能为空！");
        } else {
            HttpRequestUtil.reqLogin(mPhone, EncryptUtils.MD5(mPassword), mPixel, HelperUtil.getAppVersionName(mContext));
            // The dialog is closed by onMessageEvent, either on failure or inside the delayed
            // navigation step.
            showDialog("正在登录...");
        }
    }

    @OnClick({R.id.btn_phone_sign_in_button, R.id.btn_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_phone_sign_in_button://登录
                // Reads the edit texts at press time, replacing the cached values that initData
                // loaded.
                mPhone = mEtPhone.getText().toString();
                mPassword = mEtPassword.getText().toString();
                verifyAccount();
                break;
            case R.id.btn_forget_password://忘记密码
                jumpFragment(R.id.login_content, VerifyPhoneFragment.newInstance(), TAG, "VerifyPhoneFragment");
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessageEvent(MessageEventBean event) {
        // Replies are ignored while this fragment is hidden, so a reply that arrives while another
        // fragment is shown over it triggers no login handling here.
        if (!isHidden()) {
            int result = HelperUtil.getStatusCode(event.getMessage());
            if (result == Constants.M_STATUS_CODE.RESPONSE_OK) {
                switch (event.getHttpAction()) {
                    case Constants.M_HTTP_ACTION.ACTION_LOGIN:
                        String itemListJson = event.getMessage();
                        // The login reply body is handed to HelperUtil.parseTaskList before any
                        // navigation.
                        HelperUtil.parseTaskList(itemListJson);

                        // Caching only after success means the next prefill uses values the server
                        // has accepted.
                        CacheUtils.putString(mContext, Constants.M_CACHE_KEY.LOGIN_PHONE, mPhone);
                        CacheUtils.putString(mContext, Constants.M_CACHE_KEY.LOGIN_PASSWORD, mPassword);

                        // After 1000 ms the location is sent if LoginActivity holds one. Because
                        // mContext is cast to LoginActivity, this fragment must be hosted by that
                        // activity.
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                AMapLocation mAMapLocation = ((LoginActivity) mContext).getAMapLocation();
                                if (mAMapLocation != null) {
                                    HttpRequestUtil.reqCommitLocation("", HelperUtil.getLocation(mAMapLocation));
                                }
                            }
                        }, 1000);

                        // After 800 ms MainActivity starts and LoginActivity finishes with the
                        // hold and zoom_in_exit animations, then the dialog closes. This runs 200
                        // ms before the location step above.
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                mIntent = new Intent(mContext, MainActivity.class);
                                startActivity(mIntent);
                                ((LoginActivity) mContext).overridePendingTransition(R.anim.hold, R.anim.zoom_in_exit);
                                ((LoginActivity) mContext).finish();
                                dismissDialog();
                            }
                        }, 800);
                        // Binds the push alias to the phone straight away, without waiting for
                        // either delayed step.
                        PushManager.getInstance().bindAlias(mContext.getApplicationContext(),mPhone);
                        break;
                    default:
                        break;
                }
            } else {
                // Every failure closes the dialog and hides the splash, so a failed auto-login
                // leaves the user at the prefilled form.
                dismissDialog();
                switch (result) {
                    case Constants.M_STATUS_CODE.ERROR_ACCESS_NET:
                        ToastUtil.showToast(mContext, "请重新连接网络");
                        mFlSplash.setVisibility(View.GONE);
                        break;
                    case Constants.M_STATUS_CODE.ERROR_PHONE_FORMAT_WRONG:
                        ToastUtil.showToast(mContext, "手机号码格式错误");
                        mFlSplash.setVisibility(View.GONE);
                        break;
                    case Constants.M_STATUS_CODE.ERROR_NO_USER:
                        ToastUtil.showToast(mContext, "用户不存在");
                        mFlSplash.setVisibility(View.GONE);
                        break;
                    case Constants.M_STATUS_CODE.ERROR_PASSWORD_WRONG:
                        ToastUtil.showToast(mContext, "密码错误");
                        mFlSplash.setVisibility(View.GONE);
                        break;
                    case Constants.M_STATUS_CODE.ERROR_USER_FROZEN:
                        ToastUtil.showToast(mContext, "账户已经冻结");
                        mFlSplash.setVisibility(View.GONE);
                        break;
                    case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                        ToastUtil.showToast(mContext, "操作失败");
                        mFlSplash.setVisibility(View.GONE);
                        break;
                    // Codes not listed get the same generic toast as ERROR_OPERATE_FAIL.
                    default:
                        ToastUtil.showToast(mContext, "操作失败");
                        mFlSplash.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }
}
