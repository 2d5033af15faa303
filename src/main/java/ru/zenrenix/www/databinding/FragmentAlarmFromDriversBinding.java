/*
 * Holds typed references to the views of the fragment_alarm_from_drivers layout: a
 * ConstraintLayout root with two buttons, a button row layout and two text views. Callers either
 * inflate the layout through inflate(), which ends in bind(), or pass an already inflated root to
 * bind(). bind() looks up every child once and fails at once if any is absent. The references are
 * final, so a binding stays tied to the view tree it was created from.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class FragmentAlarmFromDriversBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCall;

  @NonNull
  public final Button buttonNavigator;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textMessage;

  private FragmentAlarmFromDriversBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCall, @NonNull Button buttonNavigator,
      @NonNull LinearLayout layoutButtons, @NonNull TextView textHeader,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonNavigator = buttonNavigator;
    this.layoutButtons = layoutButtons;
    this.textHeader = textHeader;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmFromDriversBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmFromDriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach, so bind() always
    // receives the layout's own root. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_alarm_from_drivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmFromDriversBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // id is set before each lookup, so after a break it still names the view that failed. For
    // example, if button_call is found but button_navigator is not, the message reports
    // button_navigator.
    missingId: {
      id = R.id.button_call;
      Button buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.button_navigator;
      Button buttonNavigator = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigator == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAlarmFromDriversBinding((ConstraintLayout) rootView, buttonCall,
          buttonNavigator, layoutButtons, textHeader, textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
