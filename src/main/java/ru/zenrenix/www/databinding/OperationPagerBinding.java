/*
 * Binds the operation_pager layout, a ConstraintLayout holding imageViewBack, textTop, viewLine
 * and viewPagerOperations. The inflate methods inflate the layout, optionally add it to a parent,
 * and hand the root to bind. bind finds the four children in that order and throws a
 * NullPointerException naming the first one absent.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.zenrenix.www.R;

public final class OperationPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final View viewLine;

  /**
   * Only a reference is kept; this binding sets no adapter on the ViewPager.
   */
  @NonNull
  public final ViewPager viewPagerOperations;

  private OperationPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewBack, @NonNull TextView textTop, @NonNull View viewLine,
      @NonNull ViewPager viewPagerOperations) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.textTop = textTop;
    this.viewLine = viewLine;
    this.viewPagerOperations = viewPagerOperations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root receive layout params from parent
    // without being attached; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.operation_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationPagerBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that a break leaves the failing ID behind for the
    // error message.
    int id;
    missingId: {
      id = R.id.imageViewBack;
      // findChildViewById is generic, so the cast to AppCompatImageView happens here; a view with
      // this ID of another type throws ClassCastException rather than yielding null.
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPagerOperations;
      ViewPager viewPagerOperations = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOperations == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new OperationPagerBinding((ConstraintLayout) rootView, imageViewBack, textTop,
          viewLine, viewPagerOperations);
    }
    // Example: imageViewBack and textTop found, viewLine absent, so id is R.id.viewLine and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
