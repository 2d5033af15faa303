/*
 * Binds a three-text row layout, a description and two values, to public fields. inflate builds
 * the row from its layout resource and calls bind. bind checks each child in turn and throws,
 * naming the child, if one is missing.
 */
package ru.zenrenix.www.bill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.bill.R;

/** Binds the texts of item_order_bill_detail_row_triple, a row of an order's bill. */
public final class ItemOrderBillDetailRowTripleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textValue1;

  @NonNull
  public final TextView textValue2;

  private ItemOrderBillDetailRowTripleBinding(@NonNull LinearLayout rootView, @NonNull TextView textDescription, @NonNull TextView textValue1, @NonNull TextView textValue2) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textValue1 = textValue1;
    this.textValue2 = textValue2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBillDetailRowTripleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is false here so that root stays the row; the parent gets the row afterwards
    // when that is requested.
    View root = inflater.inflate(R.layout.item_order_bill_detail_row_triple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBillDetailRowTripleBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order description, value1, value2; the first missing one ends
    // the block, and id names it.
    missingId: {
      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_value1;
      TextView textValue1 = ViewBindings.findChildViewById(rootView, id);
      if (textValue1 == null) {
        break missingId;
      }

      id = R.id.text_value2;
      TextView textValue2 = ViewBindings.findChildViewById(rootView, id);
      if (textValue2 == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root must be a LinearLayout for the cast.
      return new ItemOrderBillDetailRowTripleBinding((LinearLayout) rootView, textDescription, textValue1, textValue2);
    }
    // e.g. with text_value2 missing, the message ends with its resource name, such as
    // package:id/text_value2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
