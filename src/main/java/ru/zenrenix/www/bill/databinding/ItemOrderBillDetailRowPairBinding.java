/*
 * Binds a two-text row layout. inflate creates the row, and bind looks up its description view and
 * value view. bind throws when either id is absent, so callers only ever get both views through
 * the public fields.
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

/** Binds the texts of item_order_bill_detail_row_pair, a row of an order's bill. */
public final class ItemOrderBillDetailRowPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textValue;

  private ItemOrderBillDetailRowPairBinding(@NonNull LinearLayout rootView, @NonNull TextView textDescription, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBillDetailRowPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so that root is the row itself and not the parent; when
    // attaching is asked for, it is done by hand before bind.
    View root = inflater.inflate(R.layout.item_order_bill_detail_row_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBillDetailRowPairBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left at the first child that is not found, with id still holding that
    // child's id for the message below.
    missingId: {
      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to hold.
      return new ItemOrderBillDetailRowPairBinding((LinearLayout) rootView, textDescription, textValue);
    }
    // getResourceName gives the full name, e.g. package:id/text_value when the value view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
