/*
 * Binds the preference screen layout: a LinearLayout root holding a toolbar and a fragment
 * container. Either inflate overload leads to bind, which checks both children before any instance
 * is built. A missing child stops binding with an exception that names it.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.core.presentation.view.CenteredToolbar;

/**
 * Created only through bind; both public view fields are final and non-null once constructed.
 */
public final class ActivityPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenteredToolbar centeredToolbar;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private ActivityPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull CenteredToolbar centeredToolbar,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.centeredToolbar = centeredToolbar;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here gives the root correct layout params while leaving it detached. With
    // attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferenceBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and reports it.
    int id;
    missingId: {
      id = R.id.centered_toolbar;
      CenteredToolbar centeredToolbar = ViewBindings.findChildViewById(rootView, id);
      if (centeredToolbar == null) {
        break missingId;
      }

      // Checked only after the toolbar was found. If both views are absent, the toolbar's id is
      // the one reported.
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; otherwise the cast throws before any binding is
      // returned.
      return new ActivityPreferenceBinding((LinearLayout) rootView, centeredToolbar,
          fragmentContainerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; an id
    // unknown to the resources would throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
