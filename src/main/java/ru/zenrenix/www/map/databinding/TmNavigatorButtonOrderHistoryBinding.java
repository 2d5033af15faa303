/*
 * Binds a ConstraintLayout to typed, final fields for five children: a profile ImageView, a rating
 * LinearLayout, and three TextViews for order count, order sum and rating. The inflate overloads
 * inflate the layout and delegate to bind. bind resolves the five children in a fixed order and
 * stops at the first one it cannot find. Only when all five are present does it build the instance
 * through the private constructor, so every public field is non-null afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.map.R;

public final class TmNavigatorButtonOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageProfile;

  /**
   * layoutRating and textRating are found by their own ids under the root. The lookup of one does
   * not depend on the other, so each can be moved within the layout as long as its id stays under
   * the root.
   */
  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final TextView textOrderCount;

  @NonNull
  public final TextView textOrderSum;

  @NonNull
  public final TextView textRating;

  private TmNavigatorButtonOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageProfile, @NonNull LinearLayout layoutRating,
      @NonNull TextView textOrderCount, @NonNull TextView textOrderSum,
      @NonNull TextView textRating) {
    this.rootView = rootView;
    this.imageProfile = imageProfile;
    this.layoutRating = layoutRating;
    this.textOrderCount = textOrderCount;
    this.textOrderSum = textOrderSum;
    this.textRating = textRating;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmNavigatorButtonOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmNavigatorButtonOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent only supplies layout parameters. The addView
    // below attaches on request, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tm_navigator_button_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmNavigatorButtonOrderHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run image_profile, layout_rating, text_order_count, text_order_sum, text_rating.
      // For example, if text_order_sum and text_rating are both absent, the first three succeed,
      // the break happens with id set to text_order_sum, and that is the id named in the message.
      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.text_order_count;
      TextView textOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (textOrderCount == null) {
        break missingId;
      }

      id = R.id.text_order_sum;
      TextView textOrderSum = ViewBindings.findChildViewById(rootView, id);
      if (textOrderSum == null) {
        break missingId;
      }

      id = R.id.text_rating;
      TextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new TmNavigatorButtonOrderHistoryBinding((ConstraintLayout) rootView, imageProfile,
          layoutRating, textOrderCount, textOrderSum, textRating);
    }
    // getResourceName expands the int id that caused the break into its full resource name, so the
    // message identifies the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
