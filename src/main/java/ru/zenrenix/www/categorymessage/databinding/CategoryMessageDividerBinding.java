/*
 * Wraps the MaterialDivider at the root of the category_message_divider layout as a ViewBinding.
 * Both inflate overloads inflate that layout and pass the result to bind, which casts it and
 * stores it for getRoot.
 */
package ru.zenrenix.www.categorymessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.categorymessage.R;

public final class CategoryMessageDividerBinding implements ViewBinding {
  @NonNull
  private final MaterialDivider rootView;

  private CategoryMessageDividerBinding(@NonNull MaterialDivider rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialDivider getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryMessageDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryMessageDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, and adds the
    // view below only when attachToParent is set.
    View root = inflater.inflate(R.layout.category_message_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryMessageDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a MaterialDivider.
    return new CategoryMessageDividerBinding((MaterialDivider) rootView);
  }
}
