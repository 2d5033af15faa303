/*
 * Binds the icon, line, spacer and two text views of the layout_arrival_view layout after they are
 * inflated into a caller's container. The only inflate overload requires a parent, inflates into
 * it and binds the parent itself, so getRoot returns that container. bind looks up each of the
 * five children by id and throws a NullPointerException naming the first one missing.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

public final class LayoutArrivalViewBinding implements ViewBinding {
  /**
   * Typed as View because after inflate it is the parent container, whatever its class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView historyItemAddressIcon;

  /**
   * Declared as a plain View, so any view type under that id passes the cast in bind.
   */
  @NonNull
  public final View historyItemAddressLine;

  @NonNull
  public final Space historyItemAddressSpace;

  @NonNull
  public final TextView historyItemAddressSubtitle;

  @NonNull
  public final TextView historyItemAddressTitle;

  private LayoutArrivalViewBinding(@NonNull View rootView,
      @NonNull ImageView historyItemAddressIcon, @NonNull View historyItemAddressLine,
      @NonNull Space historyItemAddressSpace, @NonNull TextView historyItemAddressSubtitle,
      @NonNull TextView historyItemAddressTitle) {
    this.rootView = rootView;
    this.historyItemAddressIcon = historyItemAddressIcon;
    this.historyItemAddressLine = historyItemAddressLine;
    this.historyItemAddressSpace = historyItemAddressSpace;
    this.historyItemAddressSubtitle = historyItemAddressSubtitle;
    this.historyItemAddressTitle = historyItemAddressTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArrivalViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before any inflation, with the message parent; the annotation
    // alone does not stop it at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent whenever a parent is given.
    inflater.inflate(R.layout.layout_arrival_view, parent);
    return bind(parent);
  }

  /**
   * Lookups run icon, line, space, subtitle, title; a break leaves id at the missing view, which
   * the message after the block then names.
   */
  @NonNull
  public static LayoutArrivalViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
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

      id = R.id.history_item_address_space;
      Space historyItemAddressSpace = ViewBindings.findChildViewById(rootView, id);
      if (historyItemAddressSpace == null) {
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

      // rootView is kept uncast, so the binding works with any container type that holds all five
      // children.
      return new LayoutArrivalViewBinding(rootView, historyItemAddressIcon, historyItemAddressLine,
          historyItemAddressSpace, historyItemAddressSubtitle, historyItemAddressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
