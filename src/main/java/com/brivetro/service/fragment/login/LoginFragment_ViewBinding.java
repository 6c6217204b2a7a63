/*
 * Connects LoginFragment's phone and password inputs and its splash frame through ButterKnife.
 * Taps on the sign-in and forgot-password buttons go to the fragment's single onClick with the
 * tapped view. The buttons get no fragment field; the binding keeps them only so unbind can detach
 * their listeners after clearing the fragment's fields.
 */
package com.brivetro.service.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

/**
 * Binds LoginFragment's inputs and splash. Both buttons go to onClick(View).
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View btnPhoneSignInButtonView;
  private View btnForgetPasswordView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mFlSplash = Utils.findRequiredViewAsType(source, R.id.fl_splash, "field 'mFlSplash'", FrameLayout.class);
    // A missing button id throws at bind time, with this description in the message.
    view = Utils.findRequiredView(source, R.id.btn_phone_sign_in_button, "method 'onClick'");
    btnPhoneSignInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "method 'onClick'");
    btnForgetPasswordView = view;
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
    LoginFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mFlSplash = null;

    // Clearing the listeners drops the views' link back to the fragment held by the anonymous
    // listeners.
    btnPhoneSignInButtonView.setOnClickListener(null);
    btnPhoneSignInButtonView = null;
    btnForgetPasswordView.setOnClickListener(null);
    btnForgetPasswordView = null;
  }
}
