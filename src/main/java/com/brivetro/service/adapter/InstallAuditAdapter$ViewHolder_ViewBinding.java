/*
 * Assigns the holder's four TextViews from the item view when ButterKnife.bind runs in the
 * holder's constructor, and throws if an id is missing or has another view type. unbind nulls the
 * fields and clears target, so a second call throws IllegalStateException.
 */
package com.brivetro.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;

/**
 * Binds the four views of InstallAuditAdapter.ViewHolder by id.
 */
public class InstallAuditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InstallAuditAdapter.ViewHolder target;

  @UiThread
  public InstallAuditAdapter$ViewHolder_ViewBinding(InstallAuditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'mTvDeviceSn'", TextView.class);
    target.mTvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'mTvAuditStatus'", TextView.class);
    target.mTvTraceableCode = Utils.findRequiredViewAsType(source, R.id.tv_traceable_code, "field 'mTvTraceableCode'", TextView.class);
    target.mTvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'mTvActiveTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can be nulled after target is cleared.
    InstallAuditAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDeviceSn = null;
    target.mTvAuditStatus = null;
    target.mTvTraceableCode = null;
    target.mTvActiveTime = null;
  }
}
