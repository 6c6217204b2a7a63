/*
 * Connects NewTaskFragment to its layout: the constructor finds the ListView by id, and unbind
 * clears that field.
 */
package com.brivetro.service.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class NewTaskFragment_ViewBinding implements Unbinder {
  private NewTaskFragment target;

  @UiThread
  public NewTaskFragment_ViewBinding(NewTaskFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks lv_new_task or if that view is not a ListView.
    target.mLvNewTask = Utils.findRequiredViewAsType(source, R.id.lv_new_task, "field 'mLvNewTask'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTaskFragment target = this.target;
    // unbind works once; a second call throws because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvNewTask = null;
  }
}
