/*
 * Binds the common order-detail item layout: a header title, an identity text and an inner
 * container under a LinearLayout root. inflate creates the tree and delegates to bind. bind checks
 * three child ids, casts the root and builds the binding only when all three are present.
 * Otherwise it throws, naming the first missing id.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

public final class ItemOrderHistoryDetailCommonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  /**
   * Same object as rootView, exposed under the root's id name.
   */
  @NonNull
  public final LinearLayout historyItemCommonsRoot;

  @NonNull
  public final TextView historyItemIdentity;

  @NonNull
  public final LinearLayout orderHistoryDetailCommonsContainer;

  private ItemOrderHistoryDetailCommonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTitle, @NonNull LinearLayout historyItemCommonsRoot,
      @NonNull TextView historyItemIdentity,
      @NonNull LinearLayout orderHistoryDetailCommonsContainer) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.historyItemCommonsRoot = historyItemCommonsRoot;
    this.historyItemIdentity = historyItemIdentity;
    this.orderHistoryDetailCommonsContainer = orderHistoryDetailCommonsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHistoryDetailCommonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHistoryDetailCommonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_order_history_detail_commons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHistoryDetailCommonsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookups run header title, identity, container. A break leaves id at the one that failed, so
    // with both identity and container missing, only the identity id is reported.
    missingId: {
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the header title
      // is found but before the other lookups.
      LinearLayout historyItemCommonsRoot = (LinearLayout) rootView;

      id = R.id.history_item_identity;
      TextView historyItemIdentity = ViewBindings.findChildViewById(rootView, id);
      if (historyItemIdentity == null) {
        break missingId;
      }

      id = R.id.order_history_detail_commons_container;
      LinearLayout orderHistoryDetailCommonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryDetailCommonsContainer == null) {
        break missingId;
      }

      return new ItemOrderHistoryDetailCommonsBinding((LinearLayout) rootView, headerTitle,
          historyItemCommonsRoot, historyItemIdentity, orderHistoryDetailCommonsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
