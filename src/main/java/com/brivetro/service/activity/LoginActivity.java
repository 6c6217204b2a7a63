/*
 * Hosts the login screen: on creation it clears MainLogic, asks for runtime permissions on Android
 * 6.0 and later, starts a single low-power location fix, and shows LoginFragment in the content
 * frame. The location callback keeps the latest fix in a field that fragments read through
 * getAMapLocation, so that value stays null until the first fix arrives. Toolbar and title setters
 * return the activity so calls can be chained, and the title-bar back button defers to
 * backFragment.
 */
package com.brivetro.service.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.brivetro.service.R;
import com.brivetro.service.base.BaseActivity;
import com.brivetro.service.fragment.login.LoginFragment;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.LogUtil;
import com.yanzhenjie.permission.AndPermission;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_content)
    FrameLayout mLoginContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_login_toolbar)
    FrameLayout mFlLoginToolbar;
    private AMapLocationClient mLocationClient;
    private AMapLocationListener mLocationListener;
    private AMapLocationClientOption mLocationOption;

    private AMapLocation mAMapLocation;//定位获取的位置

    //添加权限
    private void addPermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 23) {//只有android6.0以上要动态申请权限
            // Location, storage and phone-state permissions are requested together; below API 23
            // no request is made at all.
            AndPermission.with(this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE)
                    .send();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each login starts from an empty MainLogic; the main screen it replaces may be destroyed
        // only after the new login has stored its data.
        MainLogic.destory();
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Must be set before initLocation, which takes the application context from mContext.
        mContext = this;
        addPermission();//添加权限
        initLocation();
        mContext = this;
        // Adding it under the tag "LoginFragment" lets getFragment find it later by that same tag.
        mFragmentManager.beginTransaction().replace(R.id.login_content, LoginFragment.newInstance(), "LoginFragment").commit();
    }

    //初始化定位sdk
    private void initLocation() {
        mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        //声明定位回调监听器
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtil.d(aMapLocation.getAddress());
                mAMapLocation = aMapLocation;
            }
        };

        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        // 设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式：低功耗
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 单次定位
        mLocationOption.setOnceLocation(true);
        // 等待wifi刷新后返回最新的定位结果
        mLocationOption.setOnceLocationLatest(true);
        // Address lookup makes each fix carry a readable address, which the callback logs; the
        // network request behind it gives up after 5000 ms.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setHttpTimeOut(5000);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client that initLocation created and started.
        mLocationClient.onDestroy();
    }

    @Override
    public Fragment getFragment(String tag) {
        // Returns null when no fragment in this activity's manager carries the tag.
        return mFragmentManager.findFragmentByTag(tag);
    }

    @OnClick(R.id.ib_title_left)
    public void onClick() {
        backFragment();
    }

    public LoginActivity setToolBarVisible() {
        // The null check makes the call do nothing when the views are not bound yet.
        if (mFlLoginToolbar != null)
            mFlLoginToolbar.setVisibility(View.VISIBLE);
        return this;
    }

    public LoginActivity setTooBarGone() {
        if (mFlLoginToolbar != null)
            mFlLoginToolbar.setVisibility(View.GONE);
        return this;
    }

    public LoginActivity setTitleText(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public AMapLocation getAMapLocation() {
        return mAMapLocation;
    }
}
