/*
 * Connects MaintainDetailFragment to its layout: the constructor finds the task code TextView and
 * the RecyclerView by id and writes them into the fragment's fields, and unbind clears those
 * fields again.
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

public class MaintainDetailFragment_ViewBinding implements Unbinder {
    private MaintainDetailFragment target;

    @UiThread
    public MaintainDetailFragment_ViewBinding(MaintainDetailFragment target, View source) {
        this.target = target;

        // A missing view, or one of another type, fails here with the field name in the message.
        target.tvTaskCode = Utils.findRequiredViewAsType(source, R.id.tv_task_code, "field 'tvTaskCode'", TextView.class);
        target.rvMaintainDetails = Utils.findRequiredViewAsType(source, R.id.rv_maintain_details, "field 'rvMaintainDetails'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintainDetailFragment target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTaskCode = null;
        target.rvMaintainDetails = null;
    }
}
