/*
 * Binds operations_recycler, a ConstraintLayout root with one RecyclerView,
 * recyclerViewOperations. bind performs a single lookup, so the only view it can report missing is
 * that RecyclerView; a root that is not a ConstraintLayout fails in the cast instead.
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

public final class OperationsRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No adapter or layout manager is set here, and a RecyclerView shows no items until the caller
   * supplies both.
   */
  @NonNull
  public final RecyclerView recyclerViewOperations;

  private OperationsRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewOperations) {
    this.rootView = rootView;
    this.recyclerViewOperations = recyclerViewOperations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationsRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true requires a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.operations_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationsRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required view, id always equals R.id.recyclerViewOperations whenever the block is
      // left by break.
      id = R.id.recyclerViewOperations;
      RecyclerView recyclerViewOperations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOperations == null) {
        break missingId;
      }

      return new OperationsRecyclerBinding((ConstraintLayout) rootView, recyclerViewOperations);
    }
    // Resolves the failing ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
