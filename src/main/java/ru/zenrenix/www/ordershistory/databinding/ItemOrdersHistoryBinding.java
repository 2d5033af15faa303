/*
 * Holds direct references to the thirteen required child views of one orders-history row and to
 * its LinearLayout root. inflate builds the row from the layout without attaching it, adds it to
 * the parent when asked, and then calls bind, which looks up each child by id in a fixed order.
 * The first view that is not found ends the lookup with an exception naming its id, so a row that
 * lacks any of these views cannot be bound.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

/** Binds the views of item_orders_history, one row of the orders history. */
public final class ItemOrdersHistoryBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  /**
   * Typed as plain View, not a subclass, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View spTransportGroup;
  @NonNull
  public final View combinedOrderGroup;
  @NonNull
  public final TextView combinedOrderMsg;
  @NonNull
  public final TextView filterItemState;
  @NonNull
  public final View filterItemStateDot;
  @NonNull
  public final TextView historyItemOrderTime;
  @NonNull
  public final TextView historyItemHeaderAmntSup;
  @NonNull
  public final TextView historyItemOrderAmnt;
  @NonNull
  public final ImageView historyItemOrderBonusIcon;
  @NonNull
  public final ImageView historyItemOrderPaymentType;
  @NonNull
  public final TextView historyItemDepartureTitle;
  @NonNull
  public final TextView historyItemDepartureSubtitle;
  @NonNull
  public final TextView historyItemIdentity;
  /**
   * Private; within this class bind is the only caller, and it calls it only after every view has
   * been found, so no field is null.
   */
  private ItemOrdersHistoryBinding(@NonNull LinearLayout rootView, @NonNull View spTransportGroup, @NonNull View combinedOrderGroup, @NonNull TextView combinedOrderMsg, @NonNull TextView filterItemState, @NonNull View filterItemStateDot, @NonNull TextView historyItemOrderTime, @NonNull TextView historyItemHeaderAmntSup, @NonNull TextView historyItemOrderAmnt, @NonNull ImageView historyItemOrderBonusIcon, @NonNull ImageView historyItemOrderPaymentType, @NonNull TextView historyItemDepartureTitle, @NonNull TextView historyItemDepartureSubtitle, @NonNull TextView historyItemIdentity) {
    this.rootView = rootView;
    this.spTransportGroup = spTransportGroup;
    this.combinedOrderGroup = combinedOrderGroup;
    this.combinedOrderMsg = combinedOrderMsg;
    this.filterItemState = filterItemState;
    this.filterItemStateDot = filterItemStateDot;
    this.historyItemOrderTime = historyItemOrderTime;
    this.historyItemHeaderAmntSup = historyItemHeaderAmntSup;
    this.historyItemOrderAmnt = historyItemOrderAmnt;
    this.historyItemOrderBonusIcon = historyItemOrderBonusIcon;
    this.historyItemOrderPaymentType = historyItemOrderPaymentType;
    this.historyItemDepartureTitle = historyItemDepartureTitle;
    this.historyItemDepartureSubtitle = historyItemDepartureSubtitle;
    this.historyItemIdentity = historyItemIdentity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false even when attaching is requested, so the returned root is
    // the row itself rather than the parent; addView attaches it afterwards.
    View root = inflater.inflate(R.layout.item_orders_history, parent, false);
    // Attaching needs a non-null parent: parent is Nullable, and with attachToParent true and a
    // null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdersHistoryBinding bind(@NonNull View rootView) {
    // Set to the id being looked up just before each lookup, so after a break it names the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the exception below; only a complete
    // set of views reaches the return inside it.
    missingId: {
      id = R.id.sp_transport_group;
      // findChildViewById looks for the id among rootView's children and returns null when none
      // has it.
      View spTransportGroup = ViewBindings.findChildViewById(rootView, id);
      if (spTransportGroup == null) {
        break missingId;
      }

      id = R.id.combined_order_group;
      View combinedOrderGroup = ViewBindings.findChildViewById(rootView, id);
      if (combinedOrderGroup == null) {
        break missingId;
      }

      id = R.id.combined_order_msg;
      // The found view is cast to TextView on assignment; a view of another class under this id
      // fails with ClassCastException, not the missing-id error.
      TextView combinedOrderMsg = ViewBindings.findChildViewById(rootView, id);
      if (combinedOrderMsg == null) {
        break missingId;
      }

      id = R.id.filter_item_state;
      TextView filterItemState = ViewBindings.findChildViewById(rootView, id);
      if (filterItemState == null) {
        break missingId;
      }

      id = R.id.filter_item_state_dot;
      View filterItemStateDot = ViewBindings.findChildViewById(rootView, id);
      if (filterItemStateDot == null) {
        break missingId;
      }

      id = R.id.history_item_order_time;
      TextView historyItemOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (historyItemOrderTime == null) {
        break missingId;
      }

      id = R.id.history_item_header_amnt_sup;
      TextView historyItemHeaderAmntSup = ViewBindings.findChildViewById(rootView, id);
      if (historyItemHeaderAmntSup == null) {
        break missingId;
      }

      id = R.id.history_item_order_amnt;
      TextView historyItemOrderAmnt = ViewBindings.findChildViewById(rootView, id);
      if (historyItemOrderAmnt == null) {
        break missingId;
      }

      id = R.id.history_item_order_bonus_icon;
      ImageView historyItemOrderBonusIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyItemOrderBonusIcon == null) {
        break missingId;
      }

      id = R.id.history_item_order_payment_type;
      ImageView historyItemOrderPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (historyItemOrderPaymentType == null) {
        break missingId;
      }

      id = R.id.history_item_departure_title;
      TextView historyItemDepartureTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDepartureTitle == null) {
        break missingId;
      }

      id = R.id.history_item_departure_subtitle;
      TextView historyItemDepartureSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDepartureSubtitle == null) {
        break missingId;
      }

      id = R.id.history_item_identity;
      TextView historyItemIdentity = ViewBindings.findChildViewById(rootView, id);
      if (historyItemIdentity == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so bind needs the row's root view, and a root of
      // another class ends in ClassCastException.
      return new ItemOrdersHistoryBinding((LinearLayout) rootView, spTransportGroup, combinedOrderGroup, combinedOrderMsg, filterItemState, filterItemStateDot, historyItemOrderTime, historyItemHeaderAmntSup, historyItemOrderAmnt, historyItemOrderBonusIcon, historyItemOrderPaymentType, historyItemDepartureTitle, historyItemDepartureSubtitle, historyItemIdentity);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups follow the field order, so when several views are missing only the first of them is
    // named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
