/*
 * Wraps the route shimmer layout's ConstraintLayout root and four child views in one object with
 * typed references. The inflate overloads end in bind, and bind checks the children by id in a
 * fixed order, stopping at the first one that is missing. Both map children are typed only as
 * View, so any view class in the layout is accepted for them.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

public final class RouteShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout historyItemRouteAddressesContainer;

  @NonNull
  public final TextView historyItemRouteHeaderTitle;

  @NonNull
  public final View historyItemRouteMap;

  @NonNull
  public final View historyItemRouteMapMask;

  /**
   * Private, so only bind builds instances, and only after all four lookups have succeeded.
   */
  private RouteShimmerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout historyItemRouteAddressesContainer,
      @NonNull TextView historyItemRouteHeaderTitle, @NonNull View historyItemRouteMap,
      @NonNull View historyItemRouteMapMask) {
    this.rootView = rootView;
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
  public static RouteShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done separately when the
    // flag is set.
    View root = inflater.inflate(R.layout.route_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteShimmerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of the block, and id keeps the id that failed for the message
    // below.
    missingId: {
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
      View historyItemRouteMap = ViewBindings.findChildViewById(rootView, id);
      if (historyItemRouteMap == null) {
        break missingId;
      }

      id = R.id.history_item_route_map_mask;
      View historyItemRouteMapMask = ViewBindings.findChildViewById(rootView, id);
      if (historyItemRouteMapMask == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout; with a different root type this cast throws
      // ClassCastException after the lookups have passed.
      return new RouteShimmerLayoutBinding((ConstraintLayout) rootView,
          historyItemRouteAddressesContainer, historyItemRouteHeaderTitle, historyItemRouteMap,
          historyItemRouteMapMask);
    }
    // The message uses the id's resource name rather than its integer, e.g. it ends in
    // history_item_route_map_mask when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
