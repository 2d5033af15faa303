/*
 * Gives typed access to the five filter chips of the item_order_history_filters_chips layout,
 * whose root is a HorizontalScrollView. The inflate overloads inflate without attaching, attach by
 * hand when asked and pass the root to bind. bind looks up each chip by id and either builds the
 * instance or throws a NullPointerException naming the first missing chip.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.zenrenix.www.ordershistory.R;

public final class ItemOrderHistoryFiltersChipsBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Chip ordersHistoryFilterClear;

  @NonNull
  public final Chip ordersHistoryFilterControl;

  @NonNull
  public final Chip ordersHistoryFilterDate;

  @NonNull
  public final Chip ordersHistoryFilterFilter;

  @NonNull
  public final Chip ordersHistoryFilterSort;

  /**
   * Not a separate child: bind sets this to the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final HorizontalScrollView scrollFragment;

  private ItemOrderHistoryFiltersChipsBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Chip ordersHistoryFilterClear, @NonNull Chip ordersHistoryFilterControl,
      @NonNull Chip ordersHistoryFilterDate, @NonNull Chip ordersHistoryFilterFilter,
      @NonNull Chip ordersHistoryFilterSort, @NonNull HorizontalScrollView scrollFragment) {
    this.rootView = rootView;
    this.ordersHistoryFilterClear = ordersHistoryFilterClear;
    this.ordersHistoryFilterControl = ordersHistoryFilterControl;
    this.ordersHistoryFilterDate = ordersHistoryFilterDate;
    this.ordersHistoryFilterFilter = ordersHistoryFilterFilter;
    this.ordersHistoryFilterSort = ordersHistoryFilterSort;
    this.scrollFragment = scrollFragment;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHistoryFiltersChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHistoryFiltersChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the scroll view root is returned even when a parent is given;
    // attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_order_history_filters_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the HorizontalScrollView root of this layout, otherwise the casts below throw
   * ClassCastException; the chips are searched for below it.
   */
  @NonNull
  public static ItemOrderHistoryFiltersChipsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Chips are checked in the order clear, control, date, filter, sort, so when several are
    // missing the earliest one in that order is reported.
    missingId: {
      id = R.id.orders_history_filter_clear;
      Chip ordersHistoryFilterClear = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryFilterClear == null) {
        break missingId;
      }

      id = R.id.orders_history_filter_control;
      Chip ordersHistoryFilterControl = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryFilterControl == null) {
        break missingId;
      }

      id = R.id.orders_history_filter_date;
      Chip ordersHistoryFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryFilterDate == null) {
        break missingId;
      }

      id = R.id.orders_history_filter_filter;
      Chip ordersHistoryFilterFilter = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryFilterFilter == null) {
        break missingId;
      }

      id = R.id.orders_history_filter_sort;
      Chip ordersHistoryFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryFilterSort == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, so it needs no null check.
      HorizontalScrollView scrollFragment = (HorizontalScrollView) rootView;

      return new ItemOrderHistoryFiltersChipsBinding((HorizontalScrollView) rootView,
          ordersHistoryFilterClear, ordersHistoryFilterControl, ordersHistoryFilterDate,
          ordersHistoryFilterFilter, ordersHistoryFilterSort, scrollFragment);
    }
    // The numeric id becomes its resource name, for example one ending in
    // id/orders_history_filter_sort, before it is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
