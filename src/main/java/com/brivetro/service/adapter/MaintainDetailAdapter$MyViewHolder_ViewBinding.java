/*
 * Attaches the six TextViews of a MaintainDetailAdapter.MyViewHolder to the device row and clears
 * them on unbind. ButterKnife.bind in the holder's constructor finds this class by its name. The
 * fields are set in the same order they are cleared, and unbind leaves both the holder and this
 * binding without references to the row views.
 */
package com.brivetro.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class MaintainDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MaintainDetailAdapter.MyViewHolder target;

  @UiThread
  public MaintainDetailAdapter$MyViewHolder_ViewBinding(MaintainDetailAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so
    // item_maintain_detail must contain all six ids.
    target.tvProductTypeModel = Utils.findRequiredViewAsType(source, R.id.tv_product_type_model, "field 'tvProductTypeModel'", TextView.class);
    target.tvProductTypeName = Utils.findRequiredViewAsType(source, R.id.tv_product_type_name, "field 'tvProductTypeName'", TextView.class);
    target.tvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'tvDeviceSn'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    // This is the last required view. Construction completes only when every one of the six was
    // found.
    target.tvTraceableCode = Utils.findRequiredViewAsType(source, R.id.tv_traceable_code, "field 'tvTraceableCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainDetailAdapter.MyViewHolder target = this.target;
    // Unbind works once. Later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductTypeModel = null;
    target.tvProductTypeName = null;
    target.tvDeviceSn = null;
    target.tvNickname = null;
    target.tvRoomName = null;
    target.tvTraceableCode = null;
  }
}
