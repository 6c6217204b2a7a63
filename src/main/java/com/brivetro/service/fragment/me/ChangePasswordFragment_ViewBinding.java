/*
 * Connects a ChangePasswordFragment to its inflated layout. The constructor fetches the three
 * password EditTexts and their three CheckBoxes by id into the fragment's fields, and makes taps
 * on the change-password button call the fragment's onClick. unbind undoes all of it and may be
 * called only once. The fragment calls it from onDestroyView.
 */
package com.brivetro.service.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Held only so unbind can remove the click listener, since the fragment itself keeps no
   * reference to this button.
   */
  private View btnChangePwdView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a mismatched layout fails at bind time rather than on first use.
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mCbOldPwd = Utils.findRequiredViewAsType(source, R.id.cb_old_pwd, "field 'mCbOldPwd'", CheckBox.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mCbNewPwd = Utils.findRequiredViewAsType(source, R.id.cb_new_pwd, "field 'mCbNewPwd'", CheckBox.class);
    target.mEtNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_confirm, "field 'mEtNewPwdConfirm'", EditText.class);
    target.mCbNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.cb_new_pwd_confirm, "field 'mCbNewPwdConfirm'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "method 'onClick'");
    btnChangePwdView = view;
    // The debouncing listener drops extra taps until the current one is handled, so one quick
    // double tap sends a single change request.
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
    ChangePasswordFragment target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOldPwd = null;
    target.mCbOldPwd = null;
    target.mEtNewPwd = null;
    target.mCbNewPwd = null;
    target.mEtNewPwdConfirm = null;
    target.mCbNewPwdConfirm = null;

    btnChangePwdView.setOnClickListener(null);
    btnChangePwdView = null;
  }
}
