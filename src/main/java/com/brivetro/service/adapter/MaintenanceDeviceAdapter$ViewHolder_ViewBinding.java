/*
 * Connects the five views of a maintenance-device row to the fields of a
 * MaintenanceDeviceAdapter.ViewHolder, and releases them again. The constructor runs on the UI
 * thread when the holder binds. It finds each view in the row by id and assigns it to the matching
 * holder field. unbind nulls those fields and the stored target, so the holder no longer keeps the
 * row's views.
 */
package com.brivetro.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class MaintenanceDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null from construction until the first unbind, and that is
   * how a repeated unbind is detected.
   */
  private MaintenanceDeviceAdapter.ViewHolder target;

  @UiThread
  public MaintenanceDeviceAdapter$ViewHolder_ViewBinding(MaintenanceDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the row lacks the id or the
    // view has another class. The layout and the holder must therefore stay in step.
    target.mTvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'mTvDeviceSn'", TextView.class);
    target.mTvDeviceActivateTime = Utils.findRequiredViewAsType(source, R.id.tv_device_activate_time, "field 'mTvDeviceActivateTime'", TextView.class);
    target.mTvDeviceNickname = Utils.findRequiredViewAsType(source, R.id.tv_device_nickname, "field 'mTvDeviceNickname'", TextView.class);
    target.mRlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'mRlDelete'", RelativeLayout.class);
    target.mLlServiceTicket = Utils.findRequiredViewAsType(source, R.id.ll_service_ticket, "field 'mLlServiceTicket'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceDeviceAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDeviceSn = null;
    target.mTvDeviceActivateTime = null;
    target.mTvDeviceNickname = null;
    target.mRlDelete = null;
    target.mLlServiceTicket = null;
  }
}
