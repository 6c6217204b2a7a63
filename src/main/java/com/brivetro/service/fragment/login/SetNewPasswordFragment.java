/*
 * Lets the user enter and confirm a new password for the phone passed to newInstance, then sends
 * it. Each of the two check boxes toggles whether its own field shows the password as plain text.
 * onClick validates both fields and, when they match, sends the phone with the EncryptUtils.MD5
 * result of the password and shows a progress dialog. onMessageEvent closes the dialog, shows a
 * toast for the result, and calls backToLogin on success, overtime or remote login.
 */
package com.brivetro.service.fragment.login;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.util.EncryptUtils;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;

/**
 * 设置新密码页面
 *
 */
public class SetNewPasswordFragment extends BaseFragment {

    public static final String TAG = "SetNewPasswordFragment";
    /**
     * Bundle key written by newInstance and read in onCreate.
     */
    private static final String PHONE = "phone";


    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.cb_new_pwd)
    CheckBox mCbNewPwd;
    @BindView(R.id.et_new_pwd_confirm)
    EditText mEtNewPwdConfirm;
    @BindView(R.id.cb_new_pwd_confirm)
    CheckBox mCbNewPwdConfirm;


    Unbinder unbinder;

    /**
     * Phone carried over from the verification step, or null if the fragment was created without
     * arguments.
     */
    private String mPhone;


    public static SetNewPasswordFragment newInstance(String phone) {
        SetNewPasswordFragment fragment = new SetNewPasswordFragment();
        Bundle args = new Bundle();
        args.putString(PHONE, phone);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("设置新密码",false,null);
        // get data from Bundle
        if (getArguments() != null) {
            mPhone = getArguments().getString(PHONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_new_password, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Both fields start masked, which matches what each listener applies when its box is
     * unchecked.
     */
    private void initView() {
        // 初始化新密码
        mEtNewPwd.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        mEtNewPwdConfirm.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        mCbNewPwd
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // When checked, HideReturnsTransformationMethod shows the text in plain
                        // form; when unchecked, the password mask returns.
                        if (isChecked) {
                            mEtNewPwd
                                    .setTransformationMethod(HideReturnsTransformationMethod
                                            .getInstance());
                        } else {
                            mEtNewPwd
                                    .setTransformationMethod(PasswordTransformationMethod
                                            .getInstance());
                        }
                        // Moves the cursor to the end of the text after the method changes, so
                        // typing goes on after the last character.
                        CharSequence text = mEtNewPwd.getText();
                        if (text instanceof Spannable) {
                            Spannable spanText = (Spannable) text;
                            Selection.setSelection(spanText, text.length());
                        }
                    }
                });
        // The same toggle for the confirmation field, driven only by its own box.
        mCbNewPwdConfirm
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            mEtNewPwdConfirm
                                    .setTransformationMethod(HideReturnsTransformationMethod
                                            .getInstance());
                        } else {
                            mEtNewPwdConfirm
                                    .setTransformationMethod(PasswordTransformationMethod
                                            .getInstance());
                        }
                        CharSequence text = mEtNewPwdConfirm.getText();
                        if (text instanceof Spannable) {
                            Spannable spanText = (Spannable) text;
                            Selection.setSelection(spanText, text.length());
                        }
                    }
                });
    }

    @Override
    public void onMessageEvent(MessageEventBean event) {
        // Closes the dialog that onClick showed before anything else is handled.
        dismissDialog();
        int result = HelperUtil.getStatusCode(event.getMessage());
        if (result == Constants.M_STATUS_CODE.RESPONSE_OK) {
            switch (event.getHttpAction()) {
                case Constants.M_HTTP_ACTION.ACTION_SET_NEW_PASSWORD:
                    ToastUtil.showToast(mContext, "设置新密码成功");
                    backToLogin();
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
                case Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL:
                    // Here the user stays on the screen to try again; codes not listed do nothing
                    // beyond closing the dialog.
                    ToastUtil.showToast(mContext, "设置新密码失败");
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_finish)
    public void onClick() {
        String newPwd = mEtNewPwd.getText().toString();
        String newPwdConfirm = mEtNewPwdConfirm.getText().toString();
        // Checks run in order and stop at the first failure: empty new password, then empty
        // confirmation, then mismatch. Example: abc and abd give the mismatch toast, while abc
        // twice sends the request.
        if (StringUtils.isEmpty(newPwd)) {
            ToastUtil.showToast(mContext, "请输入新密码！");
        } else if (StringUtils.isEmpty(newPwdConfirm)) {
            ToastUtil.showToast(mContext, "请输入确认密码！");
        } else if (!newPwd.equals(newPwdConfirm)) {
            ToastUtil.showToast(mContext, "确认密码和输入的密码不符！");
        } else {
            // Only the EncryptUtils.MD5 result of the password is sent, together with the phone
            // from the arguments.
            HttpRequestUtil.reqSetNewPwd(mPhone, EncryptUtils.MD5(newPwd));
            showDialog("密码修改中...");
        }
    }
}
