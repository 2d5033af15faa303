/*
 * Gives typed access to the three text views of the item_orders_header layout, whose LinearLayout
 * root is returned by getRoot. inflate builds the view tree without attaching it, adds it to the
 * parent when asked, and bind looks up the three children by id. bind throws a
 * NullPointerException that names the first child missing.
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

public final class ItemOrdersHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyItemHeaderOrderCount;

  @NonNull
  public final TextView historyItemHeaderProfit;

  @NonNull
  public final TextView historyItemHeaderTitle;

  private ItemOrdersHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView historyItemHeaderOrderCount, @NonNull TextView historyItemHeaderProfit,
      @NonNull TextView historyItemHeaderTitle) {
    this.rootView = rootView;
    this.historyItemHeaderOrderCount = historyItemHeaderOrderCount;
    this.historyItemHeaderProfit = historyItemHeaderProfit;
    this.historyItemHeaderTitle = historyItemHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrdersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent; with false, parent may be null and only
   * supplies layout params for the root.
   */
  @NonNull
  public static ItemOrdersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_orders_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout or the cast at the end throws ClassCastException; the lookups
   * run in the order count, profit, title.
   */
  @NonNull
  public static ItemOrdersHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.history_item_header_order_count;
      TextView historyItemHeaderOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (historyItemHeaderOrderCount == null) {
        break missingId;
      }

      id = R.id.history_item_header_profit;
      TextView historyItemHeaderProfit = ViewBindings.findChildViewById(rootView, id);
      if (historyItemHeaderProfit == null) {
        break missingId;
      }

      id = R.id.history_item_header_title;
      TextView historyItemHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemHeaderTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ItemOrdersHeaderBinding((LinearLayout) rootView, historyItemHeaderOrderCount,
          historyItemHeaderProfit, historyItemHeaderTitle);
    }
    // getResourceName turns id into a readable name, such as one ending in
    // id/history_item_header_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
