/*
 * Holds typed references to the views of the item_order_filter_select_with_description layout.
 * inflate() creates the layout from a LayoutInflater and hands the root to bind(). bind() finds
 * the three text views and the arrow image by id and throws if any is missing. The root
 * ConstraintLayout is exposed both through getRoot() and as filterContent, and both point to the
 * same object.
 */
package ru.zenrenix.www.orderfilters.databinding;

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

import ru.zenrenix.www.orderfilters.R;

public final class ItemOrderFilterSelectWithDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout filterContent;

  @NonNull
  public final TextView filterDescription;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final TextView filterSingleName;

  @NonNull
  public final ImageView filterValueArrow;

  /**
   * Private, so instances come only from bind(), after every view has been found.
   */
  private ItemOrderFilterSelectWithDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterContent, @NonNull TextView filterDescription,
      @NonNull TextView filterName, @NonNull TextView filterSingleName,
      @NonNull ImageView filterValueArrow) {
    this.rootView = rootView;
    this.filterContent = filterContent;
    this.filterDescription = filterDescription;
    this.filterName = filterName;
    this.filterSingleName = filterSingleName;
    this.filterValueArrow = filterValueArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderFilterSelectWithDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderFilterSelectWithDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attaching is requested; the parent can still supply layout
    // params here, while the next line does the actual adding.
    View root = inflater.inflate(R.layout.item_order_filter_select_with_description, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast below throws ClassCastException before any id
   * is checked.
   */
  @NonNull
  public static ItemOrderFilterSelectWithDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Lookups run in the order written and stop at the first missing view; if filter_name is
    // absent, for example, filter_single_name and filter_value_arrow are never searched and the
    // error names filter_name.
    missingId: {
      // The root layout itself is the filter content container.
      ConstraintLayout filterContent = (ConstraintLayout) rootView;

      id = R.id.filter_description;
      TextView filterDescription = ViewBindings.findChildViewById(rootView, id);
      if (filterDescription == null) {
        break missingId;
      }

      id = R.id.filter_name;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_single_name;
      TextView filterSingleName = ViewBindings.findChildViewById(rootView, id);
      if (filterSingleName == null) {
        break missingId;
      }

      id = R.id.filter_value_arrow;
      ImageView filterValueArrow = ViewBindings.findChildViewById(rootView, id);
      if (filterValueArrow == null) {
        break missingId;
      }

      return new ItemOrderFilterSelectWithDescriptionBinding((ConstraintLayout) rootView,
          filterContent, filterDescription, filterName, filterSingleName, filterValueArrow);
    }
    // Reached only through a break, when id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
