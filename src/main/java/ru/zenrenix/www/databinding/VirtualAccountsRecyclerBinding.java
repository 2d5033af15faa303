/*
 * Binds virtual_accounts_recycler, a ConstraintLayout root with recyclerViewVirtualAccounts and
 * textHeader. bind looks up the RecyclerView first, then the header, and throws a
 * NullPointerException naming the first one missing. No adapter or text is set here.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class VirtualAccountsRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The RecyclerView needs an adapter and a layout manager from the caller before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerViewVirtualAccounts;

  @NonNull
  public final TextView textHeader;

  private VirtualAccountsRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewVirtualAccounts, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.recyclerViewVirtualAccounts = recyclerViewVirtualAccounts;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualAccountsRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualAccountsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching happens only through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.virtual_accounts_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualAccountsRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewVirtualAccounts;
      RecyclerView recyclerViewVirtualAccounts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVirtualAccounts == null) {
        break missingId;
      }

      // The field textHeader maps to the resource entry text_header, not textHeader.
      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new VirtualAccountsRecyclerBinding((ConstraintLayout) rootView,
          recyclerViewVirtualAccounts, textHeader);
    }
    // Example: the RecyclerView found, text_header absent, so id equals R.id.text_header and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
