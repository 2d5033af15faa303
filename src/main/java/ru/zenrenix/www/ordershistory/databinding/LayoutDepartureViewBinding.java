/*
 * Binds the departure-address layout: an icon, a connector line typed as a plain View, and title
 * and subtitle text views. inflate adds the layout under a parent and binds that parent, so the
 * parent becomes the root. bind collects the four views by id and fails with a
 * NullPointerException naming the first absent one.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

@SuppressWarnings({"NullableProblems"})
public final class LayoutDepartureViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView historyItemAddressIcon;

  // Only the View type is required, so any widget class carrying this id binds here.
  @NonNull
  public final View historyItemAddressLine;

  @NonNull
  public final TextView historyItemAddressSubtitle;

  @NonNull
  public final TextView historyItemAddressTitle;

  private LayoutDepartureViewBinding(@NonNull View rootView,
      @Nullable ImageView historyItemAddressIcon, @Nullable View historyItemAddressLine,
      @Nullable TextView historyItemAddressSubtitle, @Nullable TextView historyItemAddressTitle) {
    this.rootView = rootView;
    this.historyItemAddressIcon = historyItemAddressIcon;
    this.historyItemAddressLine = historyItemAddressLine;
    this.historyItemAddressSubtitle = historyItemAddressSubtitle;
    this.historyItemAddressTitle = historyItemAddressTitle;
  }

  // Returns the same view given to bind, not a child of it; after inflate, that is the caller's
  // parent.
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepartureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the layout is attached to parent, calling inflate twice on the same parent adds the
    // views twice. Each id then occurs more than once under that parent.
    inflater.inflate(R.layout.layout_departure_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDepartureViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.history_item_address_icon;
      ImageView historyItemAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyItemAddressIcon == null) {
        break missingId;
      }

      id = R.id.history_item_address_line;
      View historyItemAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (historyItemAddressLine == null) {
        break missingId;
      }

      id = R.id.history_item_address_subtitle;
      TextView historyItemAddressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemAddressSubtitle == null) {
        break missingId;
      }

      id = R.id.history_item_address_title;
      TextView historyItemAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemAddressTitle == null) {
        break missingId;
      }

      return new LayoutDepartureViewBinding(rootView, historyItemAddressIcon,
          historyItemAddressLine, historyItemAddressSubtitle, historyItemAddressTitle);
    }
    // Example: binding a tree that holds only the icon breaks at history_item_address_line, the
    // second lookup, and reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
