/*
 * Binds TaskFragment's five view fields from the inflated fragment_task layout and sends debounced
 * taps on the new-task-count button to the fragment's onClick(). unbind clears those fields and
 * the listener, and throws if it is called a second time.
 */
package com.brivetro.service.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  private View btnNewTaskCountView;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    target.mRlNewTask = Utils.findRequiredViewAsType(source, R.id.rl_new_task, "field 'mRlNewTask'", RelativeLayout.class);
    target.mLvMyTask = Utils.findRequiredViewAsType(source, R.id.lv_my_task, "field 'mLvMyTask'", ListView.class);
    target.mSrlMyTask = Utils.findRequiredViewAsType(source, R.id.srl_my_task, "field 'mSrlMyTask'", SwipeRefreshLayout.class);
    target.mFlTaskContent = Utils.findRequiredViewAsType(source, R.id.fl_task_content, "field 'mFlTaskContent'", FrameLayout.class);
    // The button is both a field and the click source; the listener drops the clicked view because
    // TaskFragment.onClick takes no argument.
    View view = Utils.findRequiredView(source, R.id.btn_new_task_count, "field 'mBtnNewTaskCount' and method 'onClick'");
    target.mBtnNewTaskCount = Utils.castView(view, R.id.btn_new_task_count, "field 'mBtnNewTaskCount'", Button.class);
    btnNewTaskCountView = view;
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
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so a second unbind hits the throw. The listener is
    // removed too, because it holds the fragment through the captured target.
    this.target = null;

    target.mRlNewTask = null;
    target.mLvMyTask = null;
    target.mSrlMyTask = null;
    target.mFlTaskContent = null;
    target.mBtnNewTaskCount = null;

    btnNewTaskCountView.setOnClickListener(null);
    btnNewTaskCountView = null;
  }
}
