/*
 * Binds a layout whose root is a single TextView, so getRoot and the public textView field both
 * refer to that same view. The inflate overloads inflate the layout and call bind, which rejects
 * null, casts the root and builds the instance.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.map.R;

public final class TmRoutePointPickerMenuItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private TmRoutePointPickerMenuItemBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TmRoutePointPickerMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmRoutePointPickerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, and parent only supplies layout parameters. The addView below
    // attaches when asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.tm_route_point_picker_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmRoutePointPickerMenuItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    TextView textView = (TextView) rootView;
    // The same object is passed twice, so any change made through textView, such as its text,
    // applies to the root itself.
    return new TmRoutePointPickerMenuItemBinding(textView, textView);
  }
}
