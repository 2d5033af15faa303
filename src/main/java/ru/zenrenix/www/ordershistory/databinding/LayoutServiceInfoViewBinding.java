/*
 * Binds the service-info layout, whose two text views hold the service name and title. inflate
 * attaches the layout to a parent and binds the parent. bind finds both views by id, name first,
 * and throws a NullPointerException naming the first one it does not find.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

@SuppressWarnings({"NullableProblems"})
public final class LayoutServiceInfoViewBinding implements ViewBinding {
  // Root of the bound tree: the argument to bind, which after inflate is the parent the layout
  // joined.
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView historyItemServiceName;

  @NonNull
  public final TextView historyItemServiceTitle;

  private LayoutServiceInfoViewBinding(@NonNull View rootView,
      @Nullable TextView historyItemServiceName, @Nullable TextView historyItemServiceTitle) {
    this.rootView = rootView;
    this.historyItemServiceName = historyItemServiceName;
    this.historyItemServiceTitle = historyItemServiceTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_service_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutServiceInfoViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error path with id
    // still set, instead of repeating the throw after every check.
    missingId: {
      id = R.id.history_item_service_name;
      TextView historyItemServiceName = ViewBindings.findChildViewById(rootView, id);
      if (historyItemServiceName == null) {
        break missingId;
      }

      id = R.id.history_item_service_title;
      TextView historyItemServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemServiceTitle == null) {
        break missingId;
      }

      // Both views are known to be non-null at this point.
      return new LayoutServiceInfoViewBinding(rootView, historyItemServiceName,
          historyItemServiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
