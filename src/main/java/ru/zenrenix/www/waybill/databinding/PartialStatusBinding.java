/*
 * Wraps the partial_status layout, whose root is itself a single TextView, so the binding has no
 * children to look up.
 */
package ru.zenrenix.www.waybill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.waybill.R;

public final class PartialStatusBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private PartialStatusBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialStatusBinding bind(@NonNull View rootView) {
    // The check runs despite the NonNull annotation, because annotations are not enforced at
    // runtime; a null root fails here with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and textView fields end up as the same object, so text set through either changes
    // the same view; a root that is not a TextView throws ClassCastException.
    TextView textView = (TextView) rootView;
    return new PartialStatusBinding((TextView) rootView, textView);
  }
}
