/*
 * Fills the eleven view fields of a TaskListAdapter.ViewHolder from one item_task row and nulls
 * them on unbind. ButterKnife.bind(this, view) in the holder's constructor locates this class by
 * the holder's binary name plus the _ViewBinding suffix and runs the constructor below. Every id
 * here must therefore exist in item_task with the listed widget type. The fields are assigned
 * directly, so the holder's fields must stay non-private.
 */
package com.brivetro.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class TaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskListAdapter.ViewHolder target;

  @UiThread
  public TaskListAdapter$ViewHolder_ViewBinding(TaskListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong widget type throws while the row is being created, and the quoted
    // string names the field in the message.
    target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
    target.mTvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mTvCustomerName'", TextView.class);
    target.mTvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'mTvServiceAddress'", TextView.class);
    target.mIvAddressIco = Utils.findRequiredViewAsType(source, R.id.iv_address_ico, "field 'mIvAddressIco'", ImageView.class);
    target.mTvTaskProduct = Utils.findRequiredViewAsType(source, R.id.tv_task_product, "field 'mTvTaskProduct'", TextView.class);
    target.mTvTaskCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_task_create_time, "field 'mTvTaskCreateTime'", TextView.class);
    target.mIbOrderMore = Utils.findRequiredViewAsType(source, R.id.ib_order_more, "field 'mIbOrderMore'", ImageButton.class);
    target.mRbCall = Utils.findRequiredViewAsType(source, R.id.rb_call, "field 'mRbCall'", RadioButton.class);
    target.mRbMap = Utils.findRequiredViewAsType(source, R.id.rb_map, "field 'mRbMap'", RadioButton.class);
    target.mLlOrderMore = Utils.findRequiredViewAsType(source, R.id.ll_order_more, "field 'mLlOrderMore'", LinearLayout.class);
    target.mRlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'mRlProduct'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind call reach the
    // IllegalStateException instead of clearing again.
    TaskListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the references lets the row views be collected even if the holder object lives on.
    target.mTvTaskType = null;
    target.mTvCustomerName = null;
    target.mTvServiceAddress = null;
    target.mIvAddressIco = null;
    target.mTvTaskProduct = null;
    target.mTvTaskCreateTime = null;
    target.mIbOrderMore = null;
    target.mRbCall = null;
    target.mRbMap = null;
    target.mLlOrderMore = null;
    target.mRlProduct = null;
  }
}
