/*
 * Connects LoginIdentifyCodeFragment's two buttons and code input through ButterKnife. Both
 * buttons fill fragment fields and also get debounced listeners forwarding the tapped view to the
 * same onClick. unbind clears the fields and listeners once; a second call throws.
 */
package com.brivetro.service.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

/**
 * Binds LoginIdentifyCodeFragment's code input and buttons. Both buttons go to onClick(View).
 */
public class LoginIdentifyCodeFragment_ViewBinding implements Unbinder {
  private LoginIdentifyCodeFragment target;

  private View btnNextStepView;
  private View btnIdentifyCodeView;

  @UiThread
  public LoginIdentifyCodeFragment_ViewBinding(final LoginIdentifyCodeFragment target, View source) {
    this.target = target;

    View view;
    // Each button is found once as a View, cast for its field, and reused for its listener.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onClick'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_identify_code, "field 'mBtnIdentifyCode' and method 'onClick'");
    target.mBtnIdentifyCode = Utils.castView(view, R.id.btn_identify_code, "field 'mBtnIdentifyCode'", Button.class);
    btnIdentifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code input is bound after the buttons. The order only decides which missing id would be
    // reported first.
    target.mEtIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_identify_code, "field 'mEtIdentifyCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginIdentifyCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNextStep = null;
    target.mBtnIdentifyCode = null;
    target.mEtIdentifyCode = null;

    // Detaching the listeners stops the buttons from holding the fragment through the anonymous
    // listeners.
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    btnIdentifyCodeView.setOnClickListener(null);
    btnIdentifyCodeView = null;
  }
}
