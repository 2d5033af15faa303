/*
 * Binds a CardView holding two Material Chips plus title, icon and address TextViews to typed,
 * final fields. It has the same three text ids as RoutePointPickerItemBinding. The inflate
 * overloads inflate the layout and call bind. bind finds the five children in a fixed order and
 * throws a NullPointerException naming the first missing id, or constructs the binding when all
 * are present.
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

import com.google.android.material.chip.Chip;

import ru.zenrenix.www.map.R;

public final class TmRoutePointPickerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Chip chipMap;

  @NonNull
  public final Chip chipRoute;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textIcon;

  @NonNull
  public final TextView textTitle;

  private TmRoutePointPickerItemBinding(@NonNull CardView rootView, @NonNull Chip chipMap,
      @NonNull Chip chipRoute, @NonNull TextView textAddress, @NonNull TextView textIcon,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.chipMap = chipMap;
    this.chipRoute = chipRoute;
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
  public static TmRoutePointPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmRoutePointPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout parameters and does not attach. attachToParent
    // triggers the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.tm_route_point_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmRoutePointPickerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Both chips are checked before the text views. If chip_route and text_title are both
      // absent, the message names chip_route.
      id = R.id.chip_map;
      Chip chipMap = ViewBindings.findChildViewById(rootView, id);
      if (chipMap == null) {
        break missingId;
      }

      id = R.id.chip_route;
      Chip chipRoute = ViewBindings.findChildViewById(rootView, id);
      if (chipRoute == null) {
        break missingId;
      }

      // These three ids are looked up only under this root, so sharing them with the other picker
      // item layout causes no crossover between the bindings.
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

      // This is reached only after all five lookups succeed. The cast throws ClassCastException if
      // the root is not a CardView.
      return new TmRoutePointPickerItemBinding((CardView) rootView, chipMap, chipRoute, textAddress,
          textIcon, textTitle);
    }
    // getResourceName expands the id that caused the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
