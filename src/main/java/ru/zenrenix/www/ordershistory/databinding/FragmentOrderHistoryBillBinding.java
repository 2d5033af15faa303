/*
 * Binds the fragment_order_history_bill layout to its LinearLayout root, a close button and a
 * FragmentContainerView that can host a nested fragment. bind resolves the two children by ID,
 * button first, and throws if either is missing. The inflate overloads pass it a freshly inflated
 * tree.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

public final class FragmentOrderHistoryBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final FragmentContainerView orderHistoryBillFragmentContainerView;

  private FragmentOrderHistoryBillBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonClose,
      @NonNull FragmentContainerView orderHistoryBillFragmentContainerView) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.orderHistoryBillFragmentContainerView = orderHistoryBillFragmentContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHistoryBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so a true value with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_order_history_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHistoryBillBinding bind(@NonNull View rootView) {
    int id;
    // A missing button stops the search before the container is looked up, so only the first
    // absent ID is ever reported.
    missingId: {
      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.order_history_bill_fragment_container_view;
      FragmentContainerView orderHistoryBillFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryBillFragmentContainerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentOrderHistoryBillBinding((LinearLayout) rootView, buttonClose,
          orderHistoryBillFragmentContainerView);
    }
    // getResourceName gives the package:id/name form, e.g. package:id/button_close, which ends up
    // in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
