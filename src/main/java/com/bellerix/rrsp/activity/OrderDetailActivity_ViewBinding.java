/*
 * Binds OrderDetailActivity's view fields to views found by id under a root view, and loads its
 * status label strings from resources. The constructor resolves the ship-status button first and
 * routes its clicks to onGoToLink through ButterKnife's debouncing listener. It then looks up the
 * text views, layouts and list, and finally reads six strings through the root view's Context.
 * unbind can run only once: it clears the view fields and detaches the click listener, while the
 * string fields stay set.
 */
package com.bellerix.rrsp.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which treats null here as a sign that it already ran.
   */
  private OrderDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View viewShipStatusLink;

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without this id fails here instead of leaving the field null;
    // the same view is used as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.button_ship_status_link, "field 'mButtonShipStatusLink' and method 'onGoToLink'");
    target.mButtonShipStatusLink = Utils.castView(view, R.id.button_ship_status_link, "field 'mButtonShipStatusLink'", Button.class);
    viewShipStatusLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToLink();
      }
    });
    target.mTextViewStatusOrdered = Utils.findRequiredViewAsType(source, R.id.textView_status_ordered, "field 'mTextViewStatusOrdered'", TextView.class);
    target.mTextViewStatusConfirmed = Utils.findRequiredViewAsType(source, R.id.textView_status_confirmed, "field 'mTextViewStatusConfirmed'", TextView.class);
    target.mTextViewStatusSend = Utils.findRequiredViewAsType(source, R.id.textView_status_send, "field 'mTextViewStatusSend'", TextView.class);
    target.mTextViewStatusDelivered = Utils.findRequiredViewAsType(source, R.id.textView_status_delivered, "field 'mTextViewStatusDelivered'", TextView.class);
    target.mTextViewStatusCancel = Utils.findRequiredViewAsType(source, R.id.textView_status_cancel, "field 'mTextViewStatusCancel'", TextView.class);
    target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", ViewGroup.class);
    target.mLayoutCancel = Utils.findRequiredViewAsType(source, R.id.layout_cancel, "field 'mLayoutCancel'", ViewGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The fields take the status strings with resource suffixes 0 (ordered), 2 (confirmed), 3
    // (send), 4 (delivered) and 7 (cancel); suffixes 1, 5 and 6 are not loaded here.
    target.ORDER_STATUS_STRING_FORMAT = res.getString(R.string.order_detail_order_status_string_format);
    target.ORDER_STATUS_ORDERED = res.getString(R.string.order_detail_order_status_0);
    target.ORDER_STATUS_CONFIRMED = res.getString(R.string.order_detail_order_status_2);
    target.ORDER_STATUS_SEND = res.getString(R.string.order_detail_order_status_3);
    target.ORDER_STATUS_DELIVERED = res.getString(R.string.order_detail_order_status_4);
    target.ORDER_STATUS_CANCEL = res.getString(R.string.order_detail_order_status_7);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonShipStatusLink = null;
    target.mTextViewStatusOrdered = null;
    target.mTextViewStatusConfirmed = null;
    target.mTextViewStatusSend = null;
    target.mTextViewStatusDelivered = null;
    target.mTextViewStatusCancel = null;
    target.mLayoutProgress = null;
    target.mLayoutCancel = null;
    target.mRecyclerView = null;

    viewShipStatusLink.setOnClickListener(null);
    viewShipStatusLink = null;
  }
}
