/*
 * Binds a layout whose root is itself the status TextView, so the root and the textPhotoStatus
 * field refer to the same view.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.menu.R;

/**
 * A view binding class for the layout "photo_status.xml"
 */
public final class PhotoStatusBinding implements ViewBinding {
  private final TextView rootView;

  /**
   * TextView for the photo status message.
   */
  public final TextView textPhotoStatus;

  private PhotoStatusBinding(TextView rootView, TextView textPhotoStatus) {
    this.rootView = rootView;
    this.textPhotoStatus = textPhotoStatus;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static PhotoStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhotoStatusBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoStatusBinding bind(View rootView) {
    // With no child lookup that could fail, the only check is for a null root. Any root that is
    // not a TextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields hold the same object, so a change made through textPhotoStatus shows on the view
    // returned by getRoot.
    TextView textPhotoStatus = (TextView) rootView;
    return new PhotoStatusBinding((TextView) rootView, textPhotoStatus);
  }
}
