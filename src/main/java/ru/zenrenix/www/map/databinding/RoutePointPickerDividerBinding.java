/*
 * Binds a layout whose root view is itself a MaterialDivider, so there are no child views to look
 * up and getRoot returns the divider directly. Both inflate overloads end in bind, which only
 * rejects null and casts the root.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.map.R;

public final class RoutePointPickerDividerBinding implements ViewBinding {
  @NonNull
  private final MaterialDivider rootView;

  private RoutePointPickerDividerBinding(@NonNull MaterialDivider rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public MaterialDivider getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutePointPickerDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutePointPickerDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: parent, when given, only supplies layout parameters.
    // addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.route_point_picker_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutePointPickerDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a MaterialDivider.
    return new RoutePointPickerDividerBinding((MaterialDivider) rootView);
  }
}
