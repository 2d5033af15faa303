/*
 * Ties the views of item_add_bank_card to typed fields. inflate builds the layout and hands it to
 * bind, which looks up the two images and the text by id and throws if any of them is missing. The
 * root view is cast to LinearLayout, so the layout's root must be one.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.account.R;

/** The view binding of item_add_bank_card, in the form ViewBinding generates. */
public final class ItemAddBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEnd;

  @NonNull
  public final ImageView imageStart;

  @NonNull
  public final TextView textAddBankCard;

  private ItemAddBankCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageEnd,
      @NonNull ImageView imageStart, @NonNull TextView textAddBankCard) {
    this.rootView = rootView;
    this.imageEnd = imageEnd;
    this.imageStart = imageStart;
    this.textAddBankCard = textAddBankCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that bind works on the row itself; when attaching is
    // asked for, the row is added to parent by hand, and parent must then not be null.
    View root = inflater.inflate(R.layout.item_add_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddBankCardBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error below; the block returns a
    // binding only when all three views are found.
    missingId: {
      id = R.id.image_end;
      ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageEnd == null) {
        break missingId;
      }
      id = R.id.image_start;
      ImageView imageStart = ViewBindings.findChildViewById(rootView, id);
      if (imageStart == null) {
        break missingId;
      }
      id = R.id.text_add_bank_card;
      TextView textAddBankCard = ViewBindings.findChildViewById(rootView, id);
      if (textAddBankCard == null) {
        break missingId;
      }
      return new ItemAddBankCardBinding((LinearLayout) rootView, imageEnd, imageStart, textAddBankCard);
    }
    // For example, if text_add_bank_card is absent, id still holds that id and the message gives
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
