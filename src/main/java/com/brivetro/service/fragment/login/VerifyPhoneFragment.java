/*
 * Handles the phone-number step of the login flow. onCreateView inflates the layout and binds the
 * phone field and the next button, and the button's onClick checks the entered number before
 * moving on. A number that passes every check goes to LoginIdentifyCodeFragment, which is shown in
 * the login_content container. The toolbar title is set in onCreate and set again whenever the
 * fragment becomes visible after being hidden.
 */
package com.brivetro.service.fragment.login;

import android.os.Bundle;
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
import com.brivetro.service.util.RegexUtils;
import com.brivetro.service.util.ToastUtil;

public class VerifyPhoneFragment extends BaseFragment {

    public static final String TAG = "VerifyPhoneFragment";
    private String mPhone;

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;
    /**
     * Assigned in onCreateView and released in onDestroyView, so onDestroyView relies on
     * onCreateView having run first.
     */
    Unbinder unbinder;

    public VerifyPhoneFragment() {
        // Required empty public constructor
    }

    public static VerifyPhoneFragment newInstance() {
        return new VerifyPhoneFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("手机验证", false, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("手机验证", false, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_phone_password, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_next_step)
    public void onClick() {
        mPhone = mEtPhone.getText().toString();
        // Checks run in order and only the first failure is shown: empty, then not exactly 11
        // characters, then the pattern. The pattern needs a leading 1, a second digit of 3, 4, 5,
        // 7 or 8, and nine more digits. For example, 13812345678 passes all three, while
        // 12812345678 fails only the pattern.
        if (mPhone.length() == 0) {
            ToastUtil.showToast(mContext, "请输入手机号");
        } else if (mPhone.length() != 11) {
            ToastUtil.showToast(mContext, "输入的手机号码位数错误");
        } else if (!RegexUtils.isMatch(mPhone, "^1(3|4|5|7|8){1}[0-9]{9}$")) {
            ToastUtil.showToast(mContext, "输入的手机号码格式错误");
        } else {
            // 跳转到验证码页面
            jumpFragment(R.id.login_content, LoginIdentifyCodeFragment.newInstance(mPhone),
                    VerifyPhoneFragment.TAG, "LoginIdentifyCodeFragment");
        }
    }

}
