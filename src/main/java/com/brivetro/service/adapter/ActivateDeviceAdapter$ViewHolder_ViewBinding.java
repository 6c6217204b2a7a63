/*
 * Connects the one Button of an ActivateDeviceAdapter.ViewHolder to its row view, and releases it
 * on unbind. ButterKnife.bind in the holder's constructor finds this class by its name.
 */
package com.brivetro.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class ActivateDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivateDeviceAdapter.ViewHolder target;

  @UiThread
  public ActivateDeviceAdapter$ViewHolder_ViewBinding(ActivateDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails fast if the row has no btn_device view or that view is not a Button.
    target.mBtnDevice = Utils.findRequiredViewAsType(source, R.id.btn_device, "field 'mBtnDevice'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivateDeviceAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds, because it clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnDevice = null;
  }
}
