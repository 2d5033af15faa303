/*
 * Binds the attributes-list layout, whose only required child is a LinearLayout container, and
 * exposes that container as a typed field. inflate adds the layout to a parent and binds that
 * parent. bind checks an existing tree for the container and throws if it is absent.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

@SuppressWarnings({"NullableProblems"})
public final class LayoutAttributesListViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout historyItemAttrsContainer;

  private LayoutAttributesListViewBinding(@NonNull View rootView,
      @Nullable LinearLayout historyItemAttrsContainer) {
    this.rootView = rootView;
    this.historyItemAttrsContainer = historyItemAttrsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttributesListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent is required here even though it is marked @Nullable. A null parent throws a
    // NullPointerException with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_attributes_list_view, parent);
    // The parent, not the inflated layout, becomes the binding root, so getRoot later returns the
    // parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutAttributesListViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.history_item_attrs_container;
      LinearLayout historyItemAttrsContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyItemAttrsContainer == null) {
        break missingId;
      }

      return new LayoutAttributesListViewBinding(rootView, historyItemAttrsContainer
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
