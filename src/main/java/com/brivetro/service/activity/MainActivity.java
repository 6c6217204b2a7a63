/*
 * Runs the main screen: a pager with task, helper and me pages, switched by the bottom navigation,
 * under a shared title bar whose back arrow, right button, title and navigation bar are toggled
 * through chainable setters. A tap on the right button is routed by the tag FragmentStack reports
 * as current, either posting a TITLE_RIGHT_BTN event on EventBus or opening a popup whose choice
 * is posted the same way. The activity also receives geocode search results and hands them to the
 * fragment tagged MapFragment. A cached IS_MAINACTIVITY flag is set true on creation and false on
 * destruction.
 */
package com.brivetro.service.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.brivetro.service.R;
import com.brivetro.service.adapter.MainFragmentPagerAdapter;
import com.brivetro.service.base.BaseActivity;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.constant.Constants;
import com.brivetro.service.fragment.helper.HelperFragment;
import com.brivetro.service.fragment.me.MeFragment;
import com.brivetro.service.fragment.task.MapFragment;
import com.brivetro.service.fragment.task.TaskFragment;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.logic.MainLogic;
import com.brivetro.service.util.CacheUtils;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.LogUtil;
import com.brivetro.service.util.StringUtils;
import com.brivetro.service.util.ToastUtil;
import com.brivetro.service.view.NoScrollViewPager;
import com.view.PopupMenuView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @BindView(R.id.btn_right_title)
    Button mBtnRightTitle;
    @BindView(R.id.viewpager_main)
    NoScrollViewPager mViewpagerMain;
    @BindView(R.id.navigation)
    BottomNavigationView mNavigation;

    private PopupMenuView mPopupMenuView;
    /**
     * Pages in fixed order: index 0 task, 1 helper, 2 me; the navigation switch and getFragment
     * both rely on these indexes.
     */
    private ArrayList<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initData();
        // Marks the main screen as running in the cache until onDestroy writes false.
        CacheUtils.putBoolean(this, Constants.M_CACHE_KEY.IS_MAINACTIVITY, true);
        LogUtil.i("设置true");
    }

    public void showContent(boolean show) {
        if (show) {
            mFlContent.setVisibility(View.VISIBLE);
        } else {
            mFlContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag set in onCreate so the cache no longer marks the main screen as running.
        CacheUtils.putBoolean(this, Constants.M_CACHE_KEY.IS_MAINACTIVITY, false);
        LogUtil.i("设置false");
    }

    public void initData() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mContext = this;
        mNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The starting state matches the task page shown first: its title, the visible "刷新工单"
        // refresh button, and no back arrow.
        mTvTitle.setText(R.string.title_task_top);
        mBtnRightTitle.setVisibility(View.VISIBLE);
        mBtnRightTitle.setText("刷新工单");
        mIbTitleLeft.setVisibility(View.GONE);
        initViewPager();
    }

    private void initViewPager() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(TaskFragment.newInstance());
        mFragmentList.add(HelperFragment.newInstance());
        mFragmentList.add(MeFragment.newInstance());
        mViewpagerMain.setAdapter(new MainFragmentPagerAdapter(mFragmentManager, mFragmentList));
        // Index 0 is selected explicitly so the pager starts on the task page that matches the
        // initial title.
        mViewpagerMain.setCurrentItem(0);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Each branch sets the title, moves the pager to the matching index and shows the
            // right button only on the task page; returning true marks the item selected, while an
            // unknown id returns false and leaves the selection as it was.
            switch (item.getItemId()) {
                case R.id.navigation_task:
                    mTvTitle.setText(R.string.title_task_top);
                    mViewpagerMain.setCurrentItem(0);
                    mBtnRightTitle.setVisibility(View.VISIBLE);
                    return true;
                case R.id.navigation_helper:
                    mTvTitle.setText(R.string.title_helper_top);
                    mViewpagerMain.setCurrentItem(1);
                    mBtnRightTitle.setVisibility(View.GONE);
                    return true;
                case R.id.navigation_me:
                    mTvTitle.setText(R.string.title_me_top);
                    mViewpagerMain.setCurrentItem(2);
                    mBtnRightTitle.setVisibility(View.GONE);
                    return true;
            }
            return false;
        }
    };

    /**
     * 根据手机分辨率从dp的单位 转成为px
     */
    public int dip2px(Context context, float dipValue) {
        // Adding 0.5 before truncation rounds to the nearest pixel: at density 2.75, 114 dp gives
        // 313.5 + 0.5 = 314 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @OnClick({R.id.ib_title_left, R.id.btn_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                backFragment();
                break;
            case R.id.btn_right_title:
                // The right button's meaning depends on the current screen: the main tag posts the
                // RIGHTMAIN action, task detail opens the popup menu, service cost posts its own
                // action, and any other tag does nothing.
                String currentFragmentTag = FragmentStack.getInstance().getCurrentFragmentTag();

                if (currentFragmentTag.equals(Constants.M_GLOBAL.TAG_MAIN)) {//表示这是主界面
                    EventBus.getDefault().post(new MessageEventBean(HelperUtil.getMessageMyAction("RIGHTMAIN"), Constants.M_ACTION.TITLE_RIGHT_BTN));
                } else if (currentFragmentTag.equals("TaskDetailFragment")) {//工单详情
                    showPopMenu();
                } else if (currentFragmentTag.equals("ServiceCostFragment")) {//服务费用确认
                    EventBus.getDefault().post(new MessageEventBean(HelperUtil.getMessageMyAction("RIGHTServiceCostFragment"), Constants.M_ACTION.TITLE_RIGHT_BTN));
                }
                break;
        }
    }

    private void showPopMenu() {
        // Statuses 10, 11 and 12 choose which actions the task detail menu offers; other values
        // build no new menu.
        int popmenuStatus = MainLogic.getIns().getPopMenuStatus();
        if (popmenuStatus == 10) {//弹出 转交工单 处理登记
            mPopupMenuView = new PopupMenuView(this, new String[]{"转交工单", "处理登记"}, null);
            mPopupMenuView.setOnMenuItemClickListener(new PopupMenuView.OnMenuItemClickListener() {
                @Override
                public void onClickItem(int position) {
                    // Positions are mapped onto the command numbers of the three-item menu, so
                    // "处理登记" at position 1 still sends command 2.
                    if (position == 0) {
                        sendPopMenuMessage(0);
                    } else {
                        sendPopMenuMessage(2);
                    }
                }
            });
        } else if (popmenuStatus == 11) {//显示 转交工单 远程完工 处理登记
            mPopupMenuView = new PopupMenuView(this, new String[]{"转交工单", "远程完工", "处理登记"}, null);
            mPopupMenuView.setOnMenuItemClickListener(new PopupMenuView.OnMenuItemClickListener() {
                @Override
                public void onClickItem(int position) {
                    // Here the items line up with the command numbers, so the position is sent as
                    // is: 0 transfer, 1 remote completion, 2 handle registration.
                    sendPopMenuMessage(position);
                }
            });
        } else if (popmenuStatus == 12) {//显示 处理登记
            mPopupMenuView = new PopupMenuView(this, new String[]{"处理登记"}, null);
            mPopupMenuView.setOnMenuItemClickListener(new PopupMenuView.OnMenuItemClickListener() {
                @Override
                public void onClickItem(int position) {
                    sendPopMenuMessage(2);
                }
            });
        }

        // The negative x offset of 114 dp shifts the popup left of the right button's left edge.
        if (mPopupMenuView != null)
            mPopupMenuView.showAsDropDown(mBtnRightTitle, -dip2px(this, 114), 0);
    }

    public void sendPopMenuMessage(int cmd) {
        // The command is appended to the action name, e.g. cmd 2 gives "RIGHTTaskDetailFragment2",
        // so each menu item yields a distinct action.
        EventBus.getDefault().post(new MessageEventBean(HelperUtil.getMessageMyAction("RIGHTTaskDetailFragment" + cmd), Constants.M_ACTION.TITLE_RIGHT_BTN));
    }

    public MainActivity setNavigationGone() {
        mNavigation.setVisibility(View.GONE);
        return this;
    }

    public MainActivity setNavigationVisible() {
        mNavigation.setVisibility(View.VISIBLE);
        return this;
    }

    public MainActivity setArrowBackVisible() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        return this;
    }

    public MainActivity setArrowBackGone() {
        if (mIbTitleLeft != null)
            mIbTitleLeft.setVisibility(View.GONE);
        return this;
    }

    public MainActivity setRightBtnGone() {
        mBtnRightTitle.setVisibility(View.GONE);
        return this;
    }

    public MainActivity setRightBtnVisible(String content) {
        // Empty content still shows the button, just with a blank label.
        if (!StringUtils.isEmpty(content)) {
            mBtnRightTitle.setText(content);
        } else {
            mBtnRightTitle.setText("");
        }
        mBtnRightTitle.setVisibility(View.VISIBLE);
        return this;
    }


    public MainActivity setTitleText(String title) {
        mTvTitle.setText(title);
        return this;
    }

    @Override
    public Fragment getFragment(String tag) {
        // The three tab pages come from the pager list rather than a tag lookup; every other tag,
        // such as MapFragment, goes through the fragment manager and may come back null.
        if (tag.equals("TaskFragment")) {
            return mFragmentList.get(0);
        } else if (tag.equals("HelperFragment")) {
            return mFragmentList.get(1);
        } else if (tag.equals("MeFragment")) {
            return mFragmentList.get(2);
        } else {
            return mFragmentManager.findFragmentByTag(tag);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // 1000 is AMap's search success code; only the first geocoded address is passed on to the
        // map fragment.
        if (rCode == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                ((MapFragment) getFragment("MapFragment")).onGeocodeSearched(address);
            } else {
                ((MapFragment) getFragment("MapFragment")).dismissDialog();
                // A successful search with no address closes the fragment's dialog and reports no
                // result, without showing the location-error view.
                ToastUtil.showToast(MainActivity.this, "没有结果");
            }
        } else {
            ((MapFragment) getFragment("MapFragment")).dismissDialog();
            ((MapFragment) getFragment("MapFragment")).showLocationError();
            // Any non-success code closes the dialog, shows the fragment's location error and
            // toasts a failure.
            ToastUtil.showToast(MainActivity.this, "定位失败");
        }
    }
}
