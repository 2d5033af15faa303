/*
 * Gives typed access to a list row layout whose only required child is the report name text.
 * inflate builds the layout and passes its root to bind. bind finds the child and throws at once
 * if it is absent, so a returned binding always holds a non-null textReportName.
 */
package ru.zenrenix.www.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.report.R;

public final class DriverReportsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textReportName;

  private DriverReportsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textReportName) {
    this.rootView = rootView;
    this.textReportName = textReportName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverReportsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverReportsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root, not the parent, so bind
    // receives the right view. The later addView needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.driver_reports_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverReportsItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, the labelled block exits early only when text_report_name is
    // not found among rootView's children. In that case id still holds that ID, and the exception
    // message carries its resource name.
    missingId: {
      id = R.id.text_report_name;
      TextView textReportName = ViewBindings.findChildViewById(rootView, id);
      if (textReportName == null) {
        break missingId;
      }

      return new DriverReportsItemBinding((LinearLayout) rootView, textReportName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
