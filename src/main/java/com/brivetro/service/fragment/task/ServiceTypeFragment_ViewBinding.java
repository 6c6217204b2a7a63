/*
 * Connects ServiceTypeFragment's view fields to the views with matching ids in the given layout
 * and sends OK button clicks to its onClick. unbind undoes all of this and may run only once.
 */
package com.brivetro.service.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class ServiceTypeFragment_ViewBinding implements Unbinder {
  private ServiceTypeFragment target;

  private View btnOkButtonView;

  @UiThread
  public ServiceTypeFragment_ViewBinding(final ServiceTypeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must hold all five views.
    target.mLlWashTicket = Utils.findRequiredViewAsType(source, R.id.ll_wash_ticket, "field 'mLlWashTicket'", LinearLayout.class);
    target.mRvServiceType = Utils.findRequiredViewAsType(source, R.id.rv_service_type, "field 'mRvServiceType'", RecyclerView.class);
    target.mTvTicketState = Utils.findRequiredViewAsType(source, R.id.tv_ticket_state, "field 'mTvTicketState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok_button, "field 'mBtnOkButton' and method 'onClick'");
    target.mBtnOkButton = Utils.castView(view, R.id.btn_ok_button, "field 'mBtnOkButton'", Button.class);
    // The button is kept here so its click listener can be removed in unbind.
    btnOkButtonView = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, which
    // keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvServiceTicket = Utils.findRequiredViewAsType(source, R.id.rv_service_ticket, "field 'mRvServiceTicket'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTypeFragment target = this.target;
    // A second call to unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlWashTicket = null;
    target.mRvServiceType = null;
    target.mTvTicketState = null;
    target.mBtnOkButton = null;
    target.mRvServiceTicket = null;

    // Removing the listener stops clicks from reaching the fragment after its views are released.
    btnOkButtonView.setOnClickListener(null);
    btnOkButtonView = null;
  }
}
