/*
 * Wraps an already inflated attribute row with a name text and a Switch for the value under a
 * LinearLayout root, both found once by id. bind is the only way to make it.
 */
package ru.zenrenix.www.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.R;

/**
 * Binding for car_attribute_switch_item: the attribute's name and its value.
 */
public final class CarAttributeSwitchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAttributeName;

  @NonNull
  public final Switch switchAttributeValue;

  private CarAttributeSwitchItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.textAttributeName = rootView.findViewById(R.id.text_attribute_name);
    // The switch is read from this row's tree, not from the whole screen.
    this.switchAttributeValue = rootView.findViewById(R.id.switch_attribute_value);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarAttributeSwitchItemBinding bind(@NonNull View rootView) {
    // Casting the root throws ClassCastException if it is not a LinearLayout.
    return new CarAttributeSwitchItemBinding((LinearLayout) rootView);
  }
}
