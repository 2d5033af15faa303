/*
 * Binds the waybill inspection menu row, exposing one start icon plus name and status texts as
 * typed fields. inflate builds the views detached, attaches them to the parent only when asked and
 * passes the root to bind. bind resolves the three children in order and throws on the first one
 * that is absent.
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
 * A view binding class for the layout "partial_main_menu_waybill_inspection.xml"
 */
public final class PartialMainMenuWaybillInspectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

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

  private PartialMainMenuWaybillInspectionBinding(ConstraintLayout rootView,
      ImageView imageStartIcon, TextView textName, TextView textStatus) {
    this.rootView = rootView;
    this.imageStartIcon = imageStartIcon;
    this.textName = textName;
    this.textStatus = textStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PartialMainMenuWaybillInspectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PartialMainMenuWaybillInspectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false here is fixed whatever attachToParent says. Inflating with true would return the
    // parent instead of the row root, so attachment is done by addView below and bind still
    // receives the row itself.
    View root = inflater.inflate(R.layout.partial_main_menu_waybill_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PartialMainMenuWaybillInspectionBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      return new PartialMainMenuWaybillInspectionBinding((ConstraintLayout) rootView, imageStartIcon,
          textName, textStatus);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
