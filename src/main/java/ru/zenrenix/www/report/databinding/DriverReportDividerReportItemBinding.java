/*
 * Wraps a layout whose root is itself a Material divider, so there are no child views to find.
 * inflate creates the layout and passes its root to bind, which only checks the root for null and
 * casts it.
 */
package ru.zenrenix.www.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.report.R;

public final class DriverReportDividerReportItemBinding implements ViewBinding {
  @NonNull
  private final MaterialDivider rootView;

  private DriverReportDividerReportItemBinding(@NonNull MaterialDivider rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialDivider getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverReportDividerReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverReportDividerReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that inflate returns the divider itself and not the
    // parent.
    View root = inflater.inflate(R.layout.driver_report_divider_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverReportDividerReportItemBinding bind(@NonNull View rootView) {
    // Nothing is looked up by ID here. A null root fails with the message "rootView", and a root
    // that is not a MaterialDivider fails the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DriverReportDividerReportItemBinding((MaterialDivider) rootView);
  }
}
