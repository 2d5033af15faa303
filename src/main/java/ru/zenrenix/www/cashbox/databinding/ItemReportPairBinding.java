/*
 * Gives typed access to a report row that pairs a caption with a sum. bind casts the row view to
 * LinearLayout, and the private constructor finds both texts by id once. The root stays private
 * and is exposed only through getRoot.
 */
package ru.zenrenix.www.cashbox.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.cashbox.R;

/**
 * Holds the views of R.layout.item_report_pair.
 */
public final class ItemReportPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCaption;

  @NonNull
  public final TextView textSum;

  private ItemReportPairBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.textCaption = rootView.findViewById(R.id.text_caption);
    this.textSum = rootView.findViewById(R.id.text_sum);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportPairBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the row's root is not a LinearLayout.
    return new ItemReportPairBinding((LinearLayout) rootView);
  }
}
