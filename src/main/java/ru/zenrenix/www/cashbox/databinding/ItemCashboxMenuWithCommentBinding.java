/*
 * Gives typed access to the views of a menu row with a comment, the layout MainCashboxFragment
 * registers for the report row. bind casts the given view to LinearLayout, and the private
 * constructor finds the two images and three texts inside it by id once, so a holder reads fields
 * instead of searching on every bind.
 */
package ru.zenrenix.www.cashbox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.cashbox.R;

/**
 * Holds the views of R.layout.item_cashbox_menu_with_comment.
 */
public final class ItemCashboxMenuWithCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textMain;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final ImageView imageNext;

  private ItemCashboxMenuWithCommentBinding(@NonNull LinearLayout root) {
    this.root = root;
    this.textView = root.findViewById(R.id.text_view);
    this.textMain = root.findViewById(R.id.text_main);
    this.textComment = root.findViewById(R.id.text_comment);
    this.imageItem = root.findViewById(R.id.image_item);
    this.imageNext = root.findViewById(R.id.image_next);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCashboxMenuWithCommentBinding bind(@NonNull View rootView) {
    // The view must already be inflated from this layout, because a root of any other type throws
    // ClassCastException.
    return new ItemCashboxMenuWithCommentBinding((LinearLayout) rootView);
  }
}
