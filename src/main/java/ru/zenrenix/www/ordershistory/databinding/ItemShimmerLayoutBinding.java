/*
 * Gives typed access to the six views of the item_shimmer_layout layout: four text views and two
 * image views under a ConstraintLayout root. inflate always inflates without attaching, adds the
 * root to the parent only when asked, and passes it to bind. bind resolves every child by id or
 * throws a NullPointerException naming the first one it could not find. The instance holds no
 * other state; its final fields are set once.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

public final class ItemShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView historyItemDepartureSubtitle;

  @NonNull
  public final TextView historyItemDepartureTitle;

  @NonNull
  public final ImageView historyItemDriveIcon;

  @NonNull
  public final TextView historyItemOrderAmnt;

  @NonNull
  public final ImageView historyItemOrderPaymentType;

  @NonNull
  public final TextView historyItemOrderTime;

  private ItemShimmerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView historyItemDepartureSubtitle, @NonNull TextView historyItemDepartureTitle,
      @NonNull ImageView historyItemDriveIcon, @NonNull TextView historyItemOrderAmnt,
      @NonNull ImageView historyItemOrderPaymentType, @NonNull TextView historyItemOrderTime) {
    this.rootView = rootView;
    this.historyItemDepartureSubtitle = historyItemDepartureSubtitle;
    this.historyItemDepartureTitle = historyItemDepartureTitle;
    this.historyItemDriveIcon = historyItemDriveIcon;
    this.historyItemOrderAmnt = historyItemOrderAmnt;
    this.historyItemOrderPaymentType = historyItemOrderPaymentType;
    this.historyItemOrderTime = historyItemOrderTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // still returning the root itself, which bind needs. addView below then attaches it, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout. Each child is searched for below it
   * and cast to its field type, so changing a view's type in the layout, for example an ImageView
   * to a TextView, fails here with ClassCastException.
   */
  @NonNull
  public static ItemShimmerLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, departure subtitle first and order time last; a break skips the
    // return with id at the missing view.
    missingId: {
      id = R.id.history_item_departure_subtitle;
      TextView historyItemDepartureSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDepartureSubtitle == null) {
        break missingId;
      }

      id = R.id.history_item_departure_title;
      TextView historyItemDepartureTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDepartureTitle == null) {
        break missingId;
      }

      id = R.id.history_item_drive_icon;
      ImageView historyItemDriveIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDriveIcon == null) {
        break missingId;
      }

      id = R.id.history_item_order_amnt;
      TextView historyItemOrderAmnt = ViewBindings.findChildViewById(rootView, id);
      if (historyItemOrderAmnt == null) {
        break missingId;
      }

      id = R.id.history_item_order_payment_type;
      ImageView historyItemOrderPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (historyItemOrderPaymentType == null) {
        break missingId;
      }

      id = R.id.history_item_order_time;
      TextView historyItemOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (historyItemOrderTime == null) {
        break missingId;
      }

      // Every lookup has passed, so all six references are non-null.
      return new ItemShimmerLayoutBinding((ConstraintLayout) rootView,
          historyItemDepartureSubtitle, historyItemDepartureTitle, historyItemDriveIcon,
          historyItemOrderAmnt, historyItemOrderPaymentType, historyItemOrderTime);
    }
    // The message carries the resource name, not the integer id, for example one ending in
    // id/history_item_order_payment_type when that image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
