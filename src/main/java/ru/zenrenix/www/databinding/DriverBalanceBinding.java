/*
 * Binds the driver_balance screen: a SimpleButton, an AppCompatImageView, a TextView and a plain
 * View, plus two included sub-layouts wrapped in their own bindings. bind walks the ids in order.
 * For each included layout it finds that layout's root view by id and passes it to the
 * sub-binding's bind, so one call binds the whole tree. A missing top-level id stops the chain
 * with a NullPointerException naming it, while a sub-binding's own lookups may throw first with an
 * id from the included layout.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.SimpleButton;

public final class DriverBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleButton btnNewVirtualAccount;

  @NonNull
  public final AppCompatImageView imageViewBack;

  /**
   * Holds a binding, not a view. The included layout's views are reached through its fields, and
   * its root through getRoot.
   */
  @NonNull
  public final AccountsRecyclerBinding includeAccounts;

  @NonNull
  public final VirtualAccountsRecyclerBinding includeVirtualAccount;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final View viewLine;

  private DriverBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton btnNewVirtualAccount, @NonNull AppCompatImageView imageViewBack,
      @NonNull AccountsRecyclerBinding includeAccounts,
      @NonNull VirtualAccountsRecyclerBinding includeVirtualAccount, @NonNull TextView textTop,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnNewVirtualAccount = btnNewVirtualAccount;
    this.imageViewBack = imageViewBack;
    this.includeAccounts = includeAccounts;
    this.includeVirtualAccount = includeVirtualAccount;
    this.textTop = textTop;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.driver_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverBalanceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.btnNewVirtualAccount;
      SimpleButton btnNewVirtualAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnNewVirtualAccount == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.includeAccounts;
      // Fetched as a plain View. Its actual type is checked only inside the sub-binding's bind.
      View includeAccounts = ViewBindings.findChildViewById(rootView, id);
      if (includeAccounts == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a fault inside the included layout surfaces even if
      // textTop or viewLine is also missing. That exception names an inner id, not
      // includeAccounts.
      AccountsRecyclerBinding binding_includeAccounts = AccountsRecyclerBinding.bind(includeAccounts);

      id = R.id.includeVirtualAccount;
      View includeVirtualAccount = ViewBindings.findChildViewById(rootView, id);
      if (includeVirtualAccount == null) {
        break missingId;
      }
      // Follows the same pattern as includeAccounts. For example, with includeAccounts valid and
      // this id absent, the chain breaks here and the message names includeVirtualAccount.
      VirtualAccountsRecyclerBinding binding_includeVirtualAccount = VirtualAccountsRecyclerBinding.bind(includeVirtualAccount);

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Sub-bindings are stored rather than their root views, which is why the constructor's two
      // include parameters are binding types.
      return new DriverBalanceBinding((ConstraintLayout) rootView, btnNewVirtualAccount,
          imageViewBack, binding_includeAccounts, binding_includeVirtualAccount, textTop, viewLine);
    }
    // The nested bind calls never reassign id, so it names the outer lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
