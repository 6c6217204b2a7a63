/*
 * Lets a signed-in user change their password. onCreateView binds three password fields and their
 * show/hide CheckBoxes, reads the cached login password, and masks the fields. onClick validates
 * the entries against each other and against that cached value, then sends both passwords as MD5
 * hashes and shows a progress dialog. The reply is handled in onMessageEvent, which closes the
 * dialog. On success it blanks the cached password, empties the fragment stack and restarts at the
 * login activity.
 */
package com.brivetro.service.fragment.me;

import android.content.Intent;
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
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.util.CacheUtils;
import com.brivetro.service.util.EncryptUtils;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.HttpRequestUtil;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;

public class ChangePasswordFragment extends BaseFragment {

    public static final String TAG = "ChangePasswordFragment";
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.cb_old_pwd)
    CheckBox mCbOldPwd;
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
     * The cached login password. onClick compares the typed old password against this value, so it
     * is loaded when the view is created, before the button can be pressed.
     */
    private String mPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("修改密码", false, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This runs on every view creation, so a view rebuilt after the cache changes compares
        // against the newer value.
        mPassword = CacheUtils.getString(mContext, Constants.M_CACHE_KEY.LOGIN_PASSWORD);
        // Must follow ButterKnife.bind, because initView works on the bound views.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    /**
     * Starts all three fields masked. Each CheckBox then gets its own listener that switches only
     * its paired field between plain and masked text.
     */
    private void initView() {
        mEtOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtNewPwdConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mCbOldPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // 设置输入框中的密码可见
                if (b) {
                    // 显示密码
                    mEtOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 隐藏密码
                    mEtOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                //切换后将EditText光标置于末尾
                CharSequence charSequence = mEtOldPwd.getText();
                // The cursor moves only when the text is a Spannable, which an EditText's editable
                // text normally is. It then lands after the last character, for example position 8
                // for an 8-character password.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });

        mCbNewPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // 设置输入框中的密码可见
                if (b) {
                    // 显示密码
                    mEtNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 隐藏密码
                    mEtNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                //切换后将EditText光标置于末尾
                CharSequence charSequence = mEtNewPwd.getText();
                // Same cursor handling as the old-password listener, applied to the new-password
                // field.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });

        mCbNewPwdConfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // 设置输入框中的密码可见
                if (b) {
                    // 显示密码
                    mEtNewPwdConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 隐藏密码
                    mEtNewPwdConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                //切换后将EditText光标置于末尾
                CharSequence charSequence = mEtNewPwdConfirm.getText();
                // Same cursor handling again, applied to the confirmation field.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
    }

    @OnClick(R.id.btn_change_pwd)
    public void onClick() {
        String oldPwd = mEtOldPwd.getText().toString();
        String newPwd = mEtNewPwd.getText().toString();
        String newPwdConfirm = mEtNewPwdConfirm.getText().toString();

        // Checks run in order and only the first failure is reported. First come the three
        // emptiness tests, then the old password against the cached one, then new against confirm,
        // then new against old. For example, with a cached abc123, old abc123 and new xyz789 typed
        // twice passes every check. Typing abc123 twice as the new password stops at the last
        // check.
        if (StringUtils.isEmpty(oldPwd)) {
            ToastUtil.showToast(mContext, "请输入原密码！");
        } else if (StringUtils.isEmpty(newPwd)) {
            ToastUtil.showToast(mContext, "请输入新密码！");
        } else if (StringUtils.isEmpty(newPwdConfirm)) {
            ToastUtil.showToast(mContext, "请输入确认密码！");
        } else if (!mPassword.equals(oldPwd)) {
            ToastUtil.showToast(mContext, "输入的原密码有误！");
        } else if (!newPwd.equals(newPwdConfirm)) {
            ToastUtil.showToast(mContext, "确认密码和输入的密码不符！");
        } else if (newPwd.equals(oldPwd)) {
            ToastUtil.showToast(mContext, "新密码和原密码相同！");
        } else {
            if (!StringUtils.isEmpty(oldPwd)) {
                // Both passwords leave this method only as MD5 hashes. The outcome is handled in
                // onMessageEvent under ACTION_CHANGE_PASSWORD.
                HttpRequestUtil.reqChangePwd(EncryptUtils.MD5(oldPwd), EncryptUtils.MD5(newPwd));
            }
            // The dialog opens after the request is started. It is dismissed at the top of
            // onMessageEvent, whatever the status code.
            showDialog("密码修改中...");
        }
    }

    @Override
    public void onMessageEvent(MessageEventBean messageEventBean) {
        // Dismissing first means every outcome closes the dialog, including status codes matched
        // by no branch below. The status code is parsed from the message text by HelperUtil.
        dismissDialog();
        int statusCode = HelperUtil.getStatusCode(messageEventBean.getMessage());
        if (statusCode == Constants.M_STATUS_CODE.RESPONSE_OK) {
            // A success status acts only on the change-password action. Any other action reaching
            // this fragment is ignored.
            switch (messageEventBean.getHttpAction()) {
                // 修改密码成功
                case Constants.M_HTTP_ACTION.ACTION_CHANGE_PASSWORD:
                    ToastUtil.showToast(mContext, "密码修改成功，正在重新登录");
                    // 清空用户的密码
                    CacheUtils.putString(mContext, Constants.M_CACHE_KEY.LOGIN_PASSWORD, "");
                    // The steps run in order: the fragment stack is emptied, the login activity is
                    // started, then the hosting activity is finished. The cast throws
                    // ClassCastException if the context is not a MainActivity.
                    FragmentStack.getInstance().clearFragmentStack();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    // MainActivity的finish()
                    ((MainActivity) mContext).finish();
                    break;
                default:
                    break;
            }
        } else if (statusCode == Constants.M_STATUS_CODE.ERROR_OPERATE_FAIL) {
            ToastUtil.showToast(mContext, "操作失败");
        } else if (statusCode == Constants.M_STATUS_CODE.ERROR_OVERTIME) {
            ToastUtil.showToast(mContext, "账户过期，请重新登录！");
            backToLogin();
        } else if (statusCode == Constants.M_STATUS_CODE.ERROR_LOGIN_REMOTE) {
            ToastUtil.showToast(mContext, "您的账号在异地登录！");
            backToLogin();
        } else if (statusCode == Constants.M_STATUS_CODE.ERROR_OLDER_PASSWORD_DISABLED) {
            ToastUtil.showToast(mContext, "旧密码输入不正确");
        }
    }

}
