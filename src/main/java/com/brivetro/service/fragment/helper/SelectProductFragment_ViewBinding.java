/*
 * Wires the views of a SelectProductFragment. The constructor looks up the spinner, edit text and
 * list view in the source view and stores them in the fragment's fields. It also gives the select
 * button a debounced click listener that calls the fragment's onClick. unbind undoes all of this
 * once.
 */
package com.brivetro.service.fragment.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class SelectProductFragment_ViewBinding implements Unbinder {
  private SelectProductFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View mBtnSelectProduct;

  @UiThread
  public SelectProductFragment_ViewBinding(final SelectProductFragment target, View source) {
    this.target = target;

    target.mSpProductType = Utils.findRequiredViewAsType(source, R.id.sp_product_type, "field 'mSpProductType'", Spinner.class);
    target.mEtProduct = Utils.findRequiredViewAsType(source, R.id.et_product, "field 'mEtProduct'", EditText.class);
    target.mLvProducts = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'mLvProducts'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_select_product, "method 'onClick'");
    mBtnSelectProduct = view;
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
    SelectProductFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpProductType = null;
    target.mEtProduct = null;
    target.mLvProducts = null;

    mBtnSelectProduct.setOnClickListener(null);
    mBtnSelectProduct = null;
  }
}
