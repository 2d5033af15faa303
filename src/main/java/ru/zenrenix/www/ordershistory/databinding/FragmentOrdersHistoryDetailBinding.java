/*
 * Wraps the fragment_orders_history_detail layout in an object whose final fields give typed
 * access to its views. The inflate overloads create the view tree and then call bind, which looks
 * up each required child by ID and throws if any is absent; only bind reaches the private
 * constructor. Fields cover the root ConstraintLayout, a list, an error-message text view, a
 * shimmer placeholder, a toolbar and a separator.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.ordershistory.R;

public final class FragmentOrdersHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ordersHistoryContent;

  @NonNull
  public final TextView ordersHistoryErrorMsg;

  /**
   * Same ConstraintLayout as rootView; bind takes it from the root cast rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout ordersHistoryRootView;

  @NonNull
  public final ShimmerFrameLayout ordersHistoryWaitLayout;

  @NonNull
  public final MaterialToolbar toolbarHistoryDetail;

  @NonNull
  public final View toolbarSeparator;

  private FragmentOrdersHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ordersHistoryContent, @NonNull TextView ordersHistoryErrorMsg,
      @NonNull ConstraintLayout ordersHistoryRootView,
      @NonNull ShimmerFrameLayout ordersHistoryWaitLayout,
      @NonNull MaterialToolbar toolbarHistoryDetail, @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.ordersHistoryContent = ordersHistoryContent;
    this.ordersHistoryErrorMsg = ordersHistoryErrorMsg;
    this.ordersHistoryRootView = ordersHistoryRootView;
    this.ordersHistoryWaitLayout = ordersHistoryWaitLayout;
    this.toolbarHistoryDetail = toolbarHistoryDetail;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment keeps the return value as the layout root; attaching afterwards
    // gives the same placement while bind still receives that root. A null parent paired with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_orders_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersHistoryDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.orders_history_content;
      RecyclerView ordersHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryContent == null) {
        break missingId;
      }

      id = R.id.orders_history_error_msg;
      TextView ordersHistoryErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryErrorMsg == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout this cast throws ClassCastException, not the
      // missing-view exception.
      ConstraintLayout ordersHistoryRootView = (ConstraintLayout) rootView;

      id = R.id.orders_history_wait_layout;
      ShimmerFrameLayout ordersHistoryWaitLayout = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryWaitLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_history_detail;
      MaterialToolbar toolbarHistoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHistoryDetail == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      return new FragmentOrdersHistoryDetailBinding((ConstraintLayout) rootView,
          ordersHistoryContent, ordersHistoryErrorMsg, ordersHistoryRootView,
          ordersHistoryWaitLayout, toolbarHistoryDetail, toolbarSeparator);
    }
    // Reached only through a break, with id holding the first lookup that returned null; for
    // instance, a missing orders_history_error_msg gives a message ending in its resource name, in
    // the form package:id/orders_history_error_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
