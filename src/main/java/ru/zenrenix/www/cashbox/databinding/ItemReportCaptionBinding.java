/*
 * Wraps a report caption row whose root is a single TextView, so holders reach the text through a
 * binding; bind performs no lookup.
 */
package ru.zenrenix.www.cashbox.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the view of R.layout.item_report_caption, a TextView alone.
 */
public final class ItemReportCaptionBinding implements ViewBinding {
  @NonNull
  public final TextView textView;

  private ItemReportCaptionBinding(@NonNull TextView textView) {
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return textView;
  }

  @NonNull
  public static ItemReportCaptionBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given view is not a TextView.
    return new ItemReportCaptionBinding((TextView) rootView);
  }
}
