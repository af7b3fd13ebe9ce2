/*
 * Connects DetailActivity to its layout. The constructor assigns each bound view to the activity's
 * fields. It registers a text watcher on the amount field that forwards every text change to
 * onAmountChanged. It also attaches click listeners for subtract, add, add-to-cart and checkout.
 * The amount field and the watcher are kept in fields so unbind can detach the watcher later.
 * unbind also nulls the activity's view fields and this binding's references, and a second call
 * throws because the target is already cleared.
 */
package com.bellerix.rrsp.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  private View amountEditText;

  private TextWatcher amountWatcher;

  private View buttonSubtract;

  private View buttonAdd;

  private View buttonAddCart;

  private View buttonCheckout;

  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    target.mImageViewCover = Utils.findRequiredViewAsType(source, R.id.imageView_cover, "field 'mImageViewCover'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewUnit = Utils.findRequiredViewAsType(source, R.id.textView_unit, "field 'mTextViewUnit'", TextView.class);
    View view;
    // The field and the method share one lookup, so a missing view names both of them in the
    // error.
    view = Utils.findRequiredView(source, R.id.editText_amount, "field 'mEditTextAmount' and method 'onAmountChanged'");
    target.mEditTextAmount = Utils.castView(view, R.id.editText_amount, "field 'mEditTextAmount'", EditText.class);
    amountEditText = view;
    // Only onTextChanged forwards; the before and after callbacks do nothing. onAmountChanged
    // therefore runs once per change, after the new text is in place.
    amountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the CharSequence to Editable and throws, naming the method and parameter
        // positions, if it is not one.
        target.onAmountChanged(Utils.castParam(p0, "onTextChanged", 0, "onAmountChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(amountWatcher);
    target.mTextViewBrief = Utils.findRequiredViewAsType(source, R.id.textView_brief, "field 'mTextViewBrief'", TextView.class);
    target.mTextViewInfo = Utils.findRequiredViewAsType(source, R.id.textView_info, "field 'mTextViewInfo'", TextView.class);
    target.mLayoutAmountGroup = Utils.findRequiredViewAsType(source, R.id.layout_amount_group, "field 'mLayoutAmountGroup'", ViewGroup.class);
    target.mLayoutBottomButtonGroup = Utils.findRequiredViewAsType(source, R.id.layout_bottom_button_group, "field 'mLayoutBottomButtonGroup'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.button_subtract, "method 'onAmountSubtracted'");
    buttonSubtract = view;
    // Each button uses a debouncing listener, so rapid repeat taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmountSubtracted();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add, "method 'onAmountAdded'");
    buttonAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmountAdded();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add_cart, "method 'onGoToCart'");
    buttonAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToCart();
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
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // Guards against a second unbind; the target is cleared before the fields, so the check trips
    // on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewCover = null;
    target.mTextViewTitle = null;
    target.mTextViewUnit = null;
    target.mEditTextAmount = null;
    target.mTextViewBrief = null;
    target.mTextViewInfo = null;
    target.mLayoutAmountGroup = null;
    target.mLayoutBottomButtonGroup = null;

    ((TextView) amountEditText).removeTextChangedListener(amountWatcher);
    amountWatcher = null;
    amountEditText = null;
    buttonSubtract = null;
    buttonAdd = null;
    buttonAddCart = null;
    buttonCheckout = null;
  }
}
