/*
 * Wraps the tariffs shimmer layout's LinearLayout root and twelve child views in typed fields:
 * four LinearLayouts named accepted, departure, header and start, each with a title and a value
 * TextView. Both inflate overloads inflate the layout and pass the result to bind, which looks up
 * every child by id. bind stops at the first child it cannot find and throws, so any instance that
 * exists holds all twelve views.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

public final class TariffsShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accepted;

  @NonNull
  public final TextView acceptedTitle;

  @NonNull
  public final TextView acceptedValue;

  @NonNull
  public final LinearLayout departure;

  @NonNull
  public final TextView departureTitle;

  @NonNull
  public final TextView departureValue;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerValue;

  @NonNull
  public final LinearLayout start;

  @NonNull
  public final TextView startTitle;

  @NonNull
  public final TextView startValue;

  /**
   * Private, so the only instances come from bind after all twelve lookups have returned views.
   */
  private TariffsShimmerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accepted, @NonNull TextView acceptedTitle,
      @NonNull TextView acceptedValue, @NonNull LinearLayout departure,
      @NonNull TextView departureTitle, @NonNull TextView departureValue,
      @NonNull LinearLayout header, @NonNull TextView headerTitle, @NonNull TextView headerValue,
      @NonNull LinearLayout start, @NonNull TextView startTitle, @NonNull TextView startValue) {
    this.rootView = rootView;
    this.accepted = accepted;
    this.acceptedTitle = acceptedTitle;
    this.acceptedValue = acceptedValue;
    this.departure = departure;
    this.departureTitle = departureTitle;
    this.departureValue = departureValue;
    this.header = header;
    this.headerTitle = headerTitle;
    this.headerValue = headerValue;
    this.start = start;
    this.startTitle = startTitle;
    this.startValue = startValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, cast to LinearLayout, for adding to a hierarchy.
    return rootView;
  }

  @NonNull
  public static TariffsShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffsShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false builds layout parameters suited to that parent without adding
    // the view; addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.tariffs_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffsShimmerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order accepted, departure, header, start, each group followed by its
    // title and value. This order decides which id is reported: if header and start_value are both
    // missing, the message names header, because the block is left at the first failure.
    missingId: {
      id = R.id.accepted;
      LinearLayout accepted = ViewBindings.findChildViewById(rootView, id);
      if (accepted == null) {
        break missingId;
      }

      id = R.id.accepted_title;
      TextView acceptedTitle = ViewBindings.findChildViewById(rootView, id);
      if (acceptedTitle == null) {
        break missingId;
      }

      id = R.id.accepted_value;
      TextView acceptedValue = ViewBindings.findChildViewById(rootView, id);
      if (acceptedValue == null) {
        break missingId;
      }

      id = R.id.departure;
      LinearLayout departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.departure_title;
      TextView departureTitle = ViewBindings.findChildViewById(rootView, id);
      if (departureTitle == null) {
        break missingId;
      }

      id = R.id.departure_value;
      TextView departureValue = ViewBindings.findChildViewById(rootView, id);
      if (departureValue == null) {
        break missingId;
      }

      // The ids are found with findChildViewById on the root, so these views may sit at any depth
      // below it, not only as direct children.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_value;
      TextView headerValue = ViewBindings.findChildViewById(rootView, id);
      if (headerValue == null) {
        break missingId;
      }

      id = R.id.start;
      LinearLayout start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_title;
      TextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      id = R.id.start_value;
      TextView startValue = ViewBindings.findChildViewById(rootView, id);
      if (startValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException even though every
      // child was found.
      return new TariffsShimmerLayoutBinding((LinearLayout) rootView, accepted, acceptedTitle,
          acceptedValue, departure, departureTitle, departureValue, header, headerTitle,
          headerValue, start, startTitle, startValue);
    }
    // Turns the failed numeric id into its resource name, so the NullPointerException message
    // reads as a readable id such as one ending in accepted_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
