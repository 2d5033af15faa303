/*
 * Gives typed access to the views of the item_order_history_detail_tariffs layout, whose root is a
 * LinearLayout. Callers either use one of the two inflate overloads, which inflate without
 * attaching and hand the root to bind, or pass an existing root straight to bind. bind looks up
 * each required child by id in a fixed order and builds an instance only when every lookup
 * succeeds. The first missing view ends the call with a NullPointerException that names its
 * resource. All fields are final and set once by the private constructor, so one instance always
 * refers to the views of a single inflated tree.
 */
package ru.zenrenix.www.ordershistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.ordershistory.R;

public final class ItemOrderHistoryDetailTariffsBinding implements ViewBinding {
  /**
   * Same object as tariffRoot, because bind passes the cast root for both; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each row container like this one has a title and a value TextView; bind only checks that each
   * exists below the root, not how they are nested.
   */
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
  public final LinearLayout distance;

  @NonNull
  public final TextView distanceTitle;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final LinearLayout end;

  @NonNull
  public final TextView finishTitle;

  @NonNull
  public final TextView finishValue;

  /**
   * A ConstraintLayout, unlike the LinearLayout containers. The lookup result is cast to this
   * declared type, so changing the view type in the layout without changing this field makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerValue;

  @NonNull
  public final LinearLayout moving;

  @NonNull
  public final TextView movingTitle;

  @NonNull
  public final TextView movingValue;

  @NonNull
  public final LinearLayout start;

  @NonNull
  public final TextView startTitle;

  @NonNull
  public final TextView startValue;

  /**
   * Not found by id: bind takes the root view itself, so this is the root under a second name.
   */
  @NonNull
  public final LinearLayout tariffRoot;

  @NonNull
  public final TextView textBillDetails;

  @NonNull
  public final LinearLayout time;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so none of the stored
   * references is null.
   */
  private ItemOrderHistoryDetailTariffsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accepted, @NonNull TextView acceptedTitle,
      @NonNull TextView acceptedValue, @NonNull LinearLayout departure,
      @NonNull TextView departureTitle, @NonNull TextView departureValue,
      @NonNull LinearLayout distance, @NonNull TextView distanceTitle,
      @NonNull TextView distanceValue, @NonNull TextView durationTitle,
      @NonNull TextView durationValue, @NonNull LinearLayout end, @NonNull TextView finishTitle,
      @NonNull TextView finishValue, @NonNull ConstraintLayout header,
      @NonNull TextView headerTitle, @NonNull TextView headerValue, @NonNull LinearLayout moving,
      @NonNull TextView movingTitle, @NonNull TextView movingValue, @NonNull LinearLayout start,
      @NonNull TextView startTitle, @NonNull TextView startValue,
      @NonNull LinearLayout tariffRoot, @NonNull TextView textBillDetails,
      @NonNull LinearLayout time) {
    this.rootView = rootView;
    this.accepted = accepted;
    this.acceptedTitle = acceptedTitle;
    this.acceptedValue = acceptedValue;
    this.departure = departure;
    this.departureTitle = departureTitle;
    this.departureValue = departureValue;
    this.distance = distance;
    this.distanceTitle = distanceTitle;
    this.distanceValue = distanceValue;
    this.durationTitle = durationTitle;
    this.durationValue = durationValue;
    this.end = end;
    this.finishTitle = finishTitle;
    this.finishValue = finishValue;
    this.header = header;
    this.headerTitle = headerTitle;
    this.headerValue = headerValue;
    this.moving = moving;
    this.movingTitle = movingTitle;
    this.movingValue = movingValue;
    this.start = start;
    this.startTitle = startTitle;
    this.startValue = startValue;
    this.tariffRoot = tariffRoot;
    this.textBillDetails = textBillDetails;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container until one is added later.
   */
  @NonNull
  public static ItemOrderHistoryDetailTariffsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it; when
   * false it may be null and only serves to build layout params.
   */
  @NonNull
  public static ItemOrderHistoryDetailTariffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root, not the parent.
    // Attaching is then done by addView, so bind receives the layout root in both cases.
    View root = inflater.inflate(R.layout.item_order_history_detail_tariffs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: the casts to LinearLayout throw ClassCastException
   * for any other view, and child lookups search below rootView.
   */
  @NonNull
  public static ItemOrderHistoryDetailTariffsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each complete path returns inside this block, so the code after it runs only when a view is
    // missing.
    missingId: {
      // Lookups run in this order, so if both accepted and time are missing the message names
      // accepted.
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

      id = R.id.distance;
      LinearLayout distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_title;
      TextView distanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitle == null) {
        break missingId;
      }

      id = R.id.distance_value;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.duration_title;
      TextView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.duration_value;
      TextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.end;
      LinearLayout end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.finish_title;
      TextView finishTitle = ViewBindings.findChildViewById(rootView, id);
      if (finishTitle == null) {
        break missingId;
      }

      id = R.id.finish_value;
      TextView finishValue = ViewBindings.findChildViewById(rootView, id);
      if (finishValue == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.moving;
      LinearLayout moving = ViewBindings.findChildViewById(rootView, id);
      if (moving == null) {
        break missingId;
      }

      id = R.id.moving_title;
      TextView movingTitle = ViewBindings.findChildViewById(rootView, id);
      if (movingTitle == null) {
        break missingId;
      }

      id = R.id.moving_value;
      TextView movingValue = ViewBindings.findChildViewById(rootView, id);
      if (movingValue == null) {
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

      // No lookup or null check, because the root itself is this view. id is left at start_value's
      // id, which does not matter because no break can happen before text_bill_details reassigns
      // it.
      LinearLayout tariffRoot = (LinearLayout) rootView;

      id = R.id.text_bill_details;
      TextView textBillDetails = ViewBindings.findChildViewById(rootView, id);
      if (textBillDetails == null) {
        break missingId;
      }

      id = R.id.time;
      LinearLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast here gives the same object as tariffRoot.
      return new ItemOrderHistoryDetailTariffsBinding((LinearLayout) rootView, accepted,
          acceptedTitle, acceptedValue, departure, departureTitle, departureValue, distance,
          distanceTitle, distanceValue, durationTitle, durationValue, end, finishTitle, finishValue,
          header, headerTitle, headerValue, moving, movingTitle, movingValue, start, startTitle,
          startValue, tariffRoot, textBillDetails, time);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing time view
    // gives a message ending in id/time rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never get a binding with a null field;
    // only the first missing view is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
