/*
 * Looks up InstaSelActivity's views by id under a root view, stores them in the activity's fields,
 * and sends clicks on the three clickable views to the activity's onViewClicked through
 * ButterKnife's debouncing listeners. The layout must already be set when the constructor runs,
 * because a required view that is missing or has the wrong type makes Utils throw. The clickable
 * views are also kept in this object so unbind can take their listeners off again. unbind clears
 * the activity's fields and these views, and it can run only once.
 */
package com.brivetro.service.insta360;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

/**
 * Binds InstaSelActivity's toolbar, photo list and camera button. The three buttons go to
 * onViewClicked(View).
 */
public class InstaSelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings were already cleared.
   */
  private InstaSelActivity target;

  /**
   * The same view as the activity's field, kept here only so unbind can remove its listener.
   */
  private View ibTitleLeftView;
  private View btnRightTitleView;
  private View btGoInstaView;

  @UiThread
  public InstaSelActivity_ViewBinding(InstaSelActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstaSelActivity_ViewBinding(final InstaSelActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws if it is not.
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageView.class);
    ibTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method and pass the clicked view, so onViewClicked can
        // tell the buttons apart.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right_title, "field 'mBtnRightTitle' and method 'onViewClicked'");
    target.mBtnRightTitle = Utils.castView(view, R.id.btn_right_title, "field 'mBtnRightTitle'", Button.class);
    btnRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The photo list is only looked up and typed here; no listener is attached to it.
    target.mRvSelPhoto = Utils.findRequiredViewAsType(source, R.id.rv_sel_photo, "field 'mRvSelPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_go_insta, "field 'mBtGoInsta' and method 'onViewClicked'");
    target.mBtGoInsta = Utils.castView(view, R.id.bt_go_insta, "field 'mBtGoInsta'", Button.class);
    btGoInstaView = view;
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
    InstaSelActivity target = this.target;
    // A second unbind call fails here instead of reaching the view fields that the first call set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mBtnRightTitle = null;
    target.mRvSelPhoto = null;
    target.mBtGoInsta = null;

    // Each listener holds the activity, so clearing them stops the views from keeping the activity
    // alive.
    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
    btnRightTitleView.setOnClickListener(null);
    btnRightTitleView = null;
    btGoInstaView.setOnClickListener(null);
    btGoInstaView = null;
  }
}
