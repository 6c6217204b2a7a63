/*
 * Looks up MainActivity's views by id, stores them in the activity's fields and routes both
 * toolbar buttons to the same onClick(View). onClick tells the buttons apart by the clicked view
 * it receives. unbind reverses this: it nulls every field, detaches both listeners and clears
 * target, so a second call throws. Both button views are also held here, so their listeners can
 * still be removed after the activity's fields are nulled.
 */
package com.brivetro.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;
import com.brivetro.service.view.NoScrollViewPager;

/**
 * Binds MainActivity's toolbar, pager and bottom navigation. Both toolbar buttons go to
 * onClick(View).
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View ibTitleLeftView;
  private View btnRightTitleView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The button is needed both as a typed field and as a click source, so it is found first and
    // cast after. A missing id or a wrong view type throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    ibTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked button is passed on, which lets a single handler serve both toolbar buttons.
        target.onClick(p0);
      }
    });
    // Same steps for the right title button; the view variable is reused.
    view = Utils.findRequiredView(source, R.id.btn_right_title, "field 'mBtnRightTitle' and method 'onClick'");
    target.mBtnRightTitle = Utils.castView(view, R.id.btn_right_title, "field 'mBtnRightTitle'", Button.class);
    btnRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // NoScrollViewPager is the app's own pager type; the lookup fails if the layout declares a
    // different class at this id.
    target.mViewpagerMain = Utils.findRequiredViewAsType(source, R.id.viewpager_main, "field 'mViewpagerMain'", NoScrollViewPager.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContent = null;
    target.mTvTitle = null;
    target.mIbTitleLeft = null;
    target.mBtnRightTitle = null;
    target.mViewpagerMain = null;
    target.mNavigation = null;

    // Listeners are removed through the held views, because the activity's fields for these
    // buttons were nulled just above.
    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
    btnRightTitleView.setOnClickListener(null);
    btnRightTitleView = null;
  }
}
