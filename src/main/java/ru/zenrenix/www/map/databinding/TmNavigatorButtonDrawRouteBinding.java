/*
 * Binds a FrameLayout that holds a Button and a ProgressBar to typed, final fields. inflate builds
 * the view tree and passes its root to bind. bind finds the two children by id and throws a
 * NullPointerException naming the first missing id if either is absent. On success, the root and
 * both children are kept together in one instance.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.map.R;

public final class TmNavigatorButtonDrawRouteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonDrawRoute;

  @NonNull
  public final ProgressBar buttonDrawRouteProgressBar;

  private TmNavigatorButtonDrawRouteBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonDrawRoute, @NonNull ProgressBar buttonDrawRouteProgressBar) {
    this.rootView = rootView;
    this.buttonDrawRoute = buttonDrawRoute;
    this.buttonDrawRouteProgressBar = buttonDrawRouteProgressBar;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmNavigatorButtonDrawRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmNavigatorButtonDrawRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent serves only for layout parameters. The
    // addView below attaches on request, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.tm_navigator_button_draw_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmNavigatorButtonDrawRouteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // The button is checked first, so when both children are missing the message names
      // button_draw_route rather than the progress bar.
      id = R.id.button_draw_route;
      Button buttonDrawRoute = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawRoute == null) {
        break missingId;
      }

      id = R.id.button_draw_route_progress_bar;
      ProgressBar buttonDrawRouteProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawRouteProgressBar == null) {
        break missingId;
      }

      // This is reached only after both lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new TmNavigatorButtonDrawRouteBinding((FrameLayout) rootView, buttonDrawRoute,
          buttonDrawRouteProgressBar);
    }
    // id holds whichever id failed last, and getResourceName turns that int into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
