/*
 * Binds the route item of the order detail: a header title, an addresses container, a map wrapper,
 * a mask view and a constraint barrier under a ConstraintLayout root. inflate passes the created
 * tree to bind. bind resolves all five ids in order and builds the binding only if each one is
 * present. No public field refers to the root; it is reachable only through getRoot().
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.core.presentation.view.mapview.MapViewWrapper;
import ru.zenrenix.www.ordershistory.R;

public final class ItemOrderHistoryDetailRoutesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a constraint helper, yet it has an id and is looked up like any child view, so it
   * must exist in the layout too.
   */
  @NonNull
  public final Barrier historyItemBarrier;

  @NonNull
  public final LinearLayout historyItemRouteAddressesContainer;

  @NonNull
  public final TextView historyItemRouteHeaderTitle;

  @NonNull
  public final MapViewWrapper historyItemRouteMap;

  /**
   * Typed only as View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View historyItemRouteMapMask;

  private ItemOrderHistoryDetailRoutesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier historyItemBarrier,
      @NonNull LinearLayout historyItemRouteAddressesContainer,
      @NonNull TextView historyItemRouteHeaderTitle,
      @NonNull MapViewWrapper historyItemRouteMap, @NonNull View historyItemRouteMapMask) {
    this.rootView = rootView;
    this.historyItemBarrier = historyItemBarrier;
    this.historyItemRouteAddressesContainer = historyItemRouteAddressesContainer;
    this.historyItemRouteHeaderTitle = historyItemRouteHeaderTitle;
    this.historyItemRouteMap = historyItemRouteMap;
    this.historyItemRouteMapMask = historyItemRouteMapMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHistoryDetailRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHistoryDetailRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens in addView below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_order_history_detail_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHistoryDetailRoutesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // For example, with only the map missing, the first three lookups pass and id becomes
    // history_item_route_map. The break reports that name, and the mask is never checked.
    missingId: {
      id = R.id.history_item_barrier;
      Barrier historyItemBarrier = ViewBindings.findChildViewById(rootView, id);
      if (historyItemBarrier == null) {
        break missingId;
      }

      id = R.id.history_item_route_addresses_container;
      LinearLayout historyItemRouteAddressesContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyItemRouteAddressesContainer == null) {
        break missingId;
      }

      id = R.id.history_item_route_header_title;
      TextView historyItemRouteHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemRouteHeaderTitle == null) {
        break missingId;
      }

      id = R.id.history_item_route_map;
      // MapViewWrapper comes from the core presentation package; the view with this id must be
      // that class or a subclass, or this assignment throws ClassCastException.
      MapViewWrapper historyItemRouteMap = ViewBindings.findChildViewById(rootView, id);
      if (historyItemRouteMap == null) {
        break missingId;
      }

      id = R.id.history_item_route_map_mask;
      View historyItemRouteMapMask = ViewBindings.findChildViewById(rootView, id);
      if (historyItemRouteMapMask == null) {
        break missingId;
      }

      // The root cast happens only here, after all the lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new ItemOrderHistoryDetailRoutesBinding((ConstraintLayout) rootView,
          historyItemBarrier, historyItemRouteAddressesContainer, historyItemRouteHeaderTitle,
          historyItemRouteMap, historyItemRouteMapMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
