/*
 * Connects MeFragment's avatar, name texts and menu rows through ButterKnife. The avatar and four
 * rows share one debounced path into the fragment's onClick, which receives the tapped view and
 * must tell them apart by it. Only the avatar also fills a fragment field; the rows are kept by
 * the binding so unbind can detach their listeners. unbind works once and throws if called again.
 */
package com.brivetro.service.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

/**
 * Binds MeFragment's profile views. The avatar and the four menu rows go to onClick(View).
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View ivUserIconView;
  private View rlHistoryTaskView;
  private View rlHistoryOrderView;
  private View rlInstallAuditView;
  private View rlSettingView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The avatar needs both a field and a listener, so it is found once, cast, and reused for the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    ivUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mTvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'mTvDealerName'", TextView.class);
    // The rows have no fragment field; the description names only the method.
    view = Utils.findRequiredView(source, R.id.rl_history_task, "method 'onClick'");
    rlHistoryTaskView = view;
    // The shared debounce flag means two quick taps, even on different rows, reach onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_order, "method 'onClick'");
    rlHistoryOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_install_audit, "method 'onClick'");
    rlInstallAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    rlSettingView = view;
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
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later unbind call fails at the check above.
    this.target = null;

    target.ivUserIcon = null;
    target.mTvRealName = null;
    target.mTvDealerName = null;

    // Each listener captured the fragment, so clearing it releases the fragment from the view
    // tree.
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    rlHistoryTaskView.setOnClickListener(null);
    rlHistoryTaskView = null;
    rlHistoryOrderView.setOnClickListener(null);
    rlHistoryOrderView = null;
    rlInstallAuditView.setOnClickListener(null);
    rlInstallAuditView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
  }
}
