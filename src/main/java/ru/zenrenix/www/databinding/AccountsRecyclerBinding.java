/*
 * Binds the accounts_recycler layout, a ConstraintLayout root holding one required RecyclerView.
 * inflate creates the tree and passes it to bind, which looks the RecyclerView up by id and either
 * returns a binding or throws a NullPointerException naming the missing resource.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class AccountsRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAccounts;

  private AccountsRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewAccounts) {
    this.rootView = rootView;
    this.recyclerViewAccounts = recyclerViewAccounts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams. Attaching happens below and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.accounts_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsRecyclerBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed: both the lookup and the error
    // message use R.id.recyclerViewAccounts directly.
    RecyclerView recyclerViewAccounts = ViewBindings.findChildViewById(rootView, R.id.recyclerViewAccounts);
    if (recyclerViewAccounts == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerViewAccounts)));
    }
    return new AccountsRecyclerBinding((ConstraintLayout) rootView, recyclerViewAccounts);
  }
}
