/*
 * Connects MapFragment to its layout: the constructor writes the two TextViews and the MapView
 * into the fragment's fields and routes clicks on the navigation button to the fragment's onClick,
 * and unbind undoes both.
 */
package com.brivetro.service.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.brivetro.service.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * Kept only so that unbind can remove the click listener, which holds a reference to the
   * fragment.
   */
  private View btnStartNaviView;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    target.mTvMapNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_map_no_address, "field 'mTvMapNoAddress'", TextView.class);
    target.mMapOrder = Utils.findRequiredViewAsType(source, R.id.map_order, "field 'mMapOrder'", MapView.class);
    target.mTvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'mTvServiceAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_navi, "method 'onClick'");
    btnStartNaviView = view;
    // DebouncingOnClickListener drops a repeated click until it re-enables itself, so a quick
    // double tap calls onClick once.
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
    MapFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMapNoAddress = null;
    target.mMapOrder = null;
    target.mTvServiceAddress = null;

    btnStartNaviView.setOnClickListener(null);
    btnStartNaviView = null;
  }
}
