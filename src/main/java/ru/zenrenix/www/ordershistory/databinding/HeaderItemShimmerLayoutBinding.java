/*
 * Binds the header_item_shimmer_layout layout, a ConstraintLayout with two text views,
 * history_item_header_amnt and history_item_header_title. Inflation builds the tree and defers to
 * bind, which requires both children by ID before creating the instance.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

public final class HeaderItemShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView historyItemHeaderAmnt;

  @NonNull
  public final TextView historyItemHeaderTitle;

  private HeaderItemShimmerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView historyItemHeaderAmnt, @NonNull TextView historyItemHeaderTitle) {
    this.rootView = rootView;
    this.historyItemHeaderAmnt = historyItemHeaderAmnt;
    this.historyItemHeaderTitle = historyItemHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderItemShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderItemShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself because attach is false; if attachToParent is true the
    // root is added afterwards, which throws when parent is null.
    View root = inflater.inflate(R.layout.header_item_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderItemShimmerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a child is missing the break leaves id pointing at it;
    // history_item_header_amnt is checked first and wins if both are missing.
    missingId: {
      id = R.id.history_item_header_amnt;
      TextView historyItemHeaderAmnt = ViewBindings.findChildViewById(rootView, id);
      if (historyItemHeaderAmnt == null) {
        break missingId;
      }

      id = R.id.history_item_header_title;
      TextView historyItemHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemHeaderTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new HeaderItemShimmerLayoutBinding((ConstraintLayout) rootView, historyItemHeaderAmnt,
          historyItemHeaderTitle);
    }
    // Turns the missing ID into a name like package:id/history_item_header_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
