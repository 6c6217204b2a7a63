/*
 * Immutable pair of tags recording one forward jump: the fragment shown and the fragment hidden
 * behind it.
 */
package com.brivetro.service.bean;

public class FragmentStackBean {
    //显示的Fragment的Tag
    private String mFragmentShow;
    //隐藏的Fragment的Tag
    private String mFragmentHide;

    public String getFragmentShow()
    {
        return mFragmentShow;
    }

    /**
     * Arguments come hide-first, the opposite of the field order.
     */
    public FragmentStackBean(String fragmentHide, String fragmentShow) {
        this.mFragmentShow = fragmentShow;
        this.mFragmentHide = fragmentHide;
    }

    public String getFragmentHide()
    {
        return mFragmentHide;
    }

}
