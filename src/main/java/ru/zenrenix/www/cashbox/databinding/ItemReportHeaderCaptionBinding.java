/*
 * Wraps a report header caption row whose root is a single TextView; bind only casts the view it
 * is given and stores it.
 */
package ru.zenrenix.www.cashbox.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the view of R.layout.item_report_header_caption, a TextView alone.
 */
public final class ItemReportHeaderCaptionBinding implements ViewBinding {
  @NonNull
  public final TextView textView;

  private ItemReportHeaderCaptionBinding(@NonNull TextView textView) {
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return textView;
  }

  @NonNull
  public static ItemReportHeaderCaptionBinding bind(@NonNull View rootView) {
    // A root of any other type throws ClassCastException.
    return new ItemReportHeaderCaptionBinding((TextView) rootView);
  }
}
