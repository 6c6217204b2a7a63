/*
 * Binds HistoryOrderFragment's list view and clears it again. The constructor looks up
 * xrv_history_order in the inflated view as an XRecyclerView and stores it in the fragment, and
 * unbind sets that field back to null.
 */
package com.brivetro.service.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HistoryOrderFragment_ViewBinding implements Unbinder {
  private HistoryOrderFragment target;

  @UiThread
  public HistoryOrderFragment_ViewBinding(HistoryOrderFragment target, View source) {
    this.target = target;

    target.mXrvHistoryOrders = Utils.findRequiredViewAsType(source, R.id.xrv_history_order,
        "field 'mXrvHistoryOrders'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderFragment target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvHistoryOrders = null;
  }
}
