/*
 * Keeps one process-wide stack of FragmentStackBean entries, each holding the tag of a hidden
 * fragment and the tag shown in its place. Pushing adds at the end and popping removes from the
 * end, so the last entry's show tag is the current fragment and its hide tag the one before it. On
 * an empty stack both tag queries fall back to Constants.M_GLOBAL.TAG_MAIN.
 */
package com.brivetro.service.logic;

import com.brivetro.service.bean.FragmentStackBean;
import com.brivetro.service.constant.Constants;

import java.util.ArrayList;

/**
 * 管理activity中的fragment栈
 */

public class FragmentStack {

    private ArrayList<FragmentStackBean> mFragmentStack;
    private static FragmentStack instance;

    private FragmentStack() {
        mFragmentStack = new ArrayList<>();
    }

    /**
     * 用单例模式
     */
    public synchronized static FragmentStack getInstance() {
        // Being synchronized, two first callers cannot each create their own instance.
        if (instance == null) {
            instance = new FragmentStack();
        }
        return instance;
    }

    @Override
    public String toString() {
        String result = "FragmentStack: ";
        for (FragmentStackBean f : mFragmentStack) {
            // Entries print oldest first as hide:show, e.g. "FragmentStack: (A:B)(B:C)".
            result += "(" + f.getFragmentHide() + ":" + f.getFragmentShow() + ")";
        }
        return result;
    }

    /**
     * 入栈
     */
    public void pushFragmentStack(FragmentStackBean stackBean) {
        if (mFragmentStack == null) {
            mFragmentStack = new ArrayList<>();
        }
        mFragmentStack.add(stackBean);
    }

    /**
     * 出栈
     */
    public FragmentStackBean popFragmentStack() {
        // An empty stack returns null, so callers must check before using the bean.
        FragmentStackBean removeLast = null;
        if (mFragmentStack != null && mFragmentStack.size() != 0) {
            removeLast = mFragmentStack.get(mFragmentStack.size() - 1);
            mFragmentStack.remove(mFragmentStack.size() - 1);
        }
        return removeLast;
    }

    /**
     * 清空
     */
    public void clearFragmentStack() {
        if (mFragmentStack != null && mFragmentStack.size() != 0) {
            mFragmentStack.clear();
        }
    }

    /**
     * 得到栈大小
     */
    public int getSize() {
        if (mFragmentStack != null && mFragmentStack.size() != 0) {
            return mFragmentStack.size();
        }
        return 0;
    }

    /**
     * 获取栈顶 fragment 的show的 tag
     */
    public String getCurrentFragmentTag() {
        if (getSize() <= 0) {
            return Constants.M_GLOBAL.TAG_MAIN;
        }
        // With entries (A:B) then (B:C), this gives C and getPreFragmentTag gives B.
        return mFragmentStack.get(getSize() - 1).getFragmentShow();
    }

    /**
     * 获取栈顶 fragment 的hide的 tag
     */
    public String getPreFragmentTag() {
        if (getSize() <= 0) {
            return Constants.M_GLOBAL.TAG_MAIN;
        }
        return mFragmentStack.get(getSize() - 1).getFragmentHide();
    }

}
