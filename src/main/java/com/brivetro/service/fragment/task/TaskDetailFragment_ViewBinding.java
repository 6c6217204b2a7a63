/*
 * Looks up the task-detail views in an inflated root view, stores them in TaskDetailFragment's
 * fields, and sends taps on seven of those views to the fragment's onClick(View). ButterKnife's
 * Utils does each lookup. The constructor does all lookups and listener wiring in one pass, so the
 * fragment's fields are ready as soon as it returns. unbind undoes both steps: it clears the
 * fields the constructor set and detaches every listener. The two calls must come in that order,
 * and unbind only once, because a released binding throws. The seven clickable views are also held
 * here so unbind can still reach them.
 */
package com.brivetro.service.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

/**
 * Implements Unbinder, so the fragment holds this object as its one handle for releasing these
 * views later.
 */
public class TaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value marks the binding as
   * released, which is what makes a second unbind throw.
   */
  private TaskDetailFragment target;

  /**
   * Clickable views kept apart from the fragment's fields so unbind can detach their listeners;
   * the last two have no fragment field at all, so these are their only references.
   */
  private View btnReceiptView;
  private View btnProductActivateView;
  private View btnCostView;
  private View btnMoreHandleRegisterView;
  private View btnMoreMaintainDetailView;
  private View rlCallCustomerView;
  private View ibServiceAddressLocateView;

  /**
   * Must run on the main thread because it reads and changes views. Every lookup is required: if
   * an id is missing from source, or the view is not of the requested class, ButterKnife throws,
   * and the message names the field from the description string (for example "field 'mTvTaskId'").
   * Layout ids and field types must therefore stay in step.
   */
  @UiThread
  public TaskDetailFragment_ViewBinding(final TaskDetailFragment target, View source) {
    this.target = target;

    target.mTvConsumerName = Utils.findRequiredViewAsType(source, R.id.tv_consumer_name, "field 'mTvConsumerName'", TextView.class);
    target.mTvConsumerTelephone = Utils.findRequiredViewAsType(source, R.id.tv_consumer_Telephone, "field 'mTvConsumerTelephone'", TextView.class);
    target.mTvTaskId = Utils.findRequiredViewAsType(source, R.id.tv_task_id, "field 'mTvTaskId'", TextView.class);
    target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
    target.mTvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'mTvTaskStatus'", TextView.class);
    target.mTvTaskCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_task_create_time, "field 'mTvTaskCreateTime'", TextView.class);
    target.mTvServiceAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_address_title, "field 'mTvServiceAddressTitle'", TextView.class);
    target.mTvServiceProvince = Utils.findRequiredViewAsType(source, R.id.tv_service_province, "field 'mTvServiceProvince'", TextView.class);
    target.mTvServiceCity = Utils.findRequiredViewAsType(source, R.id.tv_service_city, "field 'mTvServiceCity'", TextView.class);
    target.mTvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'mTvServiceAddress'", TextView.class);
    target.mTvTaskDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_details_title, "field 'mTvTaskDetailsTitle'", TextView.class);
    target.mTvTaskDetails = Utils.findRequiredViewAsType(source, R.id.tv_task_details, "field 'mTvTaskDetails'", TextView.class);
    target.mRlTaskDetails = Utils.findRequiredViewAsType(source, R.id.rl_task_details, "field 'mRlTaskDetails'", RelativeLayout.class);
    target.mTvRepairProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_repair_product_title, "field 'mTvRepairProductTitle'", TextView.class);
    target.mTvRepairProductModel = Utils.findRequiredViewAsType(source, R.id.tv_repair_product_model, "field 'mTvRepairProductModel'", TextView.class);
    target.mLlRepairProduct = Utils.findRequiredViewAsType(source, R.id.ll_repair_product, "field 'mLlRepairProduct'", LinearLayout.class);
    target.mTvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'mTvDealerName'", TextView.class);
    target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'", TextView.class);
    target.mTvOrderProduct = Utils.findRequiredViewAsType(source, R.id.tv_order_product, "field 'mTvOrderProduct'", TextView.class);
    target.mTvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'mTvOrderDesc'", TextView.class);
    target.mTvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'mTvOrderRemark'", TextView.class);
    target.mLlOrderRemark = Utils.findRequiredViewAsType(source, R.id.ll_order_remark, "field 'mLlOrderRemark'", RelativeLayout.class);
    target.mLlOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'mLlOrderInfo'", LinearLayout.class);
    target.mFlDetailContent = Utils.findRequiredViewAsType(source, R.id.fl_detail_content, "field 'mFlDetailContent'", FrameLayout.class);
    // A view that is both a field and a click target takes two steps: findRequiredView fetches it
    // as a plain View, then castView narrows it to Button for the field. The description names
    // both the field and the method, so a failure message covers either use.
    View view = Utils.findRequiredView(source, R.id.btn_receipt, "field 'mBtnReceipt' and method 'onClick'");
    target.mBtnReceipt = Utils.castView(view, R.id.btn_receipt, "field 'mBtnReceipt'", Button.class);
    btnReceiptView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables it, so a fast double tap fires onClick once. The one onClick(View) receives the
    // clicked view, and that view is all that tells the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this listener, so every listener
        // keeps the fragment reachable until unbind removes it.
        target.onClick(p0);
      }
    });
    // The same find, cast, store and listen sequence repeats for each button. The local variable
    // view is reused, so each listener must be attached before view is reassigned to the next
    // lookup.
    view = Utils.findRequiredView(source, R.id.btn_product_activate, "field 'mBtnProductActivate' and method 'onClick'");
    target.mBtnProductActivate = Utils.castView(view, R.id.btn_product_activate, "field 'mBtnProductActivate'", Button.class);
    btnProductActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cost, "field 'mBtnCost' and method 'onClick'");
    target.mBtnCost = Utils.castView(view, R.id.btn_cost, "field 'mBtnCost'", Button.class);
    btnCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings resume here; each lookup is independent, so their position between the
    // button blocks has no effect.
    target.mRlOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.rl_order_create_time, "field 'mRlOrderCreateTime'", RelativeLayout.class);
    target.mTvPlanServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_service_time, "field 'mTvPlanServiceTime'", TextView.class);
    target.mRlPlanServiceTime = Utils.findRequiredViewAsType(source, R.id.rl_plan_service_time, "field 'mRlPlanServiceTime'", RelativeLayout.class);
    target.mTvHandleRegisterDetails = Utils.findRequiredViewAsType(source, R.id.tv_handle_register_details, "field 'mTvHandleRegisterDetails'", TextView.class);
    target.mRlHandleRegister = Utils.findRequiredViewAsType(source, R.id.rl_handle_register, "field 'mRlHandleRegister'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_more_handle_register, "field 'mBtnMoreHandleRegister' and method 'onClick'");
    target.mBtnMoreHandleRegister = Utils.castView(view, R.id.btn_more_handle_register, "field 'mBtnMoreHandleRegister'", Button.class);
    btnMoreHandleRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_maintain_detail, "field 'mBtnMoreMaintainDetail' and method 'onClick'");
    target.mBtnMoreMaintainDetail = Utils.castView(view, R.id.btn_more_maintain_detail, "field 'mBtnMoreMaintainDetail'", Button.class);
    btnMoreMaintainDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields come in pairs with matching suffixes: a tv* TextView and an ll*
    // RelativeLayout. Both members of each pair must exist in the layout.
    target.tvInstallType = Utils.findRequiredViewAsType(source, R.id.tv_install_type, "field 'tvInstallType'", TextView.class);
    target.llInstallType = Utils.findRequiredViewAsType(source, R.id.ll_install_type, "field 'llInstallType'", RelativeLayout.class);
    target.tvGlassWidth = Utils.findRequiredViewAsType(source, R.id.tv_glass_width, "field 'tvGlassWidth'", TextView.class);
    target.llGlassWidth = Utils.findRequiredViewAsType(source, R.id.ll_glass_width, "field 'llGlassWidth'", RelativeLayout.class);
    target.tvGlassHeight = Utils.findRequiredViewAsType(source, R.id.tv_glass_height, "field 'tvGlassHeight'", TextView.class);
    target.llGlassHeight = Utils.findRequiredViewAsType(source, R.id.ll_glass_height, "field 'llGlassHeight'", RelativeLayout.class);
    target.tvGlassType = Utils.findRequiredViewAsType(source, R.id.tv_glass_type, "field 'tvGlassType'", TextView.class);
    target.llGlassType = Utils.findRequiredViewAsType(source, R.id.ll_glass_type, "field 'llGlassType'", RelativeLayout.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.llOk = Utils.findRequiredViewAsType(source, R.id.ll_ok, "field 'llOk'", RelativeLayout.class);
    target.tvHoleR = Utils.findRequiredViewAsType(source, R.id.tv_hole_r, "field 'tvHoleR'", TextView.class);
    target.llHoleR = Utils.findRequiredViewAsType(source, R.id.ll_hole_r, "field 'llHoleR'", RelativeLayout.class);
    target.tvHoleX = Utils.findRequiredViewAsType(source, R.id.tv_hole_x, "field 'tvHoleX'", TextView.class);
    target.llHoleX = Utils.findRequiredViewAsType(source, R.id.ll_hole_x, "field 'llHoleX'", RelativeLayout.class);
    target.tvHoleY = Utils.findRequiredViewAsType(source, R.id.tv_hole_y, "field 'tvHoleY'", TextView.class);
    target.llHoleY = Utils.findRequiredViewAsType(source, R.id.ll_hole_y, "field 'llHoleY'", RelativeLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", RelativeLayout.class);
    // These two views only take clicks. The description names just the method, and no fragment
    // field receives them, so the private field is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.rl_call_customer, "method 'onClick'");
    rlCallCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_service_address_locate, "method 'onClick'");
    ibServiceAddressLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the clearing
   * below still happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before anything is cleared, so a repeat call
    // reaches the throw at once.
    TaskDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field means the fragment no longer holds these views once its view
    // hierarchy is gone; any fragment code that reads these fields after unbind will see null.
    target.mTvConsumerName = null;
    target.mTvConsumerTelephone = null;
    target.mTvTaskId = null;
    target.mTvTaskType = null;
    target.mTvTaskStatus = null;
    target.mTvTaskCreateTime = null;
    target.mTvServiceAddressTitle = null;
    target.mTvServiceProvince = null;
    target.mTvServiceCity = null;
    target.mTvServiceAddress = null;
    target.mTvTaskDetailsTitle = null;
    target.mTvTaskDetails = null;
    target.mRlTaskDetails = null;
    target.mTvRepairProductTitle = null;
    target.mTvRepairProductModel = null;
    target.mLlRepairProduct = null;
    target.mTvDealerName = null;
    target.mTvOrderCreateTime = null;
    target.mTvOrderProduct = null;
    target.mTvOrderDesc = null;
    target.mTvOrderRemark = null;
    target.mLlOrderRemark = null;
    target.mLlOrderInfo = null;
    target.mFlDetailContent = null;
    target.mBtnReceipt = null;
    target.mBtnProductActivate = null;
    target.mBtnCost = null;
    target.mRlOrderCreateTime = null;
    target.mTvPlanServiceTime = null;
    target.mRlPlanServiceTime = null;
    target.mTvHandleRegisterDetails = null;
    target.mRlHandleRegister = null;
    target.mBtnMoreHandleRegister = null;
    target.mBtnMoreMaintainDetail = null;
    target.tvInstallType = null;
    target.llInstallType = null;
    target.tvGlassWidth = null;
    target.llGlassWidth = null;
    target.tvGlassHeight = null;
    target.llGlassHeight = null;
    target.tvGlassType = null;
    target.llGlassType = null;
    target.tvOk = null;
    target.llOk = null;
    target.tvHoleR = null;
    target.llHoleR = null;
    target.tvHoleX = null;
    target.llHoleX = null;
    target.tvHoleY = null;
    target.llHoleY = null;
    target.tvRemark = null;
    target.llRemark = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captured the fragment; if they stayed attached, the views would keep the fragment reachable.
    btnReceiptView.setOnClickListener(null);
    btnReceiptView = null;
    btnProductActivateView.setOnClickListener(null);
    btnProductActivateView = null;
    btnCostView.setOnClickListener(null);
    btnCostView = null;
    btnMoreHandleRegisterView.setOnClickListener(null);
    btnMoreHandleRegisterView = null;
    btnMoreMaintainDetailView.setOnClickListener(null);
    btnMoreMaintainDetailView = null;
    rlCallCustomerView.setOnClickListener(null);
    rlCallCustomerView = null;
    ibServiceAddressLocateView.setOnClickListener(null);
    ibServiceAddressLocateView = null;
  }
}
