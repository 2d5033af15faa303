/*
 * Binds the payment row layout and exposes its amount text, icon and title text as fields. inflate
 * puts the layout into a parent and then binds that parent. bind looks up the amount, icon and
 * title in that order and returns a binding only when all three exist.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

@SuppressWarnings({"NullableProblems"})
public final class LayoutPaymentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView paymentItemAmount;

  @NonNull
  public final ImageView paymentItemIcon;

  @NonNull
  public final TextView paymentItemTitle;

  // Takes the views already found by bind and does no checking of its own, which is why it stays
  // private.
  private LayoutPaymentViewBinding(@NonNull View rootView, @Nullable TextView paymentItemAmount,
      @Nullable ImageView paymentItemIcon, @Nullable TextView paymentItemTitle) {
    this.rootView = rootView;
    this.paymentItemAmount = paymentItemAmount;
    this.paymentItemIcon = paymentItemIcon;
    this.paymentItemTitle = paymentItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Despite the @Nullable annotation, the parent is mandatory, because the layout is attached to
    // it and then bound through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_payment_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPaymentViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.payment_item_amount;
      TextView paymentItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemAmount == null) {
        break missingId;
      }

      id = R.id.payment_item_icon;
      ImageView paymentItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemIcon == null) {
        break missingId;
      }

      id = R.id.payment_item_title;
      TextView paymentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemTitle == null) {
        break missingId;
      }

      return new LayoutPaymentViewBinding(rootView, paymentItemAmount,
          paymentItemIcon, paymentItemTitle);
    }
    // A view of the wrong class under one of these ids is not reported here. It fails earlier, as
    // a ClassCastException at the assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
