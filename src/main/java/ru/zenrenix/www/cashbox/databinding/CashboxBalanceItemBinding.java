/*
 * Binds a balance row laid out in a CardView, holding an account name, an account sum and a
 * navigation image. inflate inflates cashbox_balance_item and passes the root to bind. bind finds
 * the three children by ID in turn and returns a binding only when all are present; otherwise it
 * throws a NullPointerException naming the first missing ID. FragmentCashboxChangeBinding calls
 * bind on two included copies of this row.
 */
package ru.zenrenix.www.cashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.cashbox.R;

public final class CashboxBalanceItemBinding implements ViewBinding {
  private final CardView rootView;

  public final TextView accountName;

  public final TextView accountSum;

  public final ImageView imageNavigate;

  private CashboxBalanceItemBinding(CardView rootView, TextView accountName,
      TextView accountSum, ImageView imageNavigate) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountSum = accountSum;
    this.imageNavigate = imageNavigate;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static CashboxBalanceItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CashboxBalanceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cashbox_balance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry these IDs, not only one inflated from this layout,
   * which lets an included row be bound.
   */
  public static CashboxBalanceItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.account_name;
      TextView accountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_sum;
      TextView accountSum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountSum == null) {
        break missingId;
      }

      id = R.id.image_navigate;
      ImageView imageNavigate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageNavigate == null) {
        break missingId;
      }

      // The root must be a CardView or the cast throws ClassCastException.
      return new CashboxBalanceItemBinding((CardView) rootView, accountName, accountSum,
          imageNavigate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
