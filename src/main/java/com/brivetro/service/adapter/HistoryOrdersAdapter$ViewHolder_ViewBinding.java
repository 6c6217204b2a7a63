/*
 * Assigns the holder's four TextViews from the item view when ButterKnife.bind runs in the
 * holder's constructor. A missing id or a view of another type makes it throw. unbind nulls the
 * fields and clears target, so calling it twice throws IllegalStateException.
 */
package com.brivetro.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;

/**
 * Binds the four views of HistoryOrdersAdapter.ViewHolder by id.
 */
public class HistoryOrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryOrdersAdapter.ViewHolder target;

  @UiThread
  public HistoryOrdersAdapter$ViewHolder_ViewBinding(HistoryOrdersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mTvCustomerName'", TextView.class);
    target.mTvOrderProduct = Utils.findRequiredViewAsType(source, R.id.tv_order_product, "field 'mTvOrderProduct'", TextView.class);
    target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before target is cleared, so the fields can still be nulled afterwards.
    HistoryOrdersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderId = null;
    target.mTvCustomerName = null;
    target.mTvOrderProduct = null;
    target.mTvOrderCreateTime = null;
  }
}
