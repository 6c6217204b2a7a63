/*
 * Binds InstallAuditFragment's recycler view field from the inflated layout and clears it again on
 * unbind. The target reference is dropped on the first unbind, so a second unbind throws instead
 * of passing silently.
 */
package com.brivetro.service.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class InstallAuditFragment_ViewBinding implements Unbinder {
  private InstallAuditFragment target;

  @UiThread
  public InstallAuditFragment_ViewBinding(InstallAuditFragment target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks this id or the view is not an XRecyclerView.
    target.mXrvInstallAudit = Utils.findRequiredViewAsType(source, R.id.xrv_install_audit, "field 'mXrvInstallAudit'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallAuditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvInstallAudit = null;
  }
}
