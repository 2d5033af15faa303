/*
 * Wraps a plain text report row whose root is a single TextView; bind casts the view it is given
 * and keeps it as both the root and the field.
 */
package ru.zenrenix.www.cashbox.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the view of R.layout.item_report_text, a TextView alone.
 */
public final class ItemReportTextBinding implements ViewBinding {
  @NonNull
  public final TextView textView;

  private ItemReportTextBinding(@NonNull TextView textView) {
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return textView;
  }

  @NonNull
  public static ItemReportTextBinding bind(@NonNull View rootView) {
    // A root that is not a TextView throws ClassCastException.
    return new ItemReportTextBinding((TextView) rootView);
  }
}
