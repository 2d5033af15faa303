/*
 * Wraps the road_event_type layout, an icon ImageView and a label TextView under a LinearLayout
 * root, into one object. inflate() builds the views from the resource and calls bind(). bind()
 * resolves both children and builds the binding only if both exist; otherwise it throws, naming
 * the absent one.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.map.R;

public final class RoadEventTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageRoadEventType;

  @NonNull
  public final TextView textRoadEventType;

  private RoadEventTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageRoadEventType, @NonNull TextView textRoadEventType) {
    this.rootView = rootView;
    this.imageRoadEventType = imageRoadEventType;
    this.textRoadEventType = textRoadEventType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and built without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below does it when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.road_event_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadEventTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The image is looked up before the text, so if both are missing the exception names
    // image_road_event_type.
    missingId: {
      id = R.id.image_road_event_type;
      ImageView imageRoadEventType = ViewBindings.findChildViewById(rootView, id);
      if (imageRoadEventType == null) {
        break missingId;
      }

      id = R.id.text_road_event_type;
      TextView textRoadEventType = ViewBindings.findChildViewById(rootView, id);
      if (textRoadEventType == null) {
        break missingId;
      }

      return new RoadEventTypeBinding((LinearLayout) rootView, imageRoadEventType,
          textRoadEventType);
    }
    // Reached only after a break; id still holds the resource id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
