/*
 * Binds the task code TextView and the records RecyclerView of HandleRegisterRecordFragment from
 * the inflated layout, and unbind nulls both fields again. A second unbind throws, because target
 * is already cleared.
 */
package com.brivetro.service.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class HandleRegisterRecordFragment_ViewBinding implements Unbinder {
    private HandleRegisterRecordFragment target;

    @UiThread
    public HandleRegisterRecordFragment_ViewBinding(HandleRegisterRecordFragment target, View source) {
        this.target = target;

        target.tvTaskCode = Utils.findRequiredViewAsType(source, R.id.tv_task_code, "field 'tvTaskCode'", TextView.class);
        target.rvHandleRegisterRecords = Utils.findRequiredViewAsType(source, R.id.rv_handle_register_records, "field 'rvHandleRegisterRecords'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HandleRegisterRecordFragment target = this.target;
        // This guard makes a double unbind fail at once rather than pass silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTaskCode = null;
        target.rvHandleRegisterRecords = null;
    }
}
