/*
 * Wires SettingFragment's views at bind time and undoes it in unbind. The constructor looks up the
 * version TextView into the fragment's field and gives each of five rows a debounced click
 * listener. Every listener forwards the tapped view to the same target.onClick(View), which must
 * tell the rows apart by that view. The row views are kept in fields only so unbind can detach
 * their listeners, and unbind may run just once.
 */
package com.brivetro.service.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

/**
 * Binds SettingFragment's version label. The five setting rows go to onClick(View).
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks this binding as already released.
   */
  private SettingFragment target;

  private View rlChangePasswordView;
  private View rlCheckVersionView;
  private View rlClearCacheView;
  private View rlDisclaimerView;
  private View rlLogoutView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception raised when the layout lacks this id,
    // so a missing view fails here at bind time rather than later as a null field.
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_password, "method 'onClick'");
    rlChangePasswordView = view;
    // Each listener captures the constructor's target parameter, not this.target, so clearing the
    // field in unbind does not silence it; only removing the listener below does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_version, "method 'onClick'");
    rlCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_disclaimer, "method 'onClick'");
    rlDisclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onClick'");
    rlLogoutView = view;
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
    SettingFragment target = this.target;
    // A second call throws instead of passing quietly, since the row fields would already be null
    // and the listener removal would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAppVersion = null;

    rlChangePasswordView.setOnClickListener(null);
    rlChangePasswordView = null;
    rlCheckVersionView.setOnClickListener(null);
    rlCheckVersionView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    rlDisclaimerView.setOnClickListener(null);
    rlDisclaimerView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
  }
}
