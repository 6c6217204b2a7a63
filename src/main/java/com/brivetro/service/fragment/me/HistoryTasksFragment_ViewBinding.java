/*
 * Binds HistoryTasksFragment's list view and clears it again. The constructor finds
 * xrv_history_tasks in the inflated view as an XRecyclerView and stores it in the fragment, and
 * unbind nulls that field.
 */
package com.brivetro.service.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HistoryTasksFragment_ViewBinding implements Unbinder {
  private HistoryTasksFragment target;

  @UiThread
  public HistoryTasksFragment_ViewBinding(HistoryTasksFragment target, View source) {
    this.target = target;

    target.mXrvHistoryTasks = Utils.findRequiredViewAsType(source, R.id.xrv_history_tasks,
        "field 'mXrvHistoryTasks'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTasksFragment target = this.target;
    // Unbinding a second time throws, since the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvHistoryTasks = null;
  }
}
