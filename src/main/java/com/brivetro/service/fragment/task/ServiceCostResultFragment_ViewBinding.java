/*
 * Connects ServiceCostResultFragment's three text fields to views in its layout, and sends clicks
 * on the receipt button to the fragment's no-argument onClick. The constructor does the lookups,
 * and unbind nulls the fields and removes the listener.
 */
package com.brivetro.service.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class ServiceCostResultFragment_ViewBinding implements Unbinder {
    private ServiceCostResultFragment target;

    /**
     * Kept so that unbind can remove the receipt button's listener.
     */
    private View view2131820779;

    @UiThread
    public ServiceCostResultFragment_ViewBinding(final ServiceCostResultFragment target,
                                                 View source) {
        this.target = target;

        View view;
        target.mTvMaintenancePerson = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_person, "field 'mTvMaintenancePerson'", TextView.class);
        target.mTvWashTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_wash_ticket_count, "field 'mTvWashTicketCount'", TextView.class);
        target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
        // The receipt button is a click target only and is not stored in the fragment.
        view = Utils.findRequiredView(source, R.id.btn_receipt, "method 'onClick'");
        view2131820779 = view;
        // Debounced, so repeated taps before the click is handled do not open the completion
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceCostResultFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvMaintenancePerson = null;
        target.mTvWashTicketCount = null;
        target.mTvCost = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // into the fragment.
        view2131820779.setOnClickListener(null);
        view2131820779 = null;
    }
}
