/*
 * Binds the fragment_orders_history_map layout: a FrameLayout root holding a back ImageView and a
 * MapViewWrapper. The inflate methods create that tree and pass it to bind, which looks both
 * children up by ID before calling the private constructor.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.core.presentation.view.mapview.MapViewWrapper;
import ru.zenrenix.www.ordershistory.R;

public final class FragmentOrdersHistoryMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final MapViewWrapper historyItemMap;

  /**
   * Same FrameLayout as rootView; bind fills it by casting the root, not by a child search.
   */
  @NonNull
  public final FrameLayout historyItemMapRoot;

  private FragmentOrdersHistoryMapBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonBack, @NonNull MapViewWrapper historyItemMap,
      @NonNull FrameLayout historyItemMapRoot) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.historyItemMap = historyItemMap;
    this.historyItemMapRoot = historyItemMapRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersHistoryMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersHistoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the FrameLayout; a requested attach is done on
    // the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_orders_history_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersHistoryMapBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups record their ID before searching, so a missing button_back is reported ahead of
    // a missing history_item_map.
    missingId: {
      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.history_item_map;
      MapViewWrapper historyItemMap = ViewBindings.findChildViewById(rootView, id);
      if (historyItemMap == null) {
        break missingId;
      }

      FrameLayout historyItemMapRoot = (FrameLayout) rootView;

      return new FragmentOrdersHistoryMapBinding((FrameLayout) rootView, buttonBack, historyItemMap,
          historyItemMapRoot);
    }
    // The resource name of the first missing ID, such as package:id/history_item_map, becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
