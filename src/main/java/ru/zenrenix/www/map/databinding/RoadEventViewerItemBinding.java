/*
 * Holds the two text views of the road_event_viewer_item layout, one for an attribute name and one
 * for its value, under a LinearLayout root. inflate() creates the tree and passes its root to
 * bind(). bind() returns a binding only when both text views are present; otherwise it throws with
 * the missing view's resource name.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.map.R;

public final class RoadEventViewerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAttributeName;

  @NonNull
  public final TextView textAttributeValue;

  private RoadEventViewerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textAttributeName, @NonNull TextView textAttributeValue) {
    this.rootView = rootView;
    this.textAttributeName = textAttributeName;
    this.textAttributeValue = textAttributeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadEventViewerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadEventViewerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind(); attachToParent is applied afterward
    // through addView.
    View root = inflater.inflate(R.layout.road_event_viewer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadEventViewerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // text_attribute_name is checked first, so a layout missing both views reports that id.
    missingId: {
      id = R.id.text_attribute_name;
      TextView textAttributeName = ViewBindings.findChildViewById(rootView, id);
      if (textAttributeName == null) {
        break missingId;
      }

      id = R.id.text_attribute_value;
      TextView textAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (textAttributeValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RoadEventViewerItemBinding((LinearLayout) rootView, textAttributeName,
          textAttributeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
