/*
 * Attaches OrderDoneActivity's four text views and its two button clicks to views found under a
 * root view. Each button's click goes through ButterKnife's debouncing listener to onGoToProduct
 * or onGoToOrderQuery. The button views are kept so that unbind can detach those listeners after
 * clearing the text fields, and a second unbind throws.
 */
package com.bellerix.rrsp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

public class OrderDoneActivity_ViewBinding implements Unbinder {
  private OrderDoneActivity target;

  /**
   * These two fields exist only so unbind can undo the click wiring.
   */
  private View viewProduct;

  private View viewOrderQuery;

  public OrderDoneActivity_ViewBinding(final OrderDoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTextViewOrderNo = Utils.findRequiredViewAsType(source, R.id.textView_order_no, "field 'mTextViewOrderNo'", TextView.class);
    target.mTextViewStatus = Utils.findRequiredViewAsType(source, R.id.textView_order_status, "field 'mTextViewStatus'", TextView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.textView_order_time, "field 'mTextViewTime'", TextView.class);
    target.mTextViewAmount = Utils.findRequiredViewAsType(source, R.id.textView_quantity, "field 'mTextViewAmount'", TextView.class);
    // Button lookups name the handler method instead of a field because the activity keeps no
    // reference to the buttons.
    view = Utils.findRequiredView(source, R.id.button_product, "method 'onGoToProduct'");
    viewProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_order_query, "method 'onGoToOrderQuery'");
    viewOrderQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToOrderQuery();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewOrderNo = null;
    target.mTextViewStatus = null;
    target.mTextViewTime = null;
    target.mTextViewAmount = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewProduct.setOnClickListener(null);
    viewProduct = null;
    viewOrderQuery.setOnClickListener(null);
    viewOrderQuery = null;
  }
}
