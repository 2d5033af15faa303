/*
 * Wraps a plain cashbox menu row, the layout MainCashboxFragment registers for replenish and
 * withdraw rows, whose root is the TextView itself.
 */
package ru.zenrenix.www.cashbox.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the view of R.layout.item_cashbox_menu, a TextView alone.
 */
public final class ItemCashboxMenuBinding implements ViewBinding {
  @NonNull
  public final TextView textView;

  private ItemCashboxMenuBinding(@NonNull TextView textView) {
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return textView;
  }

  @NonNull
  public static ItemCashboxMenuBinding bind(@NonNull View rootView) {
    // bind only casts, so a view that is not a TextView throws ClassCastException.
    return new ItemCashboxMenuBinding((TextView) rootView);
  }
}
