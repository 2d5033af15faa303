/*
 * Binds the payments item of the order detail, exposing its header title and value, payment card,
 * options container, divider, a PaymentView and several text and icon views as final fields. Both
 * inflate overloads inflate the layout and return bind's result. bind resolves ten child ids in a
 * fixed order and casts the root, throwing at the first absent view, so a partly filled binding is
 * never returned. Fields are set once by the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.ordershistory.R;
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views.PaymentView;

public final class ItemOrderHistoryDetailPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyItemClearProfitAmnt;

  @NonNull
  public final TextView historyItemClearProfitTitle;

  @NonNull
  public final TextView historyItemDetails;

  @NonNull
  public final ImageView historyItemDetailsIcon;

  @NonNull
  public final MaterialDivider historyItemDivider;

  @NonNull
  public final PaymentView historyItemOtherOther;

  @NonNull
  public final CardView historyItemPaymentCard;

  @NonNull
  public final LinearLayout historyItemPaymentOptionsContainer;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout historyItemRoot;

  @NonNull
  public final TextView paymentsHeaderTitle;

  @NonNull
  public final TextView paymentsHeaderValue;

  private ItemOrderHistoryDetailPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView historyItemClearProfitAmnt, @NonNull TextView historyItemClearProfitTitle,
      @NonNull TextView historyItemDetails, @NonNull ImageView historyItemDetailsIcon,
      @NonNull MaterialDivider historyItemDivider, @NonNull PaymentView historyItemOtherOther,
      @NonNull CardView historyItemPaymentCard,
      @NonNull LinearLayout historyItemPaymentOptionsContainer,
      @NonNull LinearLayout historyItemRoot, @NonNull TextView paymentsHeaderTitle,
      @NonNull TextView paymentsHeaderValue) {
    this.rootView = rootView;
    this.historyItemClearProfitAmnt = historyItemClearProfitAmnt;
    this.historyItemClearProfitTitle = historyItemClearProfitTitle;
    this.historyItemDetails = historyItemDetails;
    this.historyItemDetailsIcon = historyItemDetailsIcon;
    this.historyItemDivider = historyItemDivider;
    this.historyItemOtherOther = historyItemOtherOther;
    this.historyItemPaymentCard = historyItemPaymentCard;
    this.historyItemPaymentOptionsContainer = historyItemPaymentOptionsContainer;
    this.historyItemRoot = historyItemRoot;
    this.paymentsHeaderTitle = paymentsHeaderTitle;
    this.paymentsHeaderValue = paymentsHeaderValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHistoryDetailPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHistoryDetailPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so a true flag with a null parent fails there; the
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_order_history_detail_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHistoryDetailPaymentsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order. For example, if the divider and card are both missing, the first
    // four lookups succeed and id is history_item_divider when the break fires. Only that name
    // appears in the message.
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

      id = R.id.history_item_details;
      TextView historyItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDetails == null) {
        break missingId;
      }

      id = R.id.history_item_details_icon;
      ImageView historyItemDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDetailsIcon == null) {
        break missingId;
      }

      id = R.id.history_item_divider;
      MaterialDivider historyItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDivider == null) {
        break missingId;
      }

      id = R.id.history_item_other_other;
      // The field is typed as the custom PaymentView, so the view with this id must be that class
      // or a subclass, or this assignment throws ClassCastException.
      PaymentView historyItemOtherOther = ViewBindings.findChildViewById(rootView, id);
      if (historyItemOtherOther == null) {
        break missingId;
      }

      id = R.id.history_item_payment_card;
      CardView historyItemPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (historyItemPaymentCard == null) {
        break missingId;
      }

      id = R.id.history_item_payment_options_container;
      LinearLayout historyItemPaymentOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyItemPaymentOptionsContainer == null) {
        break missingId;
      }

      // The root cast sits after the eighth lookup, so a root that is not a LinearLayout throws
      // ClassCastException only once the first eight views are found. A missing view among those
      // eight is reported first.
      LinearLayout historyItemRoot = (LinearLayout) rootView;

      id = R.id.payments_header_title;
      TextView paymentsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.payments_header_value;
      TextView paymentsHeaderValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentsHeaderValue == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root ends up in two places, as the private
      // rootView and as historyItemRoot.
      return new ItemOrderHistoryDetailPaymentsBinding((LinearLayout) rootView,
          historyItemClearProfitAmnt, historyItemClearProfitTitle, historyItemDetails,
          historyItemDetailsIcon, historyItemDivider, historyItemOtherOther, historyItemPaymentCard,
          historyItemPaymentOptionsContainer, historyItemRoot, paymentsHeaderTitle,
          paymentsHeaderValue);
    }
    // id here is the last one assigned before the break, so the NullPointerException names the
    // view that failed rather than any later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
