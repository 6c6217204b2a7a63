/*
 * Attaches the four TextViews of a HandleRecordAdapter.MyViewHolder to their views in the record
 * row, and clears them again on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by its name.
 */
package com.brivetro.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class HandleRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HandleRecordAdapter.MyViewHolder target;

  @UiThread
  public HandleRecordAdapter$MyViewHolder_ViewBinding(HandleRecordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view is not a TextView,
    // so the layout must hold all four.
    target.tvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_handle_time, "field 'tvHandleTime'", TextView.class);
    target.tvHandleDetail = Utils.findRequiredViewAsType(source, R.id.tv_handle_detail, "field 'tvHandleDetail'", TextView.class);
    target.tvHandleUser = Utils.findRequiredViewAsType(source, R.id.tv_handle_user, "field 'tvHandleUser'", TextView.class);
    target.tvHandleDealer = Utils.findRequiredViewAsType(source, R.id.tv_handle_dealer, "field 'tvHandleDealer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandleRecordAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHandleTime = null;
    target.tvHandleDetail = null;
    target.tvHandleUser = null;
    target.tvHandleDealer = null;
  }
}
