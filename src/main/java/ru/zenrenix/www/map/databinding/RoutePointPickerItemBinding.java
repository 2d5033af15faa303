/*
 * Binds a CardView that holds three TextViews (address, icon and title) to typed, final fields.
 * Either inflate overload inflates the layout and hands the root to bind. bind resolves each child
 * by id and builds the instance through the private constructor, or throws if any child is absent.
 * Once an instance exists, every public field is non-null and refers to a view under the same
 * root.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.map.R;

public final class RoutePointPickerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textIcon;

  @NonNull
  public final TextView textTitle;

  private RoutePointPickerItemBinding(@NonNull CardView rootView, @NonNull TextView textAddress,
      @NonNull TextView textIcon, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textAddress = textAddress;
    this.textIcon = textIcon;
    this.textTitle = textTitle;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutePointPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutePointPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater only uses parent for layout parameters. The explicit addView
    // attaches the view instead, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.route_point_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutePointPickerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run as text_address, text_icon, text_title. If both the icon and the title views
      // are absent, the exception names text_icon.
      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_icon;
      TextView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed. The cast throws ClassCastException if
      // the root is not a CardView.
      return new RoutePointPickerItemBinding((CardView) rootView, textAddress, textIcon, textTitle);
    }
    // id still holds the value set just before the break, and getResourceName expands it to its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
