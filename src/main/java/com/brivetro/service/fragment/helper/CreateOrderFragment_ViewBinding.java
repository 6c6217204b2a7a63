/*
 * Connects the order form's layout to CreateOrderFragment through ButterKnife. The constructor
 * looks up each view in the inflated source and stores the ones the fragment uses in its fields.
 * It also attaches a debounced click listener that forwards to target.onClick with the clicked
 * view. The binding keeps its own reference to every clickable view, including the rows that have
 * no fragment field, so that unbind can later detach those listeners and null the fragment's
 * fields. The constructor must run on the UI thread after the layout is inflated, and unbind may
 * be called only once.
 */
package com.brivetro.service.fragment.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

/**
 * Binds CreateOrderFragment's order form. Every row and the create button go to onClick(View).
 */
public class CreateOrderFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a second unbind call is detected.
   */
  private CreateOrderFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener. The anonymous
   * listeners capture the fragment, so a view still holding one would keep the fragment reachable.
   */
  private View rlCustomerInfoView;
  private View rlServiceProvinceView;
  private View rlAddProductView;
  private View rlDeliveryMethodView;
  private View rlServiceAddressView;
  private View rlPlanInstallTimeView;
  private View rlPlanInstallTimeEndView;
  private View rlCostView;
  private View rlOrderRemarkView;
  private View rlSalemanView;
  private View rlConnectNameView;
  private View rlConnectPhoneView;
  private View btnCreateOrderView;

  /**
   * A missing id in source, or a view of the wrong class, makes ButterKnife's Utils throw
   * IllegalStateException naming the quoted description, such as "field 'mTvRealName'". Binding
   * stops at the first bad view, with the fields before it already assigned.
   */
  @UiThread
  public CreateOrderFragment_ViewBinding(final CreateOrderFragment target, View source) {
    this.target = target;

    // One local is reused for every view that needs a listener, whether or not it also fills a
    // fragment field.
    View view;
    target.mLvOrderProducts = Utils.findRequiredViewAsType(source, R.id.lv_order_products, "field 'mLvOrderProducts'", ListView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    // Found once as a plain View, then cast for the field and reused for the listener, so one
    // lookup serves both. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_customer_info, "field 'mRlCustomerInfo' and method 'onClick'");
    target.mRlCustomerInfo = Utils.castView(view, R.id.rl_customer_info, "field 'mRlCustomerInfo'", RelativeLayout.class);
    rlCustomerInfoView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so two taps that
    // land before the flag is re-enabled, even on different rows, reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so the fragment's single onClick has to tell the
        // rows apart by that view.
        target.onClick(p0);
      }
    });
    target.mTvConsumerName = Utils.findRequiredViewAsType(source, R.id.tv_consumerName, "field 'mTvConsumerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_service_province, "field 'mRlServiceProvince' and method 'onClick'");
    target.mRlServiceProvince = Utils.castView(view, R.id.rl_service_province, "field 'mRlServiceProvince'", RelativeLayout.class);
    rlServiceProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvServiceProvinceCity = Utils.findRequiredViewAsType(source, R.id.tv_service_province_city, "field 'mTvServiceProvinceCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_product, "field 'mRlAddProduct' and method 'onClick'");
    target.mRlAddProduct = Utils.castView(view, R.id.rl_add_product, "field 'mRlAddProduct'", RelativeLayout.class);
    rlAddProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delivery_method, "field 'mRlDeliveryMethod' and method 'onClick'");
    target.mRlDeliveryMethod = Utils.castView(view, R.id.rl_delivery_method, "field 'mRlDeliveryMethod'", RelativeLayout.class);
    rlDeliveryMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.tv_delivery_method, "field 'mTvDeliveryMethod'", TextView.class);
    target.tvPlanInstallTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_install_time, "field 'tvPlanInstallTime'", TextView.class);
    target.tvPlanInstallTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_plan_install_time_end, "field 'tvPlanInstallTimeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_service_address, "field 'mRlServiceAddress' and method 'onClick'");
    target.mRlServiceAddress = Utils.castView(view, R.id.rl_service_address, "field 'mRlServiceAddress'", RelativeLayout.class);
    rlServiceAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'mTvServiceAddress'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvSaleman = Utils.findRequiredViewAsType(source, R.id.tv_saleman, "field 'tvSaleman'", TextView.class);
    target.mTvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'mTvOrderRemark'", TextView.class);
    target.tvConnectName = Utils.findRequiredViewAsType(source, R.id.tv_connect_name, "field 'tvConnectName'", TextView.class);
    target.tvConnectPhone = Utils.findRequiredViewAsType(source, R.id.tv_connect_phone, "field 'tvConnectPhone'", TextView.class);
    // From here on the rows have no field in the fragment; they are looked up only to attach the
    // click handler, so their description names the method alone.
    view = Utils.findRequiredView(source, R.id.rl_plan_install_time, "method 'onClick'");
    rlPlanInstallTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_plan_install_time_end, "method 'onClick'");
    rlPlanInstallTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cost, "method 'onClick'");
    rlCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_remark, "method 'onClick'");
    rlOrderRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_saleman, "method 'onClick'");
    rlSalemanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_connect_name, "method 'onClick'");
    rlConnectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_connect_phone, "method 'onClick'");
    rlConnectPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The create button is wired the same way as the rows and reaches the same onClick.
    view = Utils.findRequiredView(source, R.id.btn_create_order, "method 'onClick'");
    btnCreateOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderFragment target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that if a later step throws, the binding is still marked as
    // used.
    this.target = null;

    // Dropping the fragment's view references lets the destroyed view tree be collected while the
    // fragment object itself can outlive it.
    target.mLvOrderProducts = null;
    target.mTvRealName = null;
    target.mRlCustomerInfo = null;
    target.mTvConsumerName = null;
    target.mRlServiceProvince = null;
    target.mTvServiceProvinceCity = null;
    target.mRlAddProduct = null;
    target.mRlDeliveryMethod = null;
    target.mTvDeliveryMethod = null;
    target.tvPlanInstallTime = null;
    target.tvPlanInstallTimeEnd = null;
    target.mRlServiceAddress = null;
    target.mTvServiceAddress = null;
    target.tvCost = null;
    target.tvSaleman = null;
    target.mTvOrderRemark = null;
    target.tvConnectName = null;
    target.tvConnectPhone = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous listener. The order among these pairs does not matter.
    rlCustomerInfoView.setOnClickListener(null);
    rlCustomerInfoView = null;
    rlServiceProvinceView.setOnClickListener(null);
    rlServiceProvinceView = null;
    rlAddProductView.setOnClickListener(null);
    rlAddProductView = null;
    rlDeliveryMethodView.setOnClickListener(null);
    rlDeliveryMethodView = null;
    rlServiceAddressView.setOnClickListener(null);
    rlServiceAddressView = null;
    rlPlanInstallTimeView.setOnClickListener(null);
    rlPlanInstallTimeView = null;
    rlPlanInstallTimeEndView.setOnClickListener(null);
    rlPlanInstallTimeEndView = null;
    rlCostView.setOnClickListener(null);
    rlCostView = null;
    rlOrderRemarkView.setOnClickListener(null);
    rlOrderRemarkView = null;
    rlSalemanView.setOnClickListener(null);
    rlSalemanView = null;
    rlConnectNameView.setOnClickListener(null);
    rlConnectNameView = null;
    rlConnectPhoneView.setOnClickListener(null);
    rlConnectPhoneView = null;
    btnCreateOrderView.setOnClickListener(null);
    btnCreateOrderView = null;
  }
}
