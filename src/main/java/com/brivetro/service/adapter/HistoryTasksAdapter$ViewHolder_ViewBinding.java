/*
 * Attaches the seven views of a HistoryTasksAdapter.ViewHolder to the history-task row and clears
 * them on unbind. That includes the product container that the adapter shows or hides.
 * ButterKnife.bind in the holder's constructor finds this class by its name.
 */
package com.brivetro.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class HistoryTasksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryTasksAdapter.ViewHolder target;

  @UiThread
  public HistoryTasksAdapter$ViewHolder_ViewBinding(HistoryTasksAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or has the wrong view type. The layout
    // needs all seven ids.
    target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
    target.mTvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mTvCustomerName'", TextView.class);
    target.mTvTaskId = Utils.findRequiredViewAsType(source, R.id.tv_task_id, "field 'mTvTaskId'", TextView.class);
    target.mTvTaskProduct = Utils.findRequiredViewAsType(source, R.id.tv_task_product, "field 'mTvTaskProduct'", TextView.class);
    // This one is typed as a RelativeLayout, not a TextView. It is the container whose visibility
    // the adapter switches.
    target.mRlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'mRlProduct'", RelativeLayout.class);
    target.mTvTaskCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_task_create_time, "field 'mTvTaskCreateTime'", TextView.class);
    target.mTvTaskCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_task_complete_time, "field 'mTvTaskCompleteTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTasksAdapter.ViewHolder target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTaskType = null;
    target.mTvCustomerName = null;
    target.mTvTaskId = null;
    target.mTvTaskProduct = null;
    target.mRlProduct = null;
    target.mTvTaskCreateTime = null;
    target.mTvTaskCompleteTime = null;
  }
}
