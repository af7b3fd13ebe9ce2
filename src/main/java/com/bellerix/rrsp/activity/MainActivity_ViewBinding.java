/*
 * Attaches MainActivity's photo, name and position views to its fields and three buttons to their
 * click handlers. The buttons are kept so that unbind can remove their listeners. unbind also
 * nulls the activity's fields and throws IllegalStateException if called again after the bindings
 * are cleared.
 */
package com.bellerix.rrsp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View newsView;

  private View newProductOrderView;

  private View queryProductOrderView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the quoted field, if the id is missing or the view has the wrong
    // type.
    target.mImageViewPhoto = Utils.findRequiredViewAsType(source, R.id.imageView_photo, "field 'mImageViewPhoto'", CircleImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewPosition = Utils.findRequiredViewAsType(source, R.id.textView_position, "field 'mTextViewPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_news, "method 'onGoToNews'");
    newsView = view;
    // The debouncing listener drops clicks that follow too closely after a handled one. This
    // matters here because onGoToProduct starts a network request on every click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_new_product_order, "method 'onGoToProduct'");
    newProductOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_query_product_order, "method 'onGoToProductOrderQuery'");
    queryProductOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToProductOrderQuery();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of unbind work on the
    // activity, while later calls see null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewPhoto = null;
    target.mTextViewName = null;
    target.mTextViewPosition = null;

    newsView.setOnClickListener(null);
    newsView = null;
    newProductOrderView.setOnClickListener(null);
    newProductOrderView = null;
    queryProductOrderView.setOnClickListener(null);
    queryProductOrderView = null;
  }
}
