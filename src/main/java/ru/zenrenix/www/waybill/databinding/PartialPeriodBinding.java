/*
 * Holds typed references to the partial_period layout: a LinearLayout root with a start TextView
 * and a finish TextView. Both inflate overloads finish in bind, which also accepts a root view
 * already in a hierarchy. bind resolves the two children by id and throws, naming the first absent
 * one, instead of returning a partly filled binding.
 */
package ru.zenrenix.www.waybill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.waybill.R;

public final class PartialPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView finishTime;

  @NonNull
  public final TextView startTime;

  private PartialPeriodBinding(@NonNull LinearLayout rootView, @NonNull TextView finishTime,
      @NonNull TextView startTime) {
    this.rootView = rootView;
    this.finishTime = finishTime;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives attachToParent false, so it uses parent only for layout params; the
    // explicit addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.partial_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialPeriodBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // finish_time is checked before start_time, so when both are absent the error names
    // finish_time.
    missingId: {
      id = R.id.finish_time;
      TextView finishTime = ViewBindings.findChildViewById(rootView, id);
      if (finishTime == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new PartialPeriodBinding((LinearLayout) rootView, finishTime, startTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
