/*
 * Binds the history_item_cooperative_route layout, whose root is itself the TextView exposed as
 * historyItemCooperativeRoute. Inflation passes the new view to bind, which casts it without
 * searching for children.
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

public final class HistoryItemCooperativeRouteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final TextView historyItemCooperativeRoute;

  private HistoryItemCooperativeRouteBinding(@NonNull TextView rootView,
      @NonNull TextView historyItemCooperativeRoute) {
    this.rootView = rootView;
    this.historyItemCooperativeRoute = historyItemCooperativeRoute;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemCooperativeRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemCooperativeRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next line so the inflater returns the TextView, not the parent; a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.history_item_cooperative_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemCooperativeRouteBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name, as no ID lookup follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView historyItemCooperativeRoute = (TextView) rootView;

    return new HistoryItemCooperativeRouteBinding((TextView) rootView, historyItemCooperativeRoute);
  }
}
