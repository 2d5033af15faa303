/*
 * Wraps the payments shimmer layout's root LinearLayout and five child views in one object with
 * typed references. Both inflate overloads inflate the layout and then call bind, and bind can
 * also be given a view that was inflated elsewhere. bind looks up each child by id in a fixed
 * order and throws on the first one it cannot find, so any instance that is built holds all five
 * views.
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

public final class PaymentsShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyItemClearProfitAmnt;

  @NonNull
  public final TextView historyItemClearProfitTitle;

  @NonNull
  public final LinearLayout historyItemPaymentOptionsContainer;

  @NonNull
  public final TextView historyItemShimmerLine0;

  @NonNull
  public final TextView historyItemShimmerLine1;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after every lookup has returned a view.
   */
  private PaymentsShimmerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView historyItemClearProfitAmnt, @NonNull TextView historyItemClearProfitTitle,
      @NonNull LinearLayout historyItemPaymentOptionsContainer,
      @NonNull TextView historyItemShimmerLine0, @NonNull TextView historyItemShimmerLine1) {
    this.rootView = rootView;
    this.historyItemClearProfitAmnt = historyItemClearProfitAmnt;
    this.historyItemClearProfitTitle = historyItemClearProfitTitle;
    this.historyItemPaymentOptionsContainer = historyItemPaymentOptionsContainer;
    this.historyItemShimmerLine0 = historyItemShimmerLine0;
    this.historyItemShimmerLine1 = historyItemShimmerLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, cast to LinearLayout; this is the view a caller
    // adds to a hierarchy or sets as content.
    return rootView;
  }

  @NonNull
  public static PaymentsShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentsShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false so that the root's layout
    // parameters are built for that parent, while the actual attaching happens only through
    // addView below.
    View root = inflater.inflate(R.layout.payments_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsShimmerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor; id still
    // holds the last id tried, so the error names the view that was not found.
    missingId: {
      id = R.id.history_item_clear_profit_amnt;
      TextView historyItemClearProfitAmnt = ViewBindings.findChildViewById(rootView, id);
      if (historyItemClearProfitAmnt == null) {
        break missingId;
      }

      id = R.id.history_item_clear_profit_title;
      TextView historyItemClearProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemClearProfitTitle == null) {
        break missingId;
      }

      id = R.id.history_item_payment_options_container;
      LinearLayout historyItemPaymentOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyItemPaymentOptionsContainer == null) {
        break missingId;
      }

      id = R.id.history_item_shimmer_line_0;
      TextView historyItemShimmerLine0 = ViewBindings.findChildViewById(rootView, id);
      if (historyItemShimmerLine0 == null) {
        break missingId;
      }

      id = R.id.history_item_shimmer_line_1;
      TextView historyItemShimmerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (historyItemShimmerLine1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even when all
      // children were found.
      return new PaymentsShimmerLayoutBinding((LinearLayout) rootView, historyItemClearProfitAmnt,
          historyItemClearProfitTitle, historyItemPaymentOptionsContainer, historyItemShimmerLine0,
          historyItemShimmerLine1);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a layout without
    // history_item_shimmer_line_1 gives a message ending in that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
