/*
 * Holds typed references to the views of the account_operations layout, whose root must be a
 * ConstraintLayout. inflate builds the view tree and hands it to bind, which looks up each
 * required child by id, wraps the operationsRecycler child in its own OperationsRecyclerBinding,
 * and only then constructs the binding. A missing view ends in a NullPointerException naming the
 * resource. After bind returns, every public field is non-null and fixed for the binding's life.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class AccountOperationsBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower ConstraintLayout type, which bind obtains by casting the
   * view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupOperations;

  @NonNull
  public final AppCompatImageView imageCalendarNext;

  @NonNull
  public final AppCompatImageView imageCalendarPrev;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final LinearLayout linearLayoutDate;

  /**
   * Not a raw view: it is the included layout's binding, so its views are reached through
   * OperationsRecyclerBinding rather than looked up from rootView here.
   */
  @NonNull
  public final OperationsRecyclerBinding operationsRecycler;

  @NonNull
  public final TextView textAccounTerm;

  @NonNull
  public final TextView textBalanceTop;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView textTopEmpty;

  @NonNull
  public final View viewLine;

  private AccountOperationsBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupOperations,
      @NonNull AppCompatImageView imageCalendarNext, @NonNull AppCompatImageView imageCalendarPrev,
      @NonNull AppCompatImageView imageViewBack, @NonNull LinearLayout linearLayoutDate,
      @NonNull OperationsRecyclerBinding operationsRecycler, @NonNull TextView textAccounTerm,
      @NonNull TextView textBalanceTop, @NonNull TextView textDate, @NonNull TextView textTop,
      @NonNull TextView textTopEmpty, @NonNull View viewLine) {
    this.rootView = rootView;
    this.groupOperations = groupOperations;
    this.imageCalendarNext = imageCalendarNext;
    this.imageCalendarPrev = imageCalendarPrev;
    this.imageViewBack = imageViewBack;
    this.linearLayoutDate = linearLayoutDate;
    this.operationsRecycler = operationsRecycler;
    this.textAccounTerm = textAccounTerm;
    this.textBalanceTop = textBalanceTop;
    this.textDate = textDate;
    this.textTop = textTop;
    this.textTopEmpty = textTopEmpty;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The parent, if given, only supplies the root's
    // LayoutParams, and the add happens below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.account_operations, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOperationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in declaration order and stop at the first miss. If groupOperations and
      // textDate were both absent, the error would name groupOperations.
      id = R.id.groupOperations;
      Group groupOperations = ViewBindings.findChildViewById(rootView, id);
      if (groupOperations == null) {
        break missingId;
      }

      id = R.id.imageCalendarNext;
      AppCompatImageView imageCalendarNext = ViewBindings.findChildViewById(rootView, id);
      if (imageCalendarNext == null) {
        break missingId;
      }

      id = R.id.imageCalendarPrev;
      AppCompatImageView imageCalendarPrev = ViewBindings.findChildViewById(rootView, id);
      if (imageCalendarPrev == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.linearLayoutDate;
      LinearLayout linearLayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDate == null) {
        break missingId;
      }

      id = R.id.operationsRecycler;
      View operationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (operationsRecycler == null) {
        break missingId;
      }
      // The included layout is bound only after its root is found. An exception thrown inside
      // OperationsRecyclerBinding.bind propagates from that call, not through the missingId block.
      OperationsRecyclerBinding binding_operationsRecycler = OperationsRecyclerBinding.bind(operationsRecycler);

      id = R.id.textAccounTerm;
      TextView textAccounTerm = ViewBindings.findChildViewById(rootView, id);
      if (textAccounTerm == null) {
        break missingId;
      }

      id = R.id.textBalanceTop;
      TextView textBalanceTop = ViewBindings.findChildViewById(rootView, id);
      if (textBalanceTop == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.textTopEmpty;
      TextView textTopEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textTopEmpty == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new AccountOperationsBinding((ConstraintLayout) rootView, groupOperations,
          imageCalendarNext, imageCalendarPrev, imageViewBack, linearLayoutDate,
          binding_operationsRecycler, textAccounTerm, textBalanceTop, textDate, textTop,
          textTopEmpty, viewLine);
    }
    // Only a break reaches this line, so id holds the resource id of the view that was not found.
    // getResourceName turns it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
