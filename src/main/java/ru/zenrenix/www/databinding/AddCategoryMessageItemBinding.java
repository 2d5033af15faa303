/*
 * Binds a list-item layout whose root is itself the single TextView, so no child lookup takes
 * place.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.R;

/**
 * Both the root and textName point to the same TextView.
 */
public final class AddCategoryMessageItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textName;

  private AddCategoryMessageItemBinding(@NonNull TextView rootView, @NonNull TextView textName) {
    this.rootView = rootView;
    this.textName = textName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCategoryMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCategoryMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_category_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCategoryMessageItemBinding bind(@NonNull View rootView) {
    // Without child lookups there is no missing-id path, so a null root is rejected here directly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as textName; a root that is not a TextView throws ClassCastException here.
    TextView textName = (TextView) rootView;

    return new AddCategoryMessageItemBinding((TextView) rootView, textName);
  }
}
