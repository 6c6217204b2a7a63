/*
 * Connects the fragment's annotated view fields to the views in its inflated layout and routes
 * clicks on the receipt button to the fragment's onClick; unbind clears every field and the
 * listener.
 */
package com.brivetro.service.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class ActivateProductFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it so that a repeated unbind can be detected.
   */
  private ActivateProductFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View btnReceiptView;

  @UiThread
  public ActivateProductFragment_ViewBinding(final ActivateProductFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTvConsumerName = Utils.findRequiredViewAsType(source, R.id.tv_consumer_name, "field 'mTvConsumerName'", TextView.class);
    target.mTvConsumerTelephone = Utils.findRequiredViewAsType(source, R.id.tv_consumer_Telephone, "field 'mTvConsumerTelephone'", TextView.class);
    target.mRlCallCustomer = Utils.findRequiredViewAsType(source, R.id.rl_call_customer, "field 'mRlCallCustomer'", RelativeLayout.class);
    target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'", TextView.class);
    target.mTvOrderProduct = Utils.findRequiredViewAsType(source, R.id.tv_order_product, "field 'mTvOrderProduct'", TextView.class);
    target.mTvActivateCount = Utils.findRequiredViewAsType(source, R.id.tv_activate_count, "field 'mTvActivateCount'", TextView.class);
    target.mLvActivateProduct = Utils.findRequiredViewAsType(source, R.id.lv_activate_product, "field 'mLvActivateProduct'", ListView.class);
    // The button is found once as a plain View, so the same object is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_receipt, "field 'mBtnReceipt' and method 'onClick'");
    target.mBtnReceipt = Utils.castView(view, R.id.btn_receipt, "field 'mBtnReceipt'", Button.class);
    btnReceiptView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so one tap
    // triggers onClick once.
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
    ActivateProductFragment target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConsumerName = null;
    target.mTvConsumerTelephone = null;
    target.mRlCallCustomer = null;
    target.mTvOrderCreateTime = null;
    target.mTvOrderProduct = null;
    target.mTvActivateCount = null;
    target.mLvActivateProduct = null;
    target.mBtnReceipt = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    btnReceiptView.setOnClickListener(null);
    btnReceiptView = null;
  }
}
