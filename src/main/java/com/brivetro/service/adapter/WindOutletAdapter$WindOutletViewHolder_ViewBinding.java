/*
 * Fills the eight view fields of a WindOutletAdapter row holder from item_windoutlet and nulls
 * them on unbind. ButterKnife.bind in WindOutletViewHolder's constructor finds this class through
 * the holder's binary name, hence the dollar sign. The adapter's click handlers depend on the two
 * clickable containers and the delete icon bound here.
 */
package com.brivetro.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class WindOutletAdapter$WindOutletViewHolder_ViewBinding implements Unbinder {
  private WindOutletAdapter.WindOutletViewHolder target;

  @UiThread
  public WindOutletAdapter$WindOutletViewHolder_ViewBinding(
      WindOutletAdapter.WindOutletViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or has another widget type, and the
    // quoted string names the field in the error.
    target.mTvWindNo = Utils.findRequiredViewAsType(source, R.id.tv_wind_no, "field 'mTvWindNo'", TextView.class);
    target.mIvWindSpeed = Utils.findRequiredViewAsType(source, R.id.iv_wind_speed, "field 'mIvWindSpeed'", ImageView.class);
    target.mTvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed, "field 'mTvWindSpeed'", TextView.class);
    target.mRlWindSpeed = Utils.findRequiredViewAsType(source, R.id.rl_wind_speed, "field 'mRlWindSpeed'", RelativeLayout.class);
    target.mIvPm25 = Utils.findRequiredViewAsType(source, R.id.iv_pm25, "field 'mIvPm25'", ImageView.class);
    target.mTvPm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'mTvPm25'", TextView.class);
    target.mRlPm25 = Utils.findRequiredViewAsType(source, R.id.rl_pm25, "field 'mRlPm25'", RelativeLayout.class);
    target.mIvDeleteWindow = Utils.findRequiredViewAsType(source, R.id.iv_delete_window, "field 'mIvDeleteWindow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WindOutletAdapter.WindOutletViewHolder target = this.target;
    // After the first unbind the target is null, so a repeated call throws rather than quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row views.
    target.mTvWindNo = null;
    target.mIvWindSpeed = null;
    target.mTvWindSpeed = null;
    target.mRlWindSpeed = null;
    target.mIvPm25 = null;
    target.mTvPm25 = null;
    target.mRlPm25 = null;
    target.mIvDeleteWindow = null;
  }
}
