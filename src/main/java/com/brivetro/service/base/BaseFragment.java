/*
 * Base fragment that gives screens progress dialogs, forward and back navigation through the
 * shared FragmentStack, toolbar setup on the host, and EventBus delivery. jumpFragment adds the
 * next fragment, hides this one and pushes the pair of tags, and the host activity's backFragment
 * later pops that pair to undo the move. mFragmentManager and mContext come from the host activity
 * in onCreate, so these helpers rely on that having run. Several casts assume the host is
 * MainActivity, LoginActivity or a BaseActivity. Events reach onMessageEvent on the main thread
 * only between onStart and onStop.
 */
package com.brivetro.service.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brivetro.service.R;
import com.brivetro.service.activity.LoginActivity;
import com.brivetro.service.activity.MainActivity;
import com.brivetro.service.bean.FragmentStackBean;
import com.brivetro.service.bean.MessageEventBean;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.util.HelperUtil;
import com.brivetro.service.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment {

    //Fragment管理者
    protected FragmentManager mFragmentManager;

    protected Context mContext;

    /**
     * Holds at most one dialog at a time; both show methods dismiss it and replace it.
     */
    private ProgressDialog mProgressDialog = null;

    /**
     * Does nothing when offline or the message is empty. Each call closes the dialog shown before
     * and builds a new one in its place, so dismissDialog reaches the one on screen.
     */
    public void showDialog(String message){

        //检查网络获取
        if(!HelperUtil.isNetworkConnected(mContext) || StringUtils.isEmpty(message)){
            return ;
        }else {
            dismissDialog();
            mProgressDialog= new ProgressDialog(mContext);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

    /**
     * Same offline and empty-title skip as showDialog, but with a horizontal bar sized by max.
     * Touching outside does not close it, while the back key can.
     */
    public void showProgressDialog(String title,int max){
        //检查网络获取
        if(!HelperUtil.isNetworkConnected(mContext) || StringUtils.isEmpty(title)){
            return ;
        }else {
            dismissDialog();
            mProgressDialog= new ProgressDialog(mContext);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setTitle(title);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setMax(max);
            mProgressDialog.show();
        }
    }

    /**
     * Needs a dialog made by one of the show methods first, since the field starts null. Max is
     * reset on every call, so updateDialog("…", 30, 120) shows 30 of 120.
     */
    public void updateDialog(String message,int progress,int max ) {
        mProgressDialog.setMessage(message);
        mProgressDialog.setProgress(progress);
        mProgressDialog.setMax(max);
    }

    /**
     * The reference is kept after dismissing, so a later call dismisses the same dialog again.
     */
    public void dismissDialog(){
        if(mProgressDialog!=null){
            mProgressDialog.dismiss();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取FragmentManager管理者


        mFragmentManager = getActivity().getSupportFragmentManager();
        // The host activity is stored as the context, and the instanceof checks below branch on
        // it.
        mContext = getActivity();
    }

    /**
     * Only valid when the host is MainActivity, because of the cast.
     */
    public void dismissContent()
    {
        ((MainActivity)mContext).showContent(false);
    }

    //返回上一个Fragment
    public void backFragment()
    {
        // Delegates to the host's stack unwinding; under any other host the call does nothing.
        if (mContext instanceof  MainActivity) {
            ((MainActivity)mContext).backFragment();
        } else if (mContext instanceof LoginActivity)
        {
            ((LoginActivity)mContext).backFragment();
        }
    }

    //跳转下一个Fragment

    /**
     *
     * @param content 碎片容器ID
     * @param fragment 被调转的碎片
     * @param fragmentThisTag 现在的碎片的Tag
     * @param fragmentTag 要调转的碎片的Tag
     */
    public void jumpFragment(int content, BaseFragment fragment, String fragmentThisTag, String fragmentTag)
    {
        // The new fragment is added under fragmentTag and hidden in a separate transaction. The
        // pushed bean takes (hide, show), so backFragment later removes fragmentTag and shows
        // fragmentThisTag again. Example: a jump from "A" to "B" pushes hide A, show B, and a back
        // press removes B and shows A.
        mFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, 0)
                .add(content, fragment, fragmentTag)
                .commit();

        mFragmentManager.beginTransaction().setCustomAnimations
                (R.anim.slide_left_out, 0).hide(this).commit();
        //进入堆栈
        FragmentStack.getInstance().pushFragmentStack(new
                FragmentStackBean(fragmentThisTag, fragmentTag));

    }

    @Override
    public void onStart() {
        super.onStart();
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)   //在ui线程执行
    public void onMessageEvent(MessageEventBean MessageEvent) {

    }



    //设置toolbar
    public void setToolBar(String title,boolean isMain, String rightText)
    {
        // Four cases. A main screen hides the back arrow and shows the navigation, and a
        // sub-screen does the reverse. The right button appears only when rightText is non-empty.
        // A main screen with empty rightText falls to the final else.
        if(mContext instanceof MainActivity) {
            if (isMain && !StringUtils.isEmpty(rightText)) {
                ((MainActivity)getActivity()).setArrowBackGone().setRightBtnVisible(rightText).setNavigationVisible().setTitleText(title);
            } else if (!isMain && StringUtils.isEmpty(rightText))
            {
                ((MainActivity)getActivity()).setArrowBackVisible().setNavigationGone().setRightBtnGone().setTitleText(title);
            } else if (!isMain && !StringUtils.isEmpty(rightText)) {
                ((MainActivity)getActivity()).setArrowBackVisible().setNavigationGone().setRightBtnVisible(rightText).setTitleText(title);
            } else {
                ((MainActivity)getActivity()).setArrowBackGone().setNavigationVisible().setRightBtnGone().setTitleText(title);
            }
        } else if(mContext instanceof LoginActivity)
        {
            // Under LoginActivity a sub-screen shows the toolbar with the title, while a main
            // screen hides the toolbar and ignores the title.
            if(!isMain)
            {
                ((LoginActivity)getActivity()).setToolBarVisible().setTitleText(title);
            } else
            {
                ((LoginActivity)getActivity()).setTooBarGone();
            }
        }
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void showErrorPage(boolean showError)
    {

    }

    //返回到主Fragment
    public void backToMain()
    {
        // Needs the host to be a BaseActivity. Its clearFragmentStack removes every pushed
        // fragment and shows the one hidden by the first jump.
        FragmentStack.getInstance().getSize();
        ((BaseActivity)mContext).clearFragmentStack();
    }

    //返回到登陆页面
    public void backToLogin() {

        // From MainActivity the stack is cleared, LoginActivity is started and the current
        // activity finishes, once: other started fragments given the same reply find it finishing.
        // From LoginActivity it unwinds to the bottom fragment.
        if (mContext instanceof MainActivity && !getActivity().isFinishing()) {
            // Only the shared stack entries are dropped here; the fragments themselves are not
            // removed, and LoginActivity starts with an empty stack.
            FragmentStack.getInstance().clearFragmentStack();
            startActivity(new Intent(mContext, LoginActivity.class));
            getActivity().finish();

        } else if (mContext instanceof LoginActivity) {
            backToMain();
        }
    }

}
