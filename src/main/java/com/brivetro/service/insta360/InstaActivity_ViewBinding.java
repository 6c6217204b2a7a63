/*
 * Looks up each annotated view of InstaActivity under a root view and assigns it to the activity's
 * field. It also routes shutter and back-arrow clicks to onViewClicked; unbind clears the fields
 * and listeners again.
 */
package com.brivetro.service.insta360;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsatra.insta360.sdk.render.view.PanoramaView;
import com.brivetro.service.R;

public class InstaActivity_ViewBinding implements Unbinder {
  private InstaActivity target;

  private View view2131820730;

  private View view2131820726;

  @UiThread
  public InstaActivity_ViewBinding(InstaActivity target) {
    // With no root given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstaActivity_ViewBinding(final InstaActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout throws instead of leaving the field null.
    target.mPanoramaView = Utils.findRequiredViewAsType(source, R.id.pv, "field 'mPanoramaView'", PanoramaView.class);
    view = Utils.findRequiredView(source, R.id.bt_take_photo, "field 'mBtTakePhoto' and method 'onViewClicked'");
    target.mBtTakePhoto = Utils.castView(view, R.id.bt_take_photo, "field 'mBtTakePhoto'", Button.class);
    // The view is kept so unbind can remove its click listener later.
    view2131820730 = view;
    // The debouncing listener drops quick repeated taps, so a double tap does not start two
    // captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnRightTitle = Utils.findRequiredViewAsType(source, R.id.btn_right_title, "field 'mBtnRightTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageView.class);
    view2131820726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvInfoGuide = Utils.findRequiredViewAsType(source, R.id.tv_info_guide, "field 'mTvInfoGuide'", TextView.class);
    target.mErrInfo = Utils.findRequiredViewAsType(source, R.id.err_info, "field 'mErrInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstaActivity target = this.target;
    // Unbinding a second time throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanoramaView = null;
    target.mBtTakePhoto = null;
    target.mTvTitle = null;
    target.mBtnRightTitle = null;
    target.mIbTitleLeft = null;
    target.mTvInfoGuide = null;
    target.mErrInfo = null;

    // Removing the listeners stops the views from holding the activity after unbind.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820726.setOnClickListener(null);
    view2131820726 = null;
  }
}
