/*
 * Wraps the fragment_simple_map_point_picker layout: a ConstraintLayout root containing an action
 * button, an ImageViewWithProgress, five ImageViews and a MapViewWrapper, each exposed as a final
 * public field. inflate() builds the views from the layout resource and passes the root to bind().
 * bind() resolves all eight children in a fixed order and builds the binding only when every one
 * is found. Code using the binding can therefore read any field without a null check.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.core.presentation.view.ImageViewWithProgress;
import ru.zenrenix.www.core.presentation.view.mapview.MapViewWrapper;
import ru.zenrenix.www.map.R;

public final class FragmentSimpleMapPointPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageViewWithProgress buttonAlarm;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView buttonLocation;

  @NonNull
  public final ImageView buttonZoomIn;

  @NonNull
  public final ImageView buttonZoomOut;

  @NonNull
  public final ImageView imageMapCenter;

  @NonNull
  public final MapViewWrapper mapViewWrapper;

  private FragmentSimpleMapPointPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAction, @NonNull ImageViewWithProgress buttonAlarm,
      @NonNull ImageView buttonBack, @NonNull ImageView buttonLocation,
      @NonNull ImageView buttonZoomIn, @NonNull ImageView buttonZoomOut,
      @NonNull ImageView imageMapCenter, @NonNull MapViewWrapper mapViewWrapper) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonAlarm = buttonAlarm;
    this.buttonBack = buttonBack;
    this.buttonLocation = buttonLocation;
    this.buttonZoomIn = buttonZoomIn;
    this.buttonZoomOut = buttonZoomOut;
    this.imageMapCenter = imageMapCenter;
    this.mapViewWrapper = mapViewWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleMapPointPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the view is created detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleMapPointPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added to parent afterward,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_simple_map_point_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleMapPointPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in declaration order and stop at the first absent view. If both zoom buttons are
    // missing, only button_zoom_in is reported.
    missingId: {
      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_alarm;
      // findChildViewById returns the type the variable asks for. If the view under button_alarm
      // is of another class, the assignment throws ClassCastException instead of breaking out.
      ImageViewWithProgress buttonAlarm = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlarm == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_location;
      ImageView buttonLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.button_zoom_in;
      ImageView buttonZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonZoomIn == null) {
        break missingId;
      }

      id = R.id.button_zoom_out;
      ImageView buttonZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonZoomOut == null) {
        break missingId;
      }

      id = R.id.image_map_center;
      ImageView imageMapCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageMapCenter == null) {
        break missingId;
      }

      id = R.id.map_view_wrapper;
      // The map wrapper is checked last, so a layout lacking it still goes through seven
      // successful lookups before failing.
      MapViewWrapper mapViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mapViewWrapper == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, matching the type getRoot() declares.
      return new FragmentSimpleMapPointPickerBinding((ConstraintLayout) rootView, buttonAction,
          buttonAlarm, buttonBack, buttonLocation, buttonZoomIn, buttonZoomOut, imageMapCenter,
          mapViewWrapper);
    }
    // Reached only through a break, with id holding the resource id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
