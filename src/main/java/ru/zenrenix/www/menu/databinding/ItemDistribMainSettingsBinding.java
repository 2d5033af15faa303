/*
 * Wraps the layout holding a single settings image so callers reach it through a typed field
 * instead of an id lookup. inflate builds the view tree detached, attaches it only on request and
 * passes the root to bind. bind finds the image, builds the wrapper, and fails fast with the
 * missing view's resource name.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.menu.R;

/**
 * A view binding class for the layout "item_distrib_main_settings.xml"
 */
public final class ItemDistribMainSettingsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * ImageView for displaying the settings icon.
   */
  public final ImageView imageSettings;

  private ItemDistribMainSettingsBinding(ConstraintLayout rootView,
      ImageView imageSettings) {
    this.rootView = rootView;
    this.imageSettings = imageSettings;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemDistribMainSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDistribMainSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind receives the layout's own root rather than the
    // parent. Attachment is done by addView instead, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_distrib_main_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDistribMainSettingsBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_settings;
      ImageView imageSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageSettings == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another view type throws ClassCastException
      // here.
      return new ItemDistribMainSettingsBinding((ConstraintLayout) rootView, imageSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
