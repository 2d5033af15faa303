/*
 * Wraps the fragment_date_picker layout, whose root is a LinearLayout holding a choose Button, a
 * DotCalendarView and a title TextView. The inflate overloads turn the layout into views and pass
 * the root to bind. bind locates each child by id in turn and returns a holder with all three set,
 * or throws a NullPointerException naming the first id it cannot find.
 */
package ru.zenrenix.www.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.core.R;
import ru.zenrenix.www.core.presentation.view.dotcalendarview.DotCalendarView;

public final class FragmentDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button datePickerButtonChoose;

  @NonNull
  public final DotCalendarView datePickerCalendarView;

  @NonNull
  public final TextView datePickerTextTitle;

  private FragmentDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull Button datePickerButtonChoose, @NonNull DotCalendarView datePickerCalendarView,
      @NonNull TextView datePickerTextTitle) {
    this.rootView = rootView;
    this.datePickerButtonChoose = datePickerButtonChoose;
    this.datePickerCalendarView = datePickerCalendarView;
    this.datePickerTextTitle = datePickerTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as a LinearLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind always receives the layout root; with
    // attachToParent true the root is added to parent afterwards, so parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatePickerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.date_picker_button_choose;
      Button datePickerButtonChoose = ViewBindings.findChildViewById(rootView, id);
      if (datePickerButtonChoose == null) {
        break missingId;
      }

      id = R.id.date_picker_calendar_view;
      // The generic lookup returns whatever view carries this id typed as DotCalendarView, so a
      // view of another class under this id fails with ClassCastException at this assignment.
      DotCalendarView datePickerCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerCalendarView == null) {
        break missingId;
      }

      id = R.id.date_picker_text_title;
      TextView datePickerTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (datePickerTextTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentDatePickerBinding((LinearLayout) rootView, datePickerButtonChoose,
          datePickerCalendarView, datePickerTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
