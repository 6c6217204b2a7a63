/*
 * Looks up SignActivity's signature pad and its two buttons under a root view and stores them in
 * the activity's fields. Both buttons get debouncing listeners that call onViewClicked with the
 * clicked view. The layout must already be set, because a missing or wrongly typed view throws.
 * unbind may run only once; it sets the activity's fields to null and removes the listeners from
 * the views kept here.
 */
package com.brivetro.service.insta360;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;
import com.brivetro.service.view.SignView;

/**
 * Binds SignActivity's signature pad and its two buttons, which go to onViewClicked(View).
 */
public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private SignActivity target;

  private View btnClearView;
  private View btnSureView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // The pad is only found and checked as a SignView here; its touch handling is its own.
    target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", SignView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", Button.class);
    btnClearView = view;
    // This listener captures target, so it must be removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    btnSureView = view;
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
    SignActivity target = this.target;
    // Fails fast on a second call instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSign = null;
    target.mBtnClear = null;
    target.mBtnSure = null;

    // Listeners are removed through the kept views, because the activity's fields were already set
    // to null above.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
