/*
 * Binds a ConstraintLayout holding one ImageView and two TextViews (title and value) to typed,
 * final fields. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * the three children in order, throwing for the first absent one or constructing the binding when
 * all are found. The instance keeps the root and the three children together for the caller.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.map.R;

public final class TmNavigatorButtonPriorityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field takes its name from the layout id imageView as written, unlike the snake_case ids
   * of the two TextViews.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textPriorityTitle;

  @NonNull
  public final TextView textPriorityValue;

  private TmNavigatorButtonPriorityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textPriorityTitle,
      @NonNull TextView textPriorityValue) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textPriorityTitle = textPriorityTitle;
    this.textPriorityValue = textPriorityValue;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmNavigatorButtonPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmNavigatorButtonPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only provides layout parameters. The
    // explicit addView below attaches, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tm_navigator_button_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmNavigatorButtonPriorityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // The image is checked before the two texts. With the image present but both text views
      // missing, the message names text_priority_title.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_priority_title;
      TextView textPriorityTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPriorityTitle == null) {
        break missingId;
      }

      id = R.id.text_priority_value;
      TextView textPriorityValue = ViewBindings.findChildViewById(rootView, id);
      if (textPriorityValue == null) {
        break missingId;
      }

      // This is reached only once all three children are found. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new TmNavigatorButtonPriorityBinding((ConstraintLayout) rootView, imageView,
          textPriorityTitle, textPriorityValue);
    }
    // id holds the failing lookup's id, and getResourceName turns it into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
