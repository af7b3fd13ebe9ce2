/*
 * Connects the retry button to EntryActivity's btRetry field and its onRetry handler, and unbind
 * undoes both. unbind may be called only once; a second call throws IllegalStateException.
 */
package com.bellerix.rrsp.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.bellerix.rrsp.R;

public class EntryActivity_ViewBinding implements Unbinder {
  private EntryActivity target;

  private View retryView;

  public EntryActivity_ViewBinding(final EntryActivity target, View source) {
    this.target = target;

    View view;
    // Throws, citing the quoted field and method names, if the layout has no button_retry view.
    view = Utils.findRequiredView(source, R.id.button_retry, "field 'btRetry' and method 'onRetry'");
    target.btRetry = Utils.castView(view, R.id.button_retry, "field 'btRetry'", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
  }

  @Override
  public void unbind() {
    EntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btRetry = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
