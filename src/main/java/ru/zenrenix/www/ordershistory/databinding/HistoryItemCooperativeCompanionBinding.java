/*
 * Wraps the history_item_cooperative_companion layout, whose root is a single TextView with no
 * children to look up, so bind only checks and casts the root.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.ordershistory.R;

public final class HistoryItemCooperativeCompanionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HistoryItemCooperativeCompanionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemCooperativeCompanionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemCooperativeCompanionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the TextView itself; the optional attach follows and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.history_item_cooperative_companion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemCooperativeCompanionBinding bind(@NonNull View rootView) {
    // Explicit null check, since no child lookup would otherwise catch a null root; a non-TextView
    // root fails instead at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HistoryItemCooperativeCompanionBinding((TextView) rootView);
  }
}
