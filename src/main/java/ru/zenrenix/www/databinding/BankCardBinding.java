/*
 * Binds the bank-card list screen: a back image, a title text, a waiting text, a divider view, a
 * RecyclerView for the cards and an add-card button. bind resolves the six children in a fixed
 * order and builds the binding only if all are present. Otherwise it throws with the first missing
 * view's resource name. getRoot() returns the ConstraintLayout at the top.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance.
 */
public final class BankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addBankCardButton;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final RecyclerView recyclerViewBankCards;

  @NonNull
  public final TextView textTop;

  /**
   * A separate text view, so callers can show a waiting message apart from the RecyclerView's
   * contents.
   */
  @NonNull
  public final TextView textWaiting;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * The arguments arrive already checked by bind, so every field ends up non-null.
   */
  private BankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addBankCardButton, @NonNull AppCompatImageView imageViewBack,
      @NonNull RecyclerView recyclerViewBankCards, @NonNull TextView textTop,
      @NonNull TextView textWaiting, @NonNull View viewLine) {
    this.rootView = rootView;
    this.addBankCardButton = addBankCardButton;
    this.imageViewBack = imageViewBack;
    this.recyclerViewBankCards = recyclerViewBankCards;
    this.textTop = textTop;
    this.textWaiting = textWaiting;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false. Attaching is done by addView below, and a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and reports it.
    int id;
    missingId: {
      // These ids are camelCase, matching the layout's own names, unlike the snake_case ids in the
      // other bindings here.
      id = R.id.addBankCardButton;
      AppCompatButton addBankCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addBankCardButton == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.recyclerViewBankCards;
      RecyclerView recyclerViewBankCards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBankCards == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.textWaiting;
      TextView textWaiting = ViewBindings.findChildViewById(rootView, id);
      if (textWaiting == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // A plain View lookup accepts any view type, so for this id only absence, not type, can stop
      // binding.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Requires the top view to be a ConstraintLayout; a different root fails this cast.
      return new BankCardBinding((ConstraintLayout) rootView, addBankCardButton, imageViewBack,
          recyclerViewBankCards, textTop, textWaiting, viewLine);
    }
    // For example, if only viewLine is missing, all five earlier lookups succeed, id ends at
    // R.id.viewLine, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
