/*
 * Runs the settings screen, which shows the app version and offers change password, a version
 * notice, cache clearing, a disclaimer and logout. Logout needs two taps within two seconds. It
 * overwrites the stored password, clears FragmentStack, unbinds the push alias for the stored
 * phone, opens LoginActivity and finishes the host MainActivity.
 */
package com.brivetro.service.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.base.BaseFragment;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.util.CacheUtils;
import com.brivetro.service.util.FileUtil;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.ToastUtil;
import com.igexin.sdk.PushManager;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment {
    public static final String TAG = "SettingFragment";


    @BindView(R.id.tv_app_version)
    TextView mTvAppVersion;
    Unbinder unbinder;
    /**
     * Time of the last logout tap that showed the warning; starting at 0 makes the first tap
     * always warn.
     */
    private long exitTime = 0L;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setToolBar("设置", false, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("设置", false, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mTvAppVersion.setText(HelperUtil.getAppVersionName(mContext));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rl_change_password, R.id.rl_check_version, R.id.rl_clear_cache, R.id.rl_disclaimer, R.id.rl_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_change_password:
                jumpFragment(R.id.fl_content,ChangePasswordFragment.newInstance(),TAG,"ChangePasswordFragment");
                break;
            case R.id.rl_check_version:
                // No version check is made; this notice is always shown.
                ToastUtil.showToast(mContext,"已是最新版本");
                break;
            case R.id.rl_clear_cache:
                FileUtil.cleanExternalCache(mContext);
                ToastUtil.showToast(mContext,"缓存已经清除！");
                break;
            case R.id.rl_disclaimer:
                jumpFragment(R.id.fl_content,DisclaimerFragment.newInstance(),TAG,"DisclaimerFragment");
                break;
            case R.id.rl_logout:
                // With a first tap at 10000 ms, exitTime becomes 10000. A tap at 11500 (1500
                // apart) logs out, while a tap at 12500 (2500 apart) warns again and resets
                // exitTime.
                if (System.currentTimeMillis()-exitTime > 2000) {
                    ToastUtil.showToast(mContext, "再按一次退出当前账户");
                    exitTime = System.currentTimeMillis();
                } else {
                    //退出登录
                    CacheUtils.putString(mContext,Constants.M_CACHE_KEY.LOGIN_PASSWORD,"");
                    FragmentStack.getInstance().clearFragmentStack();
                    String phone = CacheUtils.getString(mContext, Constants.M_CACHE_KEY.LOGIN_PHONE);
                    // The application context is passed rather than the activity, which is
                    // finished right after.
                    PushManager.getInstance().unBindAlias(mContext.getApplicationContext(), phone, true);
                    // The cast requires the host to be MainActivity; any other host throws
                    // ClassCastException.
                    startActivity(new Intent(mContext, LoginActivity.class));
                    ((MainActivity)mContext).finish();
                }
                break;
        }
    }
}
