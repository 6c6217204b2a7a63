/*
 * Looks up the views of a task-handling fragment's layout by resource id, stores them into the
 * fragment's fields, and attaches click listeners that forward taps to the fragment. unbind later
 * reverses all of it. The constructor does every lookup at once against a single source view, so
 * each id must be present in whatever layout was inflated, or construction stops with an exception
 * naming the field or method. Twenty-two clickable views are also kept in this object's own
 * fields, because unbind needs them to detach listeners after the fragment's fields have been
 * cleared. The calls must run in order: construct once, then unbind once.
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

/**
 * Holds the only link between the binding and its fragment. A non-null target marks the binding as
 * live, and unbind relies on that.
 */
public class HandleTaskFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind. It is the guard that makes a
     * second unbind throw an IllegalStateException instead of running a second pass.
     */
    private HandleTaskFragment target;

    /**
     * These fields keep each view that got a click listener, separate from the fragment's fields.
     * Six of them (the add-outlet button and the noise, wind box, outlet, online control and pipe
     * state rows) have no matching fragment field at all, so this is the only reference through
     * which their listeners can be removed.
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
    /**
     * Unlike its neighbours this view is a Button, but it is kept as a plain View because unbind
     * only calls setOnClickListener on it.
     */
    private View btnCompleteTaskView;
    private View rlOkView;
    private View rlInstallTypeView;
    private View rlGlassWidthView;
    private View ivSignView;
    private View btnAddWindoutletView;
    private View rlNoiseView;
    private View rlWindBoxView;
    private View rlWindoutletView;
    private View rlOnlineControlView;
    private View rlPipeStateView;

    /**
     * Must run on the main thread, since it touches views and sets listeners. Bindings run in a
     * fixed order, and the first missing or wrongly typed view aborts the constructor. The
     * fragment fields assigned before that point stay set, and those after it are never touched.
     */
    @UiThread
    public HandleTaskFragment_ViewBinding(final HandleTaskFragment target, View source) {
        // Stored before any lookup so unbind later finds the same fragment. The anonymous
        // listeners capture the final parameter, not this field, so clearing this field alone
        // would not stop them from calling the fragment; only removing them does.
        this.target = target;

        // findRequiredViewAsType searches the source hierarchy for the id and casts the result to
        // the given class. The quoted description exists only for the error message, which names
        // the field, so a layout mismatch points straight to the binding that failed.
        target.mTvDealDetailsCount = Utils.findRequiredViewAsType(source, R.id.tv_deal_details_count, "field 'mTvDealDetailsCount'", TextView.class);
        target.mEtDealDetails = Utils.findRequiredViewAsType(source, R.id.et_deal_details, "field 'mEtDealDetails'", EditText.class);
        // Both recycler views are stored as plain references. Nothing here sets an adapter or
        // layout manager on them.
        target.mRvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mRvPhotos'", RecyclerView.class);
        target.mRvInstaPhotos = Utils.findRequiredViewAsType(source, R.id.rv_insta_photos, "field 'mRvInstaPhotos'", RecyclerView.class);
        target.mIvGlassWidth = Utils.findRequiredViewAsType(source, R.id.iv_glass_width, "field 'mIvGlassWidth'", ImageView.class);
        target.mIvGlassHeight = Utils.findRequiredViewAsType(source, R.id.iv_glass_height, "field 'mIvGlassHeight'", ImageView.class);
        target.mTvGlassHeight = Utils.findRequiredViewAsType(source, R.id.tv_glass_height, "field 'mTvGlassHeight'", TextView.class);
        // Clickable rows use a two-step form. findRequiredView gets the plain View once, castView
        // types it for the fragment field, and the same untyped reference is kept for unbind. The
        // description names both the field and the method, so an error from a missing id mentions
        // both bindings it breaks.
        View view = Utils.findRequiredView(source, R.id.rl_glass_height, "field 'mRlGlassHeight' and method 'onViewClicked'");
        target.mRlGlassHeight = Utils.castView(view, R.id.rl_glass_height, "field 'mRlGlassHeight'", RelativeLayout.class);
        // Keeping this View, rather than reading the fragment's mRlGlassHeight later, matters
        // because unbind nulls the fragment fields before it detaches listeners.
        rlGlassHeightView = view;
        // DebouncingOnClickListener drops a tap that arrives while an earlier tap from any such
        // listener is still pending, and re-enables clicks on a later main-thread pass. For
        // example, a double tap on this row produces one onViewClicked call, not two. The flag is
        // shared by all these listeners, so a tap on a second row in the same instant is also
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view except the complete-task button forwards here with the
                // tapped view as p0. Since twenty-one views share this one method, p0 is the only
                // value passed that tells the fragment which view was tapped.
                target.onViewClicked(p0);
            }
        });
        target.mIvGlassType = Utils.findRequiredViewAsType(source, R.id.iv_glass_type, "field 'mIvGlassType'", ImageView.class);
        target.mTvGlassType = Utils.findRequiredViewAsType(source, R.id.tv_glass_type, "field 'mTvGlassType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_glass_type, "field 'mRlGlassType' and method 'onViewClicked'");
        target.mRlGlassType = Utils.castView(view, R.id.rl_glass_type, "field 'mRlGlassType'", RelativeLayout.class);
        rlGlassTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvHoleR = Utils.findRequiredViewAsType(source, R.id.iv_hole_r, "field 'mIvHoleR'", ImageView.class);
        target.mTvHoleR = Utils.findRequiredViewAsType(source, R.id.tv_hole_r, "field 'mTvHoleR'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_hole_r, "field 'mRlHoleR' and method 'onViewClicked'");
        target.mRlHoleR = Utils.castView(view, R.id.rl_hole_r, "field 'mRlHoleR'", RelativeLayout.class);
        rlHoleRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container lookups like this one bind no listener and have no matching entry among the
        // twenty-two stored click views. unbind therefore only nulls the fragment field for them.
        target.mLlGlassType = Utils.findRequiredViewAsType(source, R.id.ll_glass_type, "field 'mLlGlassType'", LinearLayout.class);
        target.mIvHoleX = Utils.findRequiredViewAsType(source, R.id.iv_hole_x, "field 'mIvHoleX'", ImageView.class);
        target.mTvHoleX = Utils.findRequiredViewAsType(source, R.id.tv_hole_x, "field 'mTvHoleX'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_hole_x, "field 'mRlHoleX' and method 'onViewClicked'");
        target.mRlHoleX = Utils.castView(view, R.id.rl_hole_x, "field 'mRlHoleX'", RelativeLayout.class);
        rlHoleXView = view;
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
        rlHoleYView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From community name through children number, each row follows the same pattern: an
        // ImageView, a TextView and a clickable RelativeLayout are bound in that order.
        target.mIvCommunityName = Utils.findRequiredViewAsType(source, R.id.iv_community_name, "field 'mIvCommunityName'", ImageView.class);
        target.mTvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTvCommunityName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_community_name, "field 'mRlCommunityName' and method 'onViewClicked'");
        target.mRlCommunityName = Utils.castView(view, R.id.rl_community_name, "field 'mRlCommunityName'", RelativeLayout.class);
        rlCommunityNameView = view;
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
        rlHouseTypeView = view;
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
        rlHouseAreaView = view;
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
        rlAdultNumberView = view;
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
        rlChildrenNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two remark inputs are bound as EditText. A layout that declares a plain TextView at
        // either id fails the cast here and stops construction.
        target.mEtSurveyRemark = Utils.findRequiredViewAsType(source, R.id.et_survey_remark, "field 'mEtSurveyRemark'", EditText.class);
        target.mEtCheckRemark = Utils.findRequiredViewAsType(source, R.id.et_check_remark, "field 'mEtCheckRemark'", EditText.class);
        target.mLlSurveyRemark = Utils.findRequiredViewAsType(source, R.id.ll_survey_remark, "field 'mLlSurveyRemark'", LinearLayout.class);
        target.mLlSurveyResult = Utils.findRequiredViewAsType(source, R.id.ll_survey_result, "field 'mLlSurveyResult'", LinearLayout.class);
        // A ListView, not a RecyclerView, is expected at this id. castView checks the declared
        // class, so swapping widget types in the layout requires changing this class too.
        target.mLvOrderProducts = Utils.findRequiredViewAsType(source, R.id.lv_order_products, "field 'mLvOrderProducts'", ListView.class);
        target.mIvAddProduct = Utils.findRequiredViewAsType(source, R.id.iv_add_product, "field 'mIvAddProduct'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_add_product, "field 'mRlAddProduct' and method 'onViewClicked'");
        target.mRlAddProduct = Utils.castView(view, R.id.rl_add_product, "field 'mRlAddProduct'", RelativeLayout.class);
        rlAddProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The complete-task button is the only click binding routed to onClick instead of
        // onViewClicked, and the description names that method.
        view = Utils.findRequiredView(source, R.id.btn_complete_task, "field 'mBtnCompleteTask' and method 'onClick'");
        target.mBtnCompleteTask = Utils.castView(view, R.id.btn_complete_task, "field 'mBtnCompleteTask'", Button.class);
        btnCompleteTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other handlers, onClick receives no view, so the call itself does not
                // tell the fragment which view fired it. Changing the fragment's handler signature
                // means changing this call.
                target.onClick();
            }
        });
        target.mLlInstaPhoto = Utils.findRequiredViewAsType(source, R.id.ll_insta_photo, "field 'mLlInstaPhoto'", LinearLayout.class);
        target.mLlDealDetails = Utils.findRequiredViewAsType(source, R.id.ll_deal_details, "field 'mLlDealDetails'", LinearLayout.class);
        target.mLlSurvey = Utils.findRequiredViewAsType(source, R.id.ll_survey, "field 'mLlSurvey'", LinearLayout.class);
        target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);
        target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_ok, "field 'mRlOk' and method 'onViewClicked'");
        target.mRlOk = Utils.castView(view, R.id.rl_ok, "field 'mRlOk'", RelativeLayout.class);
        rlOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvInstallType = Utils.findRequiredViewAsType(source, R.id.tv_install_type, "field 'mTvInstallType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_install_type, "field 'mRlInstallType' and method 'onViewClicked'");
        target.mRlInstallType = Utils.castView(view, R.id.rl_install_type, "field 'mRlInstallType'", RelativeLayout.class);
        rlInstallTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvGlassWidth = Utils.findRequiredViewAsType(source, R.id.tv_glass_width, "field 'mTvGlassWidth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_glass_width, "field 'mRlGlassWidth' and method 'onViewClicked'");
        target.mRlGlassWidth = Utils.castView(view, R.id.rl_glass_width, "field 'mRlGlassWidth'", RelativeLayout.class);
        rlGlassWidthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Five section containers are bound back to back here. Their ids and field names do not
        // always match in spelling or casing; for example, ll_install_type fills mLlInStallType.
        // Renaming must keep the id, the field and the description string in step.
        target.mLlOtherConfig = Utils.findRequiredViewAsType(source, R.id.ll_other_config, "field 'mLlOtherConfig'", LinearLayout.class);
        target.mLlInStallType = Utils.findRequiredViewAsType(source, R.id.ll_install_type, "field 'mLlInStallType'", LinearLayout.class);
        target.mLlHoleType = Utils.findRequiredViewAsType(source, R.id.ll_hole_type, "field 'mLlHoleType'", LinearLayout.class);
        target.mLlGuanLu = Utils.findRequiredViewAsType(source, R.id.ll_guanlu, "field 'mLlGuanLu'", LinearLayout.class);
        target.mLlGongcheng = Utils.findRequiredViewAsType(source, R.id.ll_gongcheng, "field 'mLlGongcheng'", LinearLayout.class);
        // The sign image is both a stored field and a click target. Unlike the other image views,
        // it gets the two-step lookup and a stored reference in ivSignView.
        view = Utils.findRequiredView(source, R.id.iv_sign, "field 'mIvSign' and method 'onViewClicked'");
        target.mIvSign = Utils.castView(view, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
        ivSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The wind data recycler view is looked up by rv_wind_data but stored as mRvWind. The id,
        // not the field name, decides which view is found.
        target.mRvWind = Utils.findRequiredViewAsType(source, R.id.rv_wind_data, "field 'mRvWind'", RecyclerView.class);
        target.mTvPipeState = Utils.findRequiredViewAsType(source, R.id.tv_pipe_state, "field 'mTvPipeState'", TextView.class);
        target.mTvWindoutlet = Utils.findRequiredViewAsType(source, R.id.tv_windoutlet, "field 'mTvWindoutlet'", TextView.class);
        target.mTvWindBox = Utils.findRequiredViewAsType(source, R.id.tv_wind_box, "field 'mTvWindBox'", TextView.class);
        target.mTvNoise = Utils.findRequiredViewAsType(source, R.id.tv_noise, "field 'mTvNoise'", TextView.class);
        target.mTvOnlineControl = Utils.findRequiredViewAsType(source, R.id.tv_online_control, "field 'mTvOnlineControl'", TextView.class);
        target.mLlSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'mLlSign'", LinearLayout.class);
        // From here on, six views are bound for clicks only. The description names just the
        // method, no castView runs, and no fragment field is set. The fragment reaches these views
        // only through the p0 argument of onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_add_windoutlet, "method 'onViewClicked'");
        btnAddWindoutletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_noise, "method 'onViewClicked'");
        rlNoiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wind_box, "method 'onViewClicked'");
        rlWindBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_windoutlet, "method 'onViewClicked'");
        rlWindoutletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_online_control, "method 'onViewClicked'");
        rlOnlineControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pipe state row ends the constructor. Once it returns, all twenty-two click fields
        // are non-null, which unbind depends on because it calls setOnClickListener on them
        // without null checks.
        view = Utils.findRequiredView(source, R.id.rl_pipe_state, "method 'onViewClicked'");
        rlPipeStateView = view;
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
        // Read into a local before the field is cleared, because the following lines still need
        // the fragment to null its view fields.
        HandleTaskFragment target = this.target;
        // A second call lands here: target was already nulled, so calling unbind twice throws
        // instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any fragment field is touched, so a repeated call hits the guard above
        // even if a later step of this call has not finished.
        this.target = null;

        // Each fragment field assigned in the constructor is nulled, so the fragment keeps no view
        // references after unbind. The six click-only views have no lines here because none of
        // them was assigned to the fragment.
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

        // Listeners are detached through the stored views, not the fragment fields just nulled.
        // Setting a null listener drops the view's reference to the anonymous listener and,
        // through it, to the fragment.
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
        // The complete-task button is cleared the same way as the rows, even though its listener
        // calls a different method.
        btnCompleteTaskView.setOnClickListener(null);
        btnCompleteTaskView = null;
        rlOkView.setOnClickListener(null);
        rlOkView = null;
        rlInstallTypeView.setOnClickListener(null);
        rlInstallTypeView = null;
        rlGlassWidthView.setOnClickListener(null);
        rlGlassWidthView = null;
        ivSignView.setOnClickListener(null);
        ivSignView = null;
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
        // After the last pair, the binding holds no views and no fragment. Any further call to
        // unbind throws at the guard.
        rlPipeStateView.setOnClickListener(null);
        rlPipeStateView = null;
    }
}
