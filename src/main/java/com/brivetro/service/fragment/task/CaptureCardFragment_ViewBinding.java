/*
 * Binds CaptureCardFragment's two tip TextViews into its fields and routes taps on the lower tip
 * to the no-argument target.onClick(). unbind nulls both fields and detaches that listener, and
 * throws if called a second time.
 */
package com.brivetro.service.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

/**
 * Binds CaptureCardFragment's tips. The lower tip toggles the light through onClick().
 */
public class CaptureCardFragment_ViewBinding implements Unbinder {
  private CaptureCardFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tvTipCantFindCardView;

  @UiThread
  public CaptureCardFragment_ViewBinding(final CaptureCardFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTipTop = Utils.findRequiredViewAsType(source, R.id.tv_tip_top, "field 'mTvTipTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip_cant_find_card, "field 'mTvTipCantFindCard' and method 'onClick'");
    // One view serves as both field and click source, so it is looked up once and then cast; a
    // view of another type fails here at bind time.
    target.mTvTipCantFindCard = Utils.castView(view, R.id.tv_tip_cant_find_card, "field 'mTvTipCantFindCard'", TextView.class);
    tvTipCantFindCardView = view;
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
    CaptureCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTipTop = null;
    target.mTvTipCantFindCard = null;

    tvTipCantFindCardView.setOnClickListener(null);
    tvTipCantFindCardView = null;
  }
}
