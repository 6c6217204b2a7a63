/*
 * Connects ConsumerNameFragment to its layout. The constructor looks up each required view in the
 * source tree, stores the text views, the VIP checkbox and the content container in the fragment's
 * fields, and attaches a debouncing click listener to fourteen views, all forwarding to the
 * fragment's onViewClicked. Those clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners. The constructor must run first, and unbind may run only
 * once, since a second call throws IllegalStateException.
 */
package com.brivetro.service.fragment.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

/**
 * Binds ConsumerNameFragment's customer fields. Every row and the finish button go to
 * onViewClicked(View).
 */
public class ConsumerNameFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is how a repeated unbind is
   * detected.
   */
  private ConsumerNameFragment target;

  /**
   * Views that hold a click listener, kept only so unbind can remove it; of these, only the phone
   * view also has a field in the fragment.
   */
  private View tvConsumerPhoneView;
  private View rlCustomerNameView;
  private View rlCustomerSexView;
  private View rlCustomerWechatView;
  private View rlCustomerWangView;
  private View rlCustomerDongView;
  private View rlCustomerBirthdayView;
  private View rlCustomerCountyView;
  private View rlCustomerAddressView;
  private View rlCustomerBuildingNameView;
  private View rlCustomerHouseTypeView;
  private View rlCustomerHouseAreaView;
  private View rlCustomerDecorationCompanyView;
  private View btnFinishView;

  /**
   * Runs on the UI thread; findRequiredView throws if an id is absent from source, so a layout
   * that drops any of these ids fails here when the view is bound, not later on first use.
   */
  @UiThread
  public ConsumerNameFragment_ViewBinding(final ConsumerNameFragment target, View source) {
    this.target = target;

    View view;
    // The phone view is both a fragment field and a click target, so it is looked up once and then
    // cast, and its description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_consumer_phone, "field 'tvConsumerPhone' and method 'onViewClicked'");
    target.tvConsumerPhone = Utils.castView(view, R.id.tv_consumer_phone, "field 'tvConsumerPhone'", TextView.class);
    tvConsumerPhoneView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onViewClicked can tell the rows apart only by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvConsumerName = Utils.findRequiredViewAsType(source, R.id.tv_consumer_name, "field 'tvConsumerName'", TextView.class);
    target.tvConsumerSex = Utils.findRequiredViewAsType(source, R.id.tv_consumer_sex, "field 'tvConsumerSex'", TextView.class);
    target.tvConsumerWechat = Utils.findRequiredViewAsType(source, R.id.tv_consumer_wechat, "field 'tvConsumerWechat'", TextView.class);
    target.tvConsumerWang = Utils.findRequiredViewAsType(source, R.id.tv_consumer_wang, "field 'tvConsumerWang'", TextView.class);
    target.tvConsumerDong = Utils.findRequiredViewAsType(source, R.id.tv_consumer_dong, "field 'tvConsumerDong'", TextView.class);
    target.tvConsumerBirthday = Utils.findRequiredViewAsType(source, R.id.tv_consumer_birthday, "field 'tvConsumerBirthday'", TextView.class);
    target.tvConsumerCounty = Utils.findRequiredViewAsType(source, R.id.tv_consumer_county, "field 'tvConsumerCounty'", TextView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
    target.tvCustomerBuildingName = Utils.findRequiredViewAsType(source, R.id.tv_customer_building_name, "field 'tvCustomerBuildingName'", TextView.class);
    target.tvCustomerHouseType = Utils.findRequiredViewAsType(source, R.id.tv_customer_house_type, "field 'tvCustomerHouseType'", TextView.class);
    // Field and id names differ here (tvConsumerArea and tv_customer_house_area), so renaming one
    // side does not rename the other, and the strings here must match both.
    target.tvConsumerArea = Utils.findRequiredViewAsType(source, R.id.tv_customer_house_area, "field 'tvConsumerArea'", TextView.class);
    target.tvCustomerDecorationCompany = Utils.findRequiredViewAsType(source, R.id.tv_customer_decoration_company, "field 'tvCustomerDecorationCompany'", TextView.class);
    // Bound as a field only, with no listener here, so toggling the checkbox does not reach
    // onViewClicked.
    target.cbIsVip = Utils.findRequiredViewAsType(source, R.id.cb_is_vip, "field 'cbIsVip'", CheckBox.class);
    // The view is cast to LinearLayout, so binding throws if the layout gives this id a different
    // view type.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Rows used only for clicks are found without a cast, since setOnClickListener is all they
    // need.
    view = Utils.findRequiredView(source, R.id.rl_customer_name, "method 'onViewClicked'");
    rlCustomerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_sex, "method 'onViewClicked'");
    rlCustomerSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_wechat, "method 'onViewClicked'");
    rlCustomerWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_wang, "method 'onViewClicked'");
    rlCustomerWangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_dong, "method 'onViewClicked'");
    rlCustomerDongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_birthday, "method 'onViewClicked'");
    rlCustomerBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_county, "method 'onViewClicked'");
    rlCustomerCountyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_address, "method 'onViewClicked'");
    rlCustomerAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_building_name, "method 'onViewClicked'");
    rlCustomerBuildingNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_house_type, "method 'onViewClicked'");
    rlCustomerHouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_house_area, "method 'onViewClicked'");
    rlCustomerHouseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_decoration_company, "method 'onViewClicked'");
    rlCustomerDecorationCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The finish button goes to the same handler, so finishing is told apart from row taps only by
    // its id.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumerNameFragment target = this.target;
    // Target is null only after an earlier unbind, so a second call fails loudly instead of
    // touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the fragment even while the rest of
    // unbind runs.
    this.target = null;

    // Nulls every bound field so the fragment keeps no reference to the old view tree; code that
    // reads these after unbind gets null.
    target.tvConsumerPhone = null;
    target.tvConsumerName = null;
    target.tvConsumerSex = null;
    target.tvConsumerWechat = null;
    target.tvConsumerWang = null;
    target.tvConsumerDong = null;
    target.tvConsumerBirthday = null;
    target.tvConsumerCounty = null;
    target.tvCustomerAddress = null;
    target.tvCustomerBuildingName = null;
    target.tvCustomerHouseType = null;
    target.tvConsumerArea = null;
    target.tvCustomerDecorationCompany = null;
    target.cbIsVip = null;
    target.llContent = null;

    // Each listener captures the fragment, so it is detached before the reference is dropped;
    // otherwise the views would keep the fragment reachable.
    tvConsumerPhoneView.setOnClickListener(null);
    tvConsumerPhoneView = null;
    rlCustomerNameView.setOnClickListener(null);
    rlCustomerNameView = null;
    rlCustomerSexView.setOnClickListener(null);
    rlCustomerSexView = null;
    rlCustomerWechatView.setOnClickListener(null);
    rlCustomerWechatView = null;
    rlCustomerWangView.setOnClickListener(null);
    rlCustomerWangView = null;
    rlCustomerDongView.setOnClickListener(null);
    rlCustomerDongView = null;
    rlCustomerBirthdayView.setOnClickListener(null);
    rlCustomerBirthdayView = null;
    rlCustomerCountyView.setOnClickListener(null);
    rlCustomerCountyView = null;
    rlCustomerAddressView.setOnClickListener(null);
    rlCustomerAddressView = null;
    rlCustomerBuildingNameView.setOnClickListener(null);
    rlCustomerBuildingNameView = null;
    rlCustomerHouseTypeView.setOnClickListener(null);
    rlCustomerHouseTypeView = null;
    rlCustomerHouseAreaView.setOnClickListener(null);
    rlCustomerHouseAreaView = null;
    rlCustomerDecorationCompanyView.setOnClickListener(null);
    rlCustomerDecorationCompanyView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
