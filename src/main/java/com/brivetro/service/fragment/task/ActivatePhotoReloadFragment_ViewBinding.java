/*
 * Connects ActivatePhotoReloadFragment's annotated fields to the views in its inflated layout and
 * sends clicks on both buttons to onViewClicked. ButterKnife.bind creates it in onCreateView. The
 * Unbinder it returns is kept by the fragment, which calls unbind in onDestroyView to clear the
 * fields and the two listeners.
 */
package com.brivetro.service.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class ActivatePhotoReloadFragment_ViewBinding implements Unbinder {
  private ActivatePhotoReloadFragment target;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view2131820790;

  /**
   * Holds the upload button so unbind can detach its listener.
   */
  private View view2131820789;

  @UiThread
  public ActivatePhotoReloadFragment_ViewBinding(final ActivatePhotoReloadFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the layout lacks the id or the view has the wrong type, binding
    // fails at once and does not leave the field null.
    target.tvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'tvDeviceSn'", TextView.class);
    target.tvTraceableCode = Utils.findRequiredViewAsType(source, R.id.tv_traceable_code, "field 'tvTraceableCode'", TextView.class);
    target.tvConsumerTelephone = Utils.findRequiredViewAsType(source, R.id.tv_consumer_telephone, "field 'tvConsumerTelephone'", TextView.class);
    target.tvConnectName = Utils.findRequiredViewAsType(source, R.id.tv_connect_name, "field 'tvConnectName'", TextView.class);
    target.tvConnectPhone = Utils.findRequiredViewAsType(source, R.id.tv_connect_phone, "field 'tvConnectPhone'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_device_active_time, "field 'tvActiveTime'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.rvReloadPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos_reload, "field 'rvReloadPhotos'", RecyclerView.class);
    // The button is looked up as a plain View first so the same reference can be cast into the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back_to_active_detail, "field 'btnBackToActiveDetail' and method 'onViewClicked'");
    target.btnBackToActiveDetail = Utils.castView(view, R.id.btn_back_to_active_detail, "field 'btnBackToActiveDetail'", Button.class);
    view2131820790 = view;
    // The debouncing listener drops clicks that follow too closely, so a double tap does not start
    // the upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload_photo, "field 'btnUploadPhoto' and method 'onViewClicked'");
    target.btnUploadPhoto = Utils.castView(view, R.id.btn_upload_photo, "field 'btnUploadPhoto'", Button.class);
    view2131820789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivatePhotoReloadFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding on to them.
    target.tvDeviceSn = null;
    target.tvTraceableCode = null;
    target.tvConsumerTelephone = null;
    target.tvConnectName = null;
    target.tvConnectPhone = null;
    target.tvOrderId = null;
    target.tvActiveTime = null;
    target.tvOrderCreateTime = null;
    target.rvPhotos = null;
    target.rvReloadPhotos = null;
    target.btnBackToActiveDetail = null;
    target.btnUploadPhoto = null;

    // Removing the listeners stops them from calling back into the fragment after its view is
    // destroyed.
    view2131820790.setOnClickListener(null);
    view2131820790 = null;
    view2131820789.setOnClickListener(null);
    view2131820789 = null;
  }
}
