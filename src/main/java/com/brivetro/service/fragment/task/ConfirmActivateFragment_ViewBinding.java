/*
 * Connects ConfirmActivateFragment to its layout: the constructor finds each annotated view by id
 * in the inflated source and stores it in the matching fragment field, and it routes taps on the
 * activation button to the fragment's onClick. unbind reverses this by nulling each field and
 * removing the button's listener. It must be called exactly once after binding, because a second
 * call finds target already null and throws.
 */
package com.brivetro.service.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class ConfirmActivateFragment_ViewBinding implements Unbinder {
    private ConfirmActivateFragment target;

    /**
     * The activation button is kept here so unbind can detach its listener after the fragment's
     * fields are cleared.
     */
    private View view2131820896;

    @UiThread
    public ConfirmActivateFragment_ViewBinding(final ConfirmActivateFragment target, View source) {
        this.target = target;

        View view;
        target.mTvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'mTvDeviceSn'", TextView.class);
        target.mTvAppTelephone = Utils.findRequiredViewAsType(source, R.id.tv_app_telephone, "field 'mTvAppTelephone'", TextView.class);
        target.mTvConsumerName = Utils.findRequiredViewAsType(source, R.id.tv_consumer_name, "field 'mTvConsumerName'", TextView.class);
        target.mTvConsumerTelephone = Utils.findRequiredViewAsType(source, R.id.tv_consumer_Telephone, "field 'mTvConsumerTelephone'", TextView.class);
        target.mRlCallCustomer = Utils.findRequiredViewAsType(source, R.id.rl_call_customer, "field 'mRlCallCustomer'", RelativeLayout.class);
        target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'", TextView.class);
        target.mTvOrderBillerName = Utils.findRequiredViewAsType(source, R.id.tv_order_biller_name, "field 'mTvOrderBillerName'", TextView.class);
        target.mTvOrderBIllerTel = Utils.findRequiredViewAsType(source, R.id.tv_order_biller_tel, "field 'mTvOrderBIllerTel'", TextView.class);
        // The button is looked up once and used both for the field and for the click hook; the
        // description names both so a missing id reports what needed it.
        view = Utils.findRequiredView(source, R.id.btn_start_activate, "field 'mBtnStartActivate' and method 'onClick'");
        target.mBtnStartActivate = Utils.castView(view, R.id.btn_start_activate, "field 'mBtnStartActivate'", Button.class);
        view2131820896 = view;
        // ButterKnife's debouncing listener drops taps that arrive while an earlier tap is still
        // being handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvTraceableCode = Utils.findRequiredViewAsType(source, R.id.tv_customer_traceable_code, "field 'tvTraceableCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmActivateFragment target = this.target;
        // Clearing target first makes a repeated unbind fail fast instead of nulling fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDeviceSn = null;
        target.mTvAppTelephone = null;
        target.mTvConsumerName = null;
        target.mTvConsumerTelephone = null;
        target.mRlCallCustomer = null;
        target.mTvOrderCreateTime = null;
        target.mTvOrderBillerName = null;
        target.mTvOrderBIllerTel = null;
        target.mBtnStartActivate = null;
        target.tvTraceableCode = null;

        // Removing the listener stops a tap on a view that is still alive from calling onClick on
        // an unbound fragment.
        view2131820896.setOnClickListener(null);
        view2131820896 = null;
    }
}
