/*
 * Gives typed access to the views of the order-info-menu fragment layout: a LinearLayout root, a
 * nested menu LinearLayout and a material divider. The inflate overloads create the layout and
 * delegate to bind. bind looks up both children by ID and fails fast with the missing resource's
 * name if either is absent.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.order.R;

public final class FragmentOrderInfoMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final MaterialDivider menuDivider;

  private FragmentOrderInfoMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMenu, @NonNull MaterialDivider menuDivider) {
    this.rootView = rootView;
    this.layoutMenu = layoutMenu;
    this.menuDivider = menuDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderInfoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderInfoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so bind receives the
    // layout root itself. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_order_info_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderInfoMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. A break therefore leaves id naming the
    // first view not found, and control drops to the exception below.
    missingId: {
      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.menu_divider;
      MaterialDivider menuDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new FragmentOrderInfoMenuBinding((LinearLayout) rootView, layoutMenu, menuDivider);
    }
    // Example: if layout_menu is found but menu_divider is not, id holds R.id.menu_divider and the
    // message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
