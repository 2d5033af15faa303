/*
 * Binds the report list screen layout, a LinearLayout root holding a toolbar and a RecyclerView.
 * inflate creates the layout and hands its root to bind. bind checks both children and returns a
 * binding only when both are found, otherwise it throws.
 */
package ru.zenrenix.www.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.report.R;

public final class FragmentDriverReportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentDriverReportsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still applies the parent's layout params but returns the
    // layout's own root, which bind needs. Attaching afterwards through addView requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_driver_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverReportsBinding bind(@NonNull View rootView) {
    int id;
    // recycler_view is checked before toolbar, so if both are missing the exception names
    // recycler_view only. The failing ID's resource name, in the form package:id/name, is appended
    // to "Missing required view with ID: ".
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentDriverReportsBinding((LinearLayout) rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
