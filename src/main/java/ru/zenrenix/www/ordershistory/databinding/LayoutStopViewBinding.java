/*
 * Binds the intermediate-stop address layout: an icon, connector lines above and below it typed as
 * plain Views, and title and subtitle text views. inflate attaches the layout to a parent and
 * binds that parent. bind locates the five views by id and either returns a complete binding or
 * throws naming the first missing id. The icon, title and subtitle ids are the same ones the
 * departure binding uses.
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
public final class LayoutStopViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView historyItemAddressIcon;

  // The down and up lines are separate required views, so a layout with only one of them fails to
  // bind.
  @NonNull
  public final View historyItemAddressLineDown;

  @NonNull
  public final View historyItemAddressLineUp;

  @NonNull
  public final TextView historyItemAddressSubtitle;

  @NonNull
  public final TextView historyItemAddressTitle;

  // Parameters are positional, and the two line views share the View type, so swapping them at the
  // call in bind would still compile.
  private LayoutStopViewBinding(@NonNull View rootView,
      @Nullable ImageView historyItemAddressIcon,
      @Nullable View historyItemAddressLineDown, @Nullable View historyItemAddressLineUp,
      @Nullable TextView historyItemAddressSubtitle, @Nullable TextView historyItemAddressTitle) {
    this.rootView = rootView;
    this.historyItemAddressIcon = historyItemAddressIcon;
    this.historyItemAddressLineDown = historyItemAddressLineDown;
    this.historyItemAddressLineUp = historyItemAddressLineUp;
    this.historyItemAddressSubtitle = historyItemAddressSubtitle;
    this.historyItemAddressTitle = historyItemAddressTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_stop_view, parent);
    // If parent already holds another layout with the shared address ids, bind may resolve those
    // ids to views outside this layout.
    return bind(parent);
  }

  @NonNull
  public static LayoutStopViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.history_item_address_icon;
      ImageView historyItemAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyItemAddressIcon == null) {
        break missingId;
      }

      // This line is checked after the icon and before the up line, so a tree missing both lines
      // is reported as missing history_item_address_line_down.
      id = R.id.history_item_address_line_down;
      View historyItemAddressLineDown = ViewBindings.findChildViewById(rootView, id);
      if (historyItemAddressLineDown == null) {
        break missingId;
      }

      id = R.id.history_item_address_line_up;
      View historyItemAddressLineUp = ViewBindings.findChildViewById(rootView, id);
      if (historyItemAddressLineUp == null) {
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

      return new LayoutStopViewBinding(rootView, historyItemAddressIcon,
          historyItemAddressLineDown, historyItemAddressLineUp, historyItemAddressSubtitle,
          historyItemAddressTitle);
    }
    // getResourceName runs only on failure, so a successful bind does no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
