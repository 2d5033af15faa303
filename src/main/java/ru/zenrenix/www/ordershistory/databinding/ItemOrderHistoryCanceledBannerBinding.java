/*
 * Wraps the canceled-banner layout so callers reach its message text and root through fields
 * instead of repeated id lookups. Either inflate overload builds the view tree and hands it to
 * bind, which checks the one required child and then creates the object. bind can also be called
 * on a tree inflated elsewhere. All fields are set once in the private constructor.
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

public final class ItemOrderHistoryCanceledBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView canceledBannerOrderDetailMsg;

  /**
   * Same object as rootView and getRoot(), exposed under the root's own id name.
   */
  @NonNull
  public final ConstraintLayout canceledBannerOrderDetailRoot;

  private ItemOrderHistoryCanceledBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView canceledBannerOrderDetailMsg,
      @NonNull ConstraintLayout canceledBannerOrderDetailRoot) {
    this.rootView = rootView;
    this.canceledBannerOrderDetailMsg = canceledBannerOrderDetailMsg;
    this.canceledBannerOrderDetailRoot = canceledBannerOrderDetailRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHistoryCanceledBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHistoryCanceledBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done by
    // hand below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_order_history_canceled_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHistoryCanceledBannerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.canceled_banner_order_detail_msg;
      TextView canceledBannerOrderDetailMsg = ViewBindings.findChildViewById(rootView, id);
      if (canceledBannerOrderDetailMsg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other type throws
      // ClassCastException here, after the message lookup has passed.
      ConstraintLayout canceledBannerOrderDetailRoot = (ConstraintLayout) rootView;

      return new ItemOrderHistoryCanceledBannerBinding((ConstraintLayout) rootView,
          canceledBannerOrderDetailMsg, canceledBannerOrderDetailRoot);
    }
    // Reached only through the break, with id still holding the failed lookup; the
    // NullPointerException carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
