/*
 * Binds the waybill menu row layout, exposing its two icons and its name and status texts as typed
 * fields. inflate builds the views detached, attaches them to the parent only on request and hands
 * the root to bind. bind looks up the four children in a fixed order and returns the wrapper only
 * when all of them are present.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.menu.R;

/**
 * A view binding class for the layout "partial_main_menu_waybill.xml"
 */
public final class PartialMainMenuWaybillBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * ImageView for the end icon.
   */
  public final ImageView imageEndIcon;

  /**
   * ImageView for the start icon.
   */
  public final ImageView imageStartIcon;

  /**
   * TextView displaying the name.
   */
  public final TextView textName;

  /**
   * TextView displaying the status.
   */
  public final TextView textStatus;

  private PartialMainMenuWaybillBinding(ConstraintLayout rootView,
      ImageView imageEndIcon, ImageView imageStartIcon, TextView textName,
      TextView textStatus) {
    this.rootView = rootView;
    this.imageEndIcon = imageEndIcon;
    this.imageStartIcon = imageStartIcon;
    this.textName = textName;
    this.textStatus = textStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PartialMainMenuWaybillBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PartialMainMenuWaybillBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_main_menu_waybill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PartialMainMenuWaybillBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming exactly the first
    // absent view. For example, if text_name is missing, both icons pass, id becomes
    // R.id.text_name, and the exception reports that name.
    missingId: {
      id = R.id.image_end_icon;
      ImageView imageEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageEndIcon == null) {
        break missingId;
      }

      id = R.id.image_start_icon;
      ImageView imageStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageStartIcon == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a root of another view type fails
      // here with ClassCastException even when all four children exist.
      return new PartialMainMenuWaybillBinding((ConstraintLayout) rootView, imageEndIcon,
          imageStartIcon, textName, textStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
