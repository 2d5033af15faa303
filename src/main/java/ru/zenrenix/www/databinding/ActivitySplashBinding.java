/*
 * Binds the splash layout's permission button and text, checking that both exist before building
 * the binding. The short inflate delegates with no parent. The long one inflates against the
 * parent for layout params, attaches the root by hand when asked, and then calls bind. bind throws
 * when a required view is missing.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

/**
 * Binding for activity_splash: a LinearLayout root with the permission text and its button.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGetPermissions;

  @NonNull
  public final TextView textPermissions;

  private ActivitySplashBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGetPermissions, @NonNull TextView textPermissions) {
    this.rootView = rootView;
    this.buttonGetPermissions = buttonGetPermissions;
    this.textPermissions = textPermissions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view, while the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so after a break it names the view that was not found. For
    // example, a missing text_permissions puts its resource name in the message.
    missingId: {
      id = R.id.button_get_permissions;
      Button buttonGetPermissions = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetPermissions == null) {
        break missingId;
      }

      id = R.id.text_permissions;
      TextView textPermissions = ViewBindings.findChildViewById(rootView, id);
      if (textPermissions == null) {
        break missingId;
      }

      // Reached only when both views were found; the root is then cast to LinearLayout.
      return new ActivitySplashBinding((LinearLayout) rootView, buttonGetPermissions,
          textPermissions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
