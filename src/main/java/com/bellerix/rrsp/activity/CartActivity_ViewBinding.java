/*
 * Connects CartActivity to its layout. The constructor looks up the list and total views by id
 * into the activity's fields. It also attaches click listeners that call onGoToProduct,
 * onGoToOrderConfirm and onSelectAll. unbind nulls the view fields and clears the target, so a
 * second unbind throws.
 */
package com.bellerix.rrsp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  private View buttonAddCart;

  private View buttonCheckout;

  private View buttonSelectAll;

  public CartActivity_ViewBinding(CartActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw when the id is missing or the view has the wrong type; the
    // quoted description names the member in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewAmount = Utils.findRequiredViewAsType(source, R.id.textView_amount, "field 'mTextViewAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_add_cart, "method 'onGoToProduct'");
    buttonAddCart = view;
    // A debouncing listener drops clicks that follow another too quickly, so rapid taps run the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_checkout, "method 'onGoToOrderConfirm'");
    buttonCheckout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToOrderConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_select_all, "method 'onSelectAll'");
    buttonSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAll();
      }
    });
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewAmount = null;
  }
}
