/*
 * Looks up the views of a completed-task form under a root view, stores them in fields of a
 * CompleteTaskFragment, and routes their clicks back to the fragment through ButterKnife's
 * Unbinder contract. The constructor walks the hierarchy under `source` once, in a fixed order.
 * Each lookup either fills a fragment field, attaches a click listener, or does both. Every view
 * that gets a listener is also kept in a private field of this binder, so that `unbind` can detach
 * it later. `unbind` reverses the work: it clears the fragment fields and the listeners, and it
 * may be called only once per instance.
 */
package com.brivetro.service.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class CompleteTaskFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until `unbind`, and then set to
   * null, which is how a second `unbind` call is detected.
   */
  private CompleteTaskFragment target;

  /**
   * Each of these 22 fields holds a view that received a click listener in the constructor. They
   * exist only so `unbind` can call `setOnClickListener(null)` on exactly those views. Fields from
   * `rlGlassHeightView` through `ivSignView` also have a matching fragment field; the remaining
   * six do not.
   */
  private View rlGlassHeightView;
  private View rlGlassTypeView;
  private View rlHoleRView;
  private View rlHoleXView;
  private View rlHoleYView;
  private View rlCommunityNameView;
  private View rlHouseTypeView;
  private View rlHouseAreaView;
  private View rlAdultNumberView;
  private View rlChildrenNumberView;
  private View rlAddProductView;
  private View btnCompleteTaskView;
  private View rlOkView;
  private View rlInstallTypeView;
  private View rlGlassWidthView;
  private View ivSignView;
  /**
   * From this field down, the views have no fragment field at all, so this binder holds the only
   * reference to them that `unbind` can use.
   */
  private View btnAddWindoutletView;
  private View rlNoiseView;
  private View rlWindBoxView;
  private View rlWindoutletView;
  private View rlOnlineControlView;
  private View rlPipeStateView;

  /**
   * Must run on the UI thread because it reads and modifies views. Every id is looked up under
   * `source`. If any id is missing, or a view is not of the requested class, the ButterKnife
   * helpers throw, and their message includes the quoted description string. Fields assigned
   * before that failing lookup stay assigned on the fragment.
   */
  @UiThread
  public CompleteTaskFragment_ViewBinding(final CompleteTaskFragment target, View source) {
    this.target = target;

    target.mTvDealDetailsCount = Utils.findRequiredViewAsType(source, R.id.tv_deal_details_count, "field 'mTvDealDetailsCount'", TextView.class);
    target.mEtDealDetails = Utils.findRequiredViewAsType(source, R.id.et_deal_details, "field 'mEtDealDetails'", EditText.class);
    target.mRvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mRvPhotos'", RecyclerView.class);
    target.mRvInstaPhotos = Utils.findRequiredViewAsType(source, R.id.rv_insta_photos, "field 'mRvInstaPhotos'", RecyclerView.class);
    target.mIvGlassWidth = Utils.findRequiredViewAsType(source, R.id.iv_glass_width, "field 'mIvGlassWidth'", ImageView.class);
    target.mIvGlassHeight = Utils.findRequiredViewAsType(source, R.id.iv_glass_height, "field 'mIvGlassHeight'", ImageView.class);
    target.mTvGlassHeight = Utils.findRequiredViewAsType(source, R.id.tv_glass_height, "field 'mTvGlassHeight'", TextView.class);
    // Clickable rows use `findRequiredView` followed by `castView`, rather than
    // `findRequiredViewAsType`. The untyped view is needed three times: for the typed fragment
    // field, for the binder field, and for the listener. The description names both the field and
    // the method so that an error message reports both uses. The local `view` is reused by every
    // later clickable lookup.
    View view = Utils.findRequiredView(source, R.id.rl_glass_height, "field 'mRlGlassHeight' and method 'onViewClicked'");
    target.mRlGlassHeight = Utils.castView(view, R.id.rl_glass_height, "field 'mRlGlassHeight'", RelativeLayout.class);
    this.rlGlassHeightView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all debounced listeners and
    // re-enables it on the next main-thread pass. If two rows are tapped within the same frame,
    // only the first tap reaches `doClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so that the single `onViewClicked` method can tell the
        // rows apart, for example by id. Every listener in this constructor except the
        // complete-task button forwards to this same method.
        target.onViewClicked(p0);
      }
    });
    // Glass type row: an icon and text field, plus a clickable container, following the same
    // three-step pattern as glass height.
    target.mIvGlassType = Utils.findRequiredViewAsType(source, R.id.iv_glass_type, "field 'mIvGlassType'", ImageView.class);
    target.mTvGlassType = Utils.findRequiredViewAsType(source, R.id.tv_glass_type, "field 'mTvGlassType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_glass_type, "field 'mRlGlassType' and method 'onViewClicked'");
    target.mRlGlassType = Utils.castView(view, R.id.rl_glass_type, "field 'mRlGlassType'", RelativeLayout.class);
    this.rlGlassTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The hole R, X and Y rows below repeat the icon, text and clickable-container pattern, each
    // with its own binder field for unbinding.
    target.mIvHoleR = Utils.findRequiredViewAsType(source, R.id.iv_hole_r, "field 'mIvHoleR'", ImageView.class);
    target.mTvHoleR = Utils.findRequiredViewAsType(source, R.id.tv_hole_r, "field 'mTvHoleR'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hole_r, "field 'mRlHoleR' and method 'onViewClicked'");
    target.mRlHoleR = Utils.castView(view, R.id.rl_hole_r, "field 'mRlHoleR'", RelativeLayout.class);
    this.rlHoleRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain container that gets no listener, so only the fragment field is set and no binder
    // field is kept.
    target.mLlGlassType = Utils.findRequiredViewAsType(source, R.id.ll_glass_type, "field 'mLlGlassType'", LinearLayout.class);
    target.mIvHoleX = Utils.findRequiredViewAsType(source, R.id.iv_hole_x, "field 'mIvHoleX'", ImageView.class);
    target.mTvHoleX = Utils.findRequiredViewAsType(source, R.id.tv_hole_x, "field 'mTvHoleX'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hole_x, "field 'mRlHoleX' and method 'onViewClicked'");
    target.mRlHoleX = Utils.castView(view, R.id.rl_hole_x, "field 'mRlHoleX'", RelativeLayout.class);
    this.rlHoleXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvHoleY = Utils.findRequiredViewAsType(source, R.id.iv_hole_y, "field 'mIvHoleY'", ImageView.class);
    target.mTvHoleY = Utils.findRequiredViewAsType(source, R.id.tv_hole_y, "field 'mTvHoleY'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hole_y, "field 'mRlHoleY' and method 'onViewClicked'");
    target.mRlHoleY = Utils.castView(view, R.id.rl_hole_y, "field 'mRlHoleY'", RelativeLayout.class);
    this.rlHoleYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The community name, house type, house area, adult number and children number rows all follow
    // the same pattern. Each click lands in `onViewClicked` with its own container view as the
    // argument.
    target.mIvCommunityName = Utils.findRequiredViewAsType(source, R.id.iv_community_name, "field 'mIvCommunityName'", ImageView.class);
    target.mTvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTvCommunityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_community_name, "field 'mRlCommunityName' and method 'onViewClicked'");
    target.mRlCommunityName = Utils.castView(view, R.id.rl_community_name, "field 'mRlCommunityName'", RelativeLayout.class);
    this.rlCommunityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvHouseType = Utils.findRequiredViewAsType(source, R.id.iv_house_type, "field 'mIvHouseType'", ImageView.class);
    target.mTvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_house_type, "field 'mRlHouseType' and method 'onViewClicked'");
    target.mRlHouseType = Utils.castView(view, R.id.rl_house_type, "field 'mRlHouseType'", RelativeLayout.class);
    this.rlHouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvHouseArea = Utils.findRequiredViewAsType(source, R.id.iv_house_area, "field 'mIvHouseArea'", ImageView.class);
    target.mTvHouseArea = Utils.findRequiredViewAsType(source, R.id.tv_house_area, "field 'mTvHouseArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_house_area, "field 'mRlHouseArea' and method 'onViewClicked'");
    target.mRlHouseArea = Utils.castView(view, R.id.rl_house_area, "field 'mRlHouseArea'", RelativeLayout.class);
    this.rlHouseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAdultNumber = Utils.findRequiredViewAsType(source, R.id.iv_adult_number, "field 'mIvAdultNumber'", ImageView.class);
    target.mTvAdultNumber = Utils.findRequiredViewAsType(source, R.id.tv_adult_number, "field 'mTvAdultNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_adult_number, "field 'mRlAdultNumber' and method 'onViewClicked'");
    target.mRlAdultNumber = Utils.castView(view, R.id.rl_adult_number, "field 'mRlAdultNumber'", RelativeLayout.class);
    this.rlAdultNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvChildrenNumber = Utils.findRequiredViewAsType(source, R.id.iv_children_number, "field 'mIvChildrenNumber'", ImageView.class);
    target.mTvChildrenNumber = Utils.findRequiredViewAsType(source, R.id.tv_children_number, "field 'mTvChildrenNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_children_number, "field 'mRlChildrenNumber' and method 'onViewClicked'");
    target.mRlChildrenNumber = Utils.castView(view, R.id.rl_children_number, "field 'mRlChildrenNumber'", RelativeLayout.class);
    this.rlChildrenNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remark inputs, their containers and the product list are bound for reading and toggling
    // only; none of them get a listener here.
    target.mEtSurveyRemark = Utils.findRequiredViewAsType(source, R.id.et_survey_remark, "field 'mEtSurveyRemark'", EditText.class);
    target.mEtCheckRemark = Utils.findRequiredViewAsType(source, R.id.et_check_remark, "field 'mEtCheckRemark'", EditText.class);
    target.mLlSurveyRemark = Utils.findRequiredViewAsType(source, R.id.ll_survey_remark, "field 'mLlSurveyRemark'", LinearLayout.class);
    target.mLlSurveyResult = Utils.findRequiredViewAsType(source, R.id.ll_survey_result, "field 'mLlSurveyResult'", LinearLayout.class);
    target.mLvOrderProducts = Utils.findRequiredViewAsType(source, R.id.lv_order_products, "field 'mLvOrderProducts'", ListView.class);
    target.mIvAddProduct = Utils.findRequiredViewAsType(source, R.id.iv_add_product, "field 'mIvAddProduct'", ImageView.class);
    // Add-product container: the icon above is bound separately, and only the surrounding row
    // receives clicks.
    view = Utils.findRequiredView(source, R.id.rl_add_product, "field 'mRlAddProduct' and method 'onViewClicked'");
    target.mRlAddProduct = Utils.castView(view, R.id.rl_add_product, "field 'mRlAddProduct'", RelativeLayout.class);
    this.rlAddProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The complete-task button is bound with method `onClick`, not `onViewClicked`, so its
    // description string names that method.
    view = Utils.findRequiredView(source, R.id.btn_complete_task, "field 'mBtnCompleteTask' and method 'onClick'");
    target.mBtnCompleteTask = Utils.castView(view, R.id.btn_complete_task, "field 'mBtnCompleteTask'", Button.class);
    this.btnCompleteTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // `onClick` takes no argument, so the clicked view is dropped here. This is the only
        // listener in the constructor that does not pass the view on.
        target.onClick();
      }
    });
    target.mLlInstaPhoto = Utils.findRequiredViewAsType(source, R.id.ll_insta_photo, "field 'mLlInstaPhoto'", LinearLayout.class);
    target.mLlDealDetails = Utils.findRequiredViewAsType(source, R.id.ll_deal_details, "field 'mLlDealDetails'", LinearLayout.class);
    target.mLlSurvey = Utils.findRequiredViewAsType(source, R.id.ll_survey, "field 'mLlSurvey'", LinearLayout.class);
    target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    // The OK row's text and container are bound like the form rows, and its clicks also go through
    // `onViewClicked`.
    view = Utils.findRequiredView(source, R.id.rl_ok, "field 'mRlOk' and method 'onViewClicked'");
    target.mRlOk = Utils.castView(view, R.id.rl_ok, "field 'mRlOk'", RelativeLayout.class);
    this.rlOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The install-type and glass-width rows have a text view and a clickable container but no icon
    // field.
    target.mTvInstallType = Utils.findRequiredViewAsType(source, R.id.tv_install_type, "field 'mTvInstallType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_install_type, "field 'mRlInstallType' and method 'onViewClicked'");
    target.mRlInstallType = Utils.castView(view, R.id.rl_install_type, "field 'mRlInstallType'", RelativeLayout.class);
    this.rlInstallTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGlassWidth = Utils.findRequiredViewAsType(source, R.id.tv_glass_width, "field 'mTvGlassWidth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_glass_width, "field 'mRlGlassWidth' and method 'onViewClicked'");
    target.mRlGlassWidth = Utils.castView(view, R.id.rl_glass_width, "field 'mRlGlassWidth'", RelativeLayout.class);
    this.rlGlassWidthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The section containers below get no listeners. Note that `mLlInStallType`, taken from
    // `ll_install_type`, is a different field from `mRlInstallType` above. The lookup goes by
    // resource id, not by field name.
    target.mLlOtherConfig = Utils.findRequiredViewAsType(source, R.id.ll_other_config, "field 'mLlOtherConfig'", LinearLayout.class);
    target.mLlInStallType = Utils.findRequiredViewAsType(source, R.id.ll_install_type, "field 'mLlInStallType'", LinearLayout.class);
    target.mLlHoleType = Utils.findRequiredViewAsType(source, R.id.ll_hole_type, "field 'mLlHoleType'", LinearLayout.class);
    target.mLlGuanLu = Utils.findRequiredViewAsType(source, R.id.ll_guanlu, "field 'mLlGuanLu'", LinearLayout.class);
    target.mLlGongcheng = Utils.findRequiredViewAsType(source, R.id.ll_gongcheng, "field 'mLlGongcheng'", LinearLayout.class);
    // The signature image is itself the click target, so it is cast to `ImageView` rather than
    // `RelativeLayout`.
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'mIvSign' and method 'onViewClicked'");
    target.mIvSign = Utils.castView(view, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
    this.ivSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name `mRvWind` differs from the id `rv_wind_data`. Renaming either one requires
    // changing this line, because the id is what is resolved.
    target.mRvWind = Utils.findRequiredViewAsType(source, R.id.rv_wind_data, "field 'mRvWind'", RecyclerView.class);
    target.mTvPipeState = Utils.findRequiredViewAsType(source, R.id.tv_pipe_state, "field 'mTvPipeState'", TextView.class);
    target.mTvWindoutlet = Utils.findRequiredViewAsType(source, R.id.tv_windoutlet, "field 'mTvWindoutlet'", TextView.class);
    target.mTvWindBox = Utils.findRequiredViewAsType(source, R.id.tv_wind_box, "field 'mTvWindBox'", TextView.class);
    target.mTvNoise = Utils.findRequiredViewAsType(source, R.id.tv_noise, "field 'mTvNoise'", TextView.class);
    target.mTvOnlineControl = Utils.findRequiredViewAsType(source, R.id.tv_online_control, "field 'mTvOnlineControl'", TextView.class);
    target.mLlSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'mLlSign'", LinearLayout.class);
    // A method-only binding: the fragment has no field for this button, so the description
    // mentions just the method, and `btnAddWindoutletView` is the sole stored reference.
    view = Utils.findRequiredView(source, R.id.btn_add_windoutlet, "method 'onViewClicked'");
    this.btnAddWindoutletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The noise, wind box, wind outlet, online control and pipe state rows are also method-only.
    // Their text views were bound earlier as fragment fields, but their containers are kept only
    // here for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_noise, "method 'onViewClicked'");
    this.rlNoiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Wind box row: its clicks reach `onViewClicked` with this container as the argument.
    view = Utils.findRequiredView(source, R.id.rl_wind_box, "method 'onViewClicked'");
    this.rlWindBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Wind outlet row: bound and stored the same way as the noise and wind box rows.
    view = Utils.findRequiredView(source, R.id.rl_windoutlet, "method 'onViewClicked'");
    this.rlWindoutletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Online control row: it has no fragment field, only a listener and a binder reference.
    view = Utils.findRequiredView(source, R.id.rl_online_control, "method 'onViewClicked'");
    this.rlOnlineControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Pipe state row: this is the last lookup, so any missing id earlier in the order prevents
    // this listener from being attached.
    view = Utils.findRequiredView(source, R.id.rl_pipe_state, "method 'onViewClicked'");
    this.rlPipeStateView = view;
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
    // Copies `target` into a local before clearing the field, so the rest of the method can still
    // reach the fragment.
    CompleteTaskFragment target = this.target;
    // A second call, or a call after construction failed to assign `target`, throws here instead
    // of writing nulls into an unrelated state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call is rejected even if a later step throws.
    this.target = null;

    // Every fragment field assigned in the constructor is reset to null. Fragment code that reads
    // one of these fields after `unbind` will see null and must check for it.
    target.mTvDealDetailsCount = null;
    target.mEtDealDetails = null;
    target.mRvPhotos = null;
    target.mRvInstaPhotos = null;
    target.mIvGlassWidth = null;
    target.mIvGlassHeight = null;
    target.mTvGlassHeight = null;
    target.mRlGlassHeight = null;
    target.mIvGlassType = null;
    target.mTvGlassType = null;
    target.mRlGlassType = null;
    target.mIvHoleR = null;
    target.mTvHoleR = null;
    target.mRlHoleR = null;
    target.mLlGlassType = null;
    target.mIvHoleX = null;
    target.mTvHoleX = null;
    target.mRlHoleX = null;
    target.mIvHoleY = null;
    target.mTvHoleY = null;
    target.mRlHoleY = null;
    target.mIvCommunityName = null;
    target.mTvCommunityName = null;
    target.mRlCommunityName = null;
    target.mIvHouseType = null;
    target.mTvHouseType = null;
    target.mRlHouseType = null;
    target.mIvHouseArea = null;
    target.mTvHouseArea = null;
    target.mRlHouseArea = null;
    target.mIvAdultNumber = null;
    target.mTvAdultNumber = null;
    target.mRlAdultNumber = null;
    target.mIvChildrenNumber = null;
    target.mTvChildrenNumber = null;
    target.mRlChildrenNumber = null;
    target.mEtSurveyRemark = null;
    target.mEtCheckRemark = null;
    target.mLlSurveyRemark = null;
    target.mLlSurveyResult = null;
    target.mLvOrderProducts = null;
    target.mIvAddProduct = null;
    target.mRlAddProduct = null;
    target.mBtnCompleteTask = null;
    target.mLlInstaPhoto = null;
    target.mLlDealDetails = null;
    target.mLlSurvey = null;
    target.mLlCheck = null;
    target.mTvOk = null;
    target.mRlOk = null;
    target.mTvInstallType = null;
    target.mRlInstallType = null;
    target.mTvGlassWidth = null;
    target.mRlGlassWidth = null;
    target.mLlOtherConfig = null;
    target.mLlInStallType = null;
    target.mLlHoleType = null;
    target.mLlGuanLu = null;
    target.mLlGongcheng = null;
    target.mIvSign = null;
    target.mRvWind = null;
    target.mTvPipeState = null;
    target.mTvWindoutlet = null;
    target.mTvWindBox = null;
    target.mTvNoise = null;
    target.mTvOnlineControl = null;
    target.mLlSign = null;

    // Each listener is an anonymous class that captured the constructor's `target` parameter.
    // Removing the listener drops the view's reference to the fragment, and nulling the binder
    // field drops this binder's reference to the view.
    rlGlassHeightView.setOnClickListener(null);
    rlGlassHeightView = null;
    rlGlassTypeView.setOnClickListener(null);
    rlGlassTypeView = null;
    rlHoleRView.setOnClickListener(null);
    rlHoleRView = null;
    rlHoleXView.setOnClickListener(null);
    rlHoleXView = null;
    rlHoleYView.setOnClickListener(null);
    rlHoleYView = null;
    rlCommunityNameView.setOnClickListener(null);
    rlCommunityNameView = null;
    rlHouseTypeView.setOnClickListener(null);
    rlHouseTypeView = null;
    rlHouseAreaView.setOnClickListener(null);
    rlHouseAreaView = null;
    rlAdultNumberView.setOnClickListener(null);
    rlAdultNumberView = null;
    rlChildrenNumberView.setOnClickListener(null);
    rlChildrenNumberView = null;
    rlAddProductView.setOnClickListener(null);
    rlAddProductView = null;
    // Removes the complete-task button's listener, which is the one that calls `onClick()`.
    btnCompleteTaskView.setOnClickListener(null);
    btnCompleteTaskView = null;
    rlOkView.setOnClickListener(null);
    rlOkView = null;
    rlInstallTypeView.setOnClickListener(null);
    rlInstallTypeView = null;
    rlGlassWidthView.setOnClickListener(null);
    rlGlassWidthView = null;
    // The signature image is cleared like the rows; its listener is removed before the binder
    // reference is dropped.
    ivSignView.setOnClickListener(null);
    ivSignView = null;
    // The six method-only views are cleared the same way. Because the fragment never held them,
    // this is the only place their listeners can be removed.
    btnAddWindoutletView.setOnClickListener(null);
    btnAddWindoutletView = null;
    rlNoiseView.setOnClickListener(null);
    rlNoiseView = null;
    rlWindBoxView.setOnClickListener(null);
    rlWindBoxView = null;
    rlWindoutletView.setOnClickListener(null);
    rlWindoutletView = null;
    rlOnlineControlView.setOnClickListener(null);
    rlOnlineControlView = null;
    // The last listener is removed here, after which the binder holds no views and no fragment.
    rlPipeStateView.setOnClickListener(null);
    rlPipeStateView = null;
  }
}
