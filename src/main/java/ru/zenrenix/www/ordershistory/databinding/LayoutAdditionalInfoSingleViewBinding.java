/*
 * Binds the icon and text of the layout_additional_info_single_view layout after its views are
 * inflated straight into a caller's container. inflate needs a parent, inflates into it and runs
 * bind on that parent, so the binding's root is the container itself. bind finds the two children
 * by id or throws a NullPointerException naming the missing one.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

public final class LayoutAdditionalInfoSingleViewBinding implements ViewBinding {
  /**
   * Any View is accepted here; after inflate it is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView historyItemAdditionalInfoIcon;

  @NonNull
  public final TextView historyItemAdditionalInfoText;

  private LayoutAdditionalInfoSingleViewBinding(@NonNull View rootView,
      @NonNull ImageView historyItemAdditionalInfoIcon,
      @NonNull TextView historyItemAdditionalInfoText) {
    this.rootView = rootView;
    this.historyItemAdditionalInfoIcon = historyItemAdditionalInfoIcon;
    this.historyItemAdditionalInfoText = historyItemAdditionalInfoText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdditionalInfoSingleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time, so this check makes a null parent fail at
    // once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, which is
    // why bind is given parent next.
    inflater.inflate(R.layout.layout_additional_info_single_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAdditionalInfoSingleViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.history_item_additional_info_icon;
      ImageView historyItemAdditionalInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyItemAdditionalInfoIcon == null) {
        break missingId;
      }

      id = R.id.history_item_additional_info_text;
      TextView historyItemAdditionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (historyItemAdditionalInfoText == null) {
        break missingId;
      }

      // No cast is done, so any container holding both children can be bound.
      return new LayoutAdditionalInfoSingleViewBinding(rootView, historyItemAdditionalInfoIcon,
          historyItemAdditionalInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
