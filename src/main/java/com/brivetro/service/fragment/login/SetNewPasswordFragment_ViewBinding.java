/*
 * Connects a SetNewPasswordFragment to its inflated layout. The constructor looks up two password
 * EditTexts and two CheckBoxes by id, stores them in the fragment's fields, and routes taps on the
 * finish button to the fragment's onClick. unbind reverses all of this and may run only once per
 * binding. After it runs, the fragment's view fields are null.
 */
package com.brivetro.service.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class SetNewPasswordFragment_ViewBinding implements Unbinder {
  private SetNewPasswordFragment target;

  /**
   * Kept only so unbind can detach the listener attached here, since the fragment has no field for
   * this button.
   */
  private View btnFinishView;

  @UiThread
  public SetNewPasswordFragment_ViewBinding(final SetNewPasswordFragment target, View source) {
    this.target = target;

    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mCbNewPwd = Utils.findRequiredViewAsType(source, R.id.cb_new_pwd, "field 'mCbNewPwd'", CheckBox.class);
    target.mEtNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_confirm, "field 'mEtNewPwdConfirm'", EditText.class);
    target.mCbNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.cb_new_pwd_confirm, "field 'mCbNewPwdConfirm'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    btnFinishView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap runs onClick once.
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
    SetNewPasswordFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNewPwd = null;
    target.mCbNewPwd = null;
    target.mEtNewPwdConfirm = null;
    target.mCbNewPwdConfirm = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
