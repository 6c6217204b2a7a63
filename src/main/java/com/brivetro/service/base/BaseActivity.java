/*
 * Base activity for screens that swap fragments inside one activity, working with the shared
 * FragmentStack that fragments push onto when they jump forward. A back press first tries to undo
 * the latest jump by removing the top fragment and showing the one it hid. Once nothing can be
 * popped, a second press within 2000 ms exits and any slower press shows a toast. Subclasses map
 * tags to fragment instances through getFragment. mFragmentManager is set in onCreate, so the
 * stack methods must not run before it.
 */
package com.brivetro.service.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.brivetro.service.R;
import com.brivetro.service.bean.FragmentStackBean;
import com.brivetro.service.logic.FragmentStack;
import com.brivetro.service.util.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity {

    //全局Fragment管理者
    public FragmentManager mFragmentManager;
    public Context mContext;
    //Http请求返回的消息
    public String mHttpResponse;
    protected long exitTime;

    public BaseActivity() {
        // Starting at 0 means the first exit attempt always toasts, because the current time is
        // far more than 2000 ms past zero.
        exitTime = 0;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取FragmentManager管理者
        mFragmentManager = getSupportFragmentManager();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        //判断当前Fragment以便处理返回键
        //初始主页面不退出,再按一次退出程序.
        if (!"ServiceCostResultFragment".equals(FragmentStack.getInstance().getCurrentFragmentTag())) {
            if (!this.backFragment()) {
                // Example: a press at t that finds nothing to pop toasts and stores t. A second
                // press at t+1500 exits, while a press at t+2500 toasts again and restarts the
                // window.
                if ((System.currentTimeMillis() - this.exitTime) > 2000) {
                    ToastUtil.showToast(mContext, "再按一次退出程序");
                    this.exitTime = System.currentTimeMillis();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Returns true only when an entry was popped and its shown fragment was found. The entry is
     * popped before the lookup, so a missing fragment still drops the entry but returns false, and
     * onBackPressed then takes the exit path.
     */
    public boolean backFragment()
    {
        boolean back = false;

        //获得Fragment堆栈的顶部
        if(FragmentStack.getInstance().getSize() > 0)
        {
            FragmentStackBean mFragmentStackBean = FragmentStack.getInstance().popFragmentStack();
            back = true;
            Fragment fragment = getFragment(mFragmentStackBean.getFragmentShow());
            if(fragment != null)
            {
                //移除当前Fragment
                mFragmentManager.beginTransaction().remove(fragment).commit();
                // The hidden fragment is shown in a second transaction, separate from the removal,
                // and slides in with an entry animation.
                mFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_left_in, 0).show(getFragment(mFragmentStackBean.getFragmentHide())).commit();
            }
            else
            {
                back = false;
            }
        }

        return back;
    }

    /**
     * Pops every entry but removes only the shown fragment of each, without re-showing what it
     * hid, until one entry is left. The last pop goes through backFragment, which also shows that
     * entry's hidden fragment. Example: for entries A→B then B→C, C is removed, then B is removed
     * and A is shown.
     */
    public void clearFragmentStack()
    {
        while (FragmentStack.getInstance().getSize() > 0)
        {
            if (FragmentStack.getInstance().getSize() == 1)
            {
                backFragment();
            } else
            {
                FragmentStackBean mFragmentStackBean = FragmentStack.getInstance().popFragmentStack();
                mFragmentManager.beginTransaction().remove(getFragment(mFragmentStackBean.getFragmentShow())).commit();
            }
        }
    }

    /**
     *	获得 FragmentTag 的Fragment
     * @param fragmentTag Fragment的Tag
     */
    public abstract Fragment getFragment(String fragmentTag);

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
