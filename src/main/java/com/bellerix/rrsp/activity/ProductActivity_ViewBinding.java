/*
 * Binds ProductActivity's tab bar and list by id under a root view and routes the add-cart and
 * checkout buttons through ButterKnife's debouncing listener to onGoToCart and onGoToOrderConfirm.
 * The two button views are kept so unbind can detach their listeners after clearing the view
 * fields, and a second unbind throws.
 */
package com.bellerix.rrsp.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  /**
   * Stored only so unbind can reach buttons the activity keeps no field for.
   */
  private View viewAddCart;

  private View viewCheckout;

  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_add_cart, "method 'onGoToCart'");
    viewAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToCart();
      }
    });
    // The local view variable is reused for the second button, and the checkout field keeps its
    // own reference for unbind.
    view = Utils.findRequiredView(source, R.id.button_checkout, "method 'onGoToOrderConfirm'");
    viewCheckout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToOrderConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    ProductActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mRecyclerView = null;

    viewAddCart.setOnClickListener(null);
    viewAddCart = null;
    viewCheckout.setOnClickListener(null);
    viewCheckout = null;
  }
}
