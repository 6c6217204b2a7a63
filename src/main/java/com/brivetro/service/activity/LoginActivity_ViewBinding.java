/*
 * Wires LoginActivity's views when it is built and undoes that in unbind. The constructor looks up
 * each id in the source view and assigns the activity's fields. It then attaches a debounced
 * listener to the back button and keeps that button's view so unbind can detach the listener. A
 * second unbind call throws.
 */
package com.brivetro.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

/**
 * Binds LoginActivity's content frame and toolbar. The back button has no field, only onClick().
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ibTitleLeftView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Holds each view that needs a click listener; here that is only the back button.
    View view;
    target.mLoginContent = Utils.findRequiredViewAsType(source, R.id.login_content, "field 'mLoginContent'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlLoginToolbar = Utils.findRequiredViewAsType(source, R.id.fl_login_toolbar, "field 'mFlLoginToolbar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_title_left, "method 'onClick'");
    // The activity has no field for this button, so this reference is the only way unbind can
    // reach it to remove the listener.
    ibTitleLeftView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset has been posted to
    // the main thread, so a quick double tap calls onClick only once.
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
    LoginActivity target = this.target;
    // A null target means unbind has already run; this check turns a repeated call into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginContent = null;
    target.mTvTitle = null;
    target.mFlLoginToolbar = null;

    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
  }
}
