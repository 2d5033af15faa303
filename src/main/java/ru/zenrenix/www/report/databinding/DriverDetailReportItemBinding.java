/*
 * Wraps one inflated row layout holding a parameter name text and a parameter value text, and
 * gives typed access to both views. Both inflate overloads create the layout and hand its root to
 * bind. bind is the only place that looks up and checks the child views, and every path to an
 * instance goes through it.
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

public final class DriverDetailReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textParamName;

  @NonNull
  public final TextView textParamValue;

  private DriverDetailReportItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textParamName, @NonNull TextView textParamValue) {
    this.rootView = rootView;
    this.textParamName = textParamName;
    this.textParamValue = textParamValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverDetailReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverDetailReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while the call
    // still returns this layout's own root rather than the parent, so bind gets the right view.
    // Callers passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.driver_detail_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverDetailReportItemBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so a failure names exactly the missing view. For example, if
    // only text_param_value is absent, the message ends in a resource name such as
    // package:id/text_param_value.
    int id;
    missingId: {
      id = R.id.text_param_name;
      TextView textParamName = ViewBindings.findChildViewById(rootView, id);
      if (textParamName == null) {
        break missingId;
      }

      id = R.id.text_param_value;
      TextView textParamValue = ViewBindings.findChildViewById(rootView, id);
      if (textParamValue == null) {
        break missingId;
      }

      return new DriverDetailReportItemBinding((LinearLayout) rootView, textParamName,
          textParamValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
