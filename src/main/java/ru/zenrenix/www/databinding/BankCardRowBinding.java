/*
 * Binds one bank-card row inside a CardView: a card image, an edit image and the card number text.
 * The inflate overloads lead to bind. bind checks the three children in order and builds the
 * binding only when all exist.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

/**
 * Each instance wraps one inflated row; the fields stay tied to that row's view tree.
 */
public final class BankCardRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageBankCard;

  /**
   * Kept as a separate field from imageBankCard so callers can reach the edit image on its own.
   */
  @NonNull
  public final AppCompatImageView imageBankCardEdit;

  @NonNull
  public final TextView textCardNumber;

  /**
   * Called only from bind with views it has confirmed to be non-null.
   */
  private BankCardRowBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageBankCard,
      @NonNull AppCompatImageView imageBankCardEdit, @NonNull TextView textCardNumber) {
    this.rootView = rootView;
    this.imageBankCard = imageBankCard;
    this.imageBankCardEdit = imageBankCardEdit;
    this.textCardNumber = textCardNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row; the caller is responsible for adding getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the row the container's layout params without attaching it. Attaching
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.bank_card_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardRowBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and reports it.
    int id;
    // The first failed lookup breaks out, so later ids are never checked once one is missing.
    missingId: {
      id = R.id.imageBankCard;
      AppCompatImageView imageBankCard = ViewBindings.findChildViewById(rootView, id);
      if (imageBankCard == null) {
        break missingId;
      }

      id = R.id.imageBankCardEdit;
      AppCompatImageView imageBankCardEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageBankCardEdit == null) {
        break missingId;
      }

      id = R.id.textCardNumber;
      TextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardNumber == null) {
        break missingId;
      }

      // The root must be a CardView; any other top view throws ClassCastException.
      return new BankCardRowBinding((CardView) rootView, imageBankCard, imageBankCardEdit,
          textCardNumber);
    }
    // The message carries the full resource name of the missing view, for example one ending in
    // id/textCardNumber if only that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
