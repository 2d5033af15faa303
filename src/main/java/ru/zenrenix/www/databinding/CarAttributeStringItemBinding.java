/*
 * Wraps an already inflated attribute row whose LinearLayout root holds two texts, the name and
 * the value, found once by id. Only bind creates it.
 */
package ru.zenrenix.www.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.R;

/**
 * Binding for car_attribute_string_item: the attribute's name and its value.
 */
public final class CarAttributeStringItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAttributeName;

  @NonNull
  public final TextView textAttributeValue;

  private CarAttributeStringItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Both lookups search only this row's tree, so two rows give two separate bindings.
    this.textAttributeName = rootView.findViewById(R.id.text_attribute_name);
    this.textAttributeValue = rootView.findViewById(R.id.text_attribute_value);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarAttributeStringItemBinding bind(@NonNull View rootView) {
    // The cast throws if the root is not a LinearLayout.
    return new CarAttributeStringItemBinding((LinearLayout) rootView);
  }
}
