/*
 * Binds the item_order_chat_header layout, a lone TextView root that also backs the
 * historyItemChatHeaderTitle field. Both inflate overloads end in bind, which checks the root for
 * null and casts it.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.ordershistory.R;

public final class ItemOrderChatHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root; setting its text changes the whole item view.
   */
  @NonNull
  public final TextView historyItemChatHeaderTitle;

  private ItemOrderChatHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView historyItemChatHeaderTitle) {
    this.rootView = rootView;
    this.historyItemChatHeaderTitle = historyItemChatHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the TextView because attach is false here; a requested attach happens next and fails
    // on a null parent.
    View root = inflater.inflate(R.layout.item_order_chat_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderChatHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the bound view is not a TextView.
    TextView historyItemChatHeaderTitle = (TextView) rootView;

    return new ItemOrderChatHeaderBinding((TextView) rootView, historyItemChatHeaderTitle);
  }
}
