/*
 * Connects ServiceCostFragment's annotated fields to views found in its inflated layout, and sends
 * clicks on three views to the fragment's onClick. The constructor does all the lookups at once,
 * and unbind undoes them by nulling the fragment's fields and removing the listeners. The fragment
 * keeps the returned Unbinder and calls it in onDestroyView.
 */
package com.brivetro.service.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class ServiceCostFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ServiceCostFragment target;

    /**
     * The three click targets are kept here so that unbind can remove their listeners later.
     */
    private View view2131821038;
    private View view2131821029;
    private View view2131821035;

    @UiThread
    public ServiceCostFragment_ViewBinding(final ServiceCostFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing from the layout or has the wrong
        // type.
        target.mLvDevices = Utils.findRequiredViewAsType(source, R.id.lv_devices, "field 'mLvDevices'", ListView.class);
        target.mTvRelativeProducts = Utils.findRequiredViewAsType(source, R.id.tv_relative_products, "field 'mTvRelativeProducts'", TextView.class);
        target.mBtnOkDisable = Utils.findRequiredViewAsType(source, R.id.btn_ok_disable, "field 'mBtnOkDisable'", Button.class);
        // The enabled submit button is both a bound field and a click target, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.btn_ok_enable, "field 'mBtnOkEnable' and method 'onClick'");
        target.mBtnOkEnable = Utils.castView(view, R.id.btn_ok_enable, "field 'mBtnOkEnable'", Button.class);
        view2131821038 = view;
        // Debouncing drops a repeated click that arrives before the previous one has been handled,
        // so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mLlOrderCost = Utils.findRequiredViewAsType(source, R.id.ll_order_cost, "field 'mLlOrderCost'", LinearLayout.class);
        target.mLlPayBefore = Utils.findRequiredViewAsType(source, R.id.ll_pay_before, "field 'mLlPayBefore'", LinearLayout.class);
        target.tv_user_need_pay = Utils.findRequiredViewAsType(source, R.id.tv_user_need_pay, "field 'tv_user_need_pay'", TextView.class);
        // The add-device button and the amount row are click targets only and have no field in the
        // fragment.
        view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'onClick'");
        view2131821029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_money, "method 'onClick'");
        view2131821035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceCostFragment target = this.target;
        // Unbinding twice throws instead of failing silently on null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLvDevices = null;
        target.mTvRelativeProducts = null;
        target.mBtnOkDisable = null;
        target.mBtnOkEnable = null;
        target.mTvMoney = null;
        target.mLlOrderCost = null;
        target.mLlPayBefore = null;
        target.tv_user_need_pay = null;

        // Listeners are cleared before the view references are dropped, so the views no longer
        // call back into the fragment.
        view2131821038.setOnClickListener(null);
        view2131821038 = null;
        view2131821029.setOnClickListener(null);
        view2131821029 = null;
        view2131821035.setOnClickListener(null);
        view2131821035 = null;
    }
}
