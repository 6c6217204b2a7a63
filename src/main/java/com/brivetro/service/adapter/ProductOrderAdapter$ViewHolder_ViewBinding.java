/*
 * Connects the four views of a product-order row, the model text, the count text and the plus and
 * minus buttons, to a ProductOrderAdapter.ViewHolder. The constructor looks each view up by id and
 * casts it to the field's type. unbind clears the stored target and then every field, and it
 * throws if it is called a second time.
 */
package com.brivetro.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class ProductOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductOrderAdapter.ViewHolder target;

  @UiThread
  public ProductOrderAdapter$ViewHolder_ViewBinding(ProductOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the row lacks the id or holds a
    // view of another class.
    target.mTvProductModel = Utils.findRequiredViewAsType(source, R.id.tv_product_model, "field 'mTvProductModel'", TextView.class);
    target.mIbAddProductCount = Utils.findRequiredViewAsType(source, R.id.ib_add_product_count, "field 'mIbAddProductCount'", ImageButton.class);
    target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
    target.mIbReduceProductCount = Utils.findRequiredViewAsType(source, R.id.ib_reduce_product_count, "field 'mIbReduceProductCount'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOrderAdapter.ViewHolder target = this.target;
    // Because the target is nulled before the fields, a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProductModel = null;
    target.mIbAddProductCount = null;
    target.mTvProductCount = null;
    target.mIbReduceProductCount = null;
  }
}
