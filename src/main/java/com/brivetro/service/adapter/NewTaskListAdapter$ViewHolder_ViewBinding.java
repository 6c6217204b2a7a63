/*
 * Connects the twelve views of a new-task row to the fields of a NewTaskListAdapter.ViewHolder,
 * and releases them again. The constructor looks up every view by id in the row and casts it to
 * the field's declared type. unbind reverses this by nulling the stored target and then every
 * field. It may run only once per instance.
 */
package com.brivetro.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class NewTaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live. unbind uses a null value to reject a second call.
   */
  private NewTaskListAdapter.ViewHolder target;

  @UiThread
  public NewTaskListAdapter$ViewHolder_ViewBinding(NewTaskListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup fail with an error naming the
    // quoted field. Every id listed here must therefore exist in the item_new_task layout that
    // NewTaskListAdapter inflates.
    target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
    target.mTvTaskId = Utils.findRequiredViewAsType(source, R.id.tv_task_id, "field 'mTvTaskId'", TextView.class);
    target.mTvServiceProvince = Utils.findRequiredViewAsType(source, R.id.tv_service_province, "field 'mTvServiceProvince'", TextView.class);
    target.mTvServiceCity = Utils.findRequiredViewAsType(source, R.id.tv_service_city, "field 'mTvServiceCity'", TextView.class);
    target.mTvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'mTvServiceAddress'", TextView.class);
    // NewTaskListAdapter attaches its map-opening click listener to this locate button.
    target.mIbServiceAddressLocate = Utils.findRequiredViewAsType(source, R.id.ib_service_address_locate, "field 'mIbServiceAddressLocate'", ImageButton.class);
    target.mTvTaskProduct = Utils.findRequiredViewAsType(source, R.id.tv_task_product, "field 'mTvTaskProduct'", TextView.class);
    target.mRlTaskProduct = Utils.findRequiredViewAsType(source, R.id.rl_task_product, "field 'mRlTaskProduct'", RelativeLayout.class);
    target.mTvRepairProductModel = Utils.findRequiredViewAsType(source, R.id.tv_repair_product_model, "field 'mTvRepairProductModel'", TextView.class);
    target.mRlRepairProduct = Utils.findRequiredViewAsType(source, R.id.rl_repair_product, "field 'mRlRepairProduct'", RelativeLayout.class);
    target.mTvMemoInformation = Utils.findRequiredViewAsType(source, R.id.tv_memo_information, "field 'mTvMemoInformation'", TextView.class);
    target.mRlMemoInformation = Utils.findRequiredViewAsType(source, R.id.rl_memo_information, "field 'mRlMemoInformation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTaskListAdapter.ViewHolder target = this.target;
    // target is read and cleared first, so a second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder be kept without holding on to the row's views.
    target.mTvTaskType = null;
    target.mTvTaskId = null;
    target.mTvServiceProvince = null;
    target.mTvServiceCity = null;
    target.mTvServiceAddress = null;
    target.mIbServiceAddressLocate = null;
    target.mTvTaskProduct = null;
    target.mRlTaskProduct = null;
    target.mTvRepairProductModel = null;
    target.mRlRepairProduct = null;
    target.mTvMemoInformation = null;
    target.mRlMemoInformation = null;
  }
}
