/*
 * Binds the item_order_history_bundle_header layout: a ConstraintLayout root with an ImageView and
 * a TextView beneath it. The inflate overloads build that tree and call bind, which requires both
 * children by ID, reuses the root for spTransportOrderDetailRoot and then calls the private
 * constructor.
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

public final class ItemOrderHistoryBundleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView spTransportOrderDetailIcon;

  @NonNull
  public final TextView spTransportOrderDetailMsg;

  /**
   * Identical to rootView, since bind fills it by casting the root instead of finding a child.
   */
  @NonNull
  public final ConstraintLayout spTransportOrderDetailRoot;

  private ItemOrderHistoryBundleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView spTransportOrderDetailIcon, @NonNull TextView spTransportOrderDetailMsg,
      @NonNull ConstraintLayout spTransportOrderDetailRoot) {
    this.rootView = rootView;
    this.spTransportOrderDetailIcon = spTransportOrderDetailIcon;
    this.spTransportOrderDetailMsg = spTransportOrderDetailMsg;
    this.spTransportOrderDetailRoot = spTransportOrderDetailRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHistoryBundleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHistoryBundleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the ConstraintLayout root itself; attaching, if asked, is done
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_history_bundle_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHistoryBundleHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups store their ID in id first, so the first null result breaks out with the ID still
    // set; sp_transport_order_detail_icon is checked before sp_transport_order_detail_msg.
    missingId: {
      id = R.id.sp_transport_order_detail_icon;
      ImageView spTransportOrderDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (spTransportOrderDetailIcon == null) {
        break missingId;
      }

      id = R.id.sp_transport_order_detail_msg;
      TextView spTransportOrderDetailMsg = ViewBindings.findChildViewById(rootView, id);
      if (spTransportOrderDetailMsg == null) {
        break missingId;
      }

      ConstraintLayout spTransportOrderDetailRoot = (ConstraintLayout) rootView;

      return new ItemOrderHistoryBundleHeaderBinding((ConstraintLayout) rootView,
          spTransportOrderDetailIcon, spTransportOrderDetailMsg, spTransportOrderDetailRoot);
    }
    // For example, a layout missing only sp_transport_order_detail_msg throws with a message
    // ending in its resource name, in the form package:id/sp_transport_order_detail_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
