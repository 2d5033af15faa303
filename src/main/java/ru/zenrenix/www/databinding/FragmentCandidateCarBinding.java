/*
 * Holds typed references to the eight child views of the fragment_candidate_car layout, plus its
 * ConstraintLayout root. Instances come from inflate, which inflates the layout and hands the root
 * to bind, or from bind called on an existing tree. bind checks each id in order and throws
 * NullPointerException naming the first one not found.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.CandidateAttributesList;

public final class FragmentCandidateCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with a view class of this app, so the element with id carAttrList must be that class
   * or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CandidateAttributesList carAttrList;

  @NonNull
  public final EditText editCarMark;

  @NonNull
  public final EditText editCarModel;

  @NonNull
  public final EditText editGosnumber;

  /**
   * A ConstraintLayout Group, found by id like any other child; bind treats it as required just as
   * it does the input fields.
   */
  @NonNull
  public final Group groupAttrs;

  @NonNull
  public final Spinner spinnerCarColor;

  @NonNull
  public final Spinner spinnerYear;

  @NonNull
  public final TextView textAttrs;

  /**
   * Private; reachable only from bind after every lookup has returned non-null.
   */
  private FragmentCandidateCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CandidateAttributesList carAttrList, @NonNull EditText editCarMark,
      @NonNull EditText editCarModel, @NonNull EditText editGosnumber, @NonNull Group groupAttrs,
      @NonNull Spinner spinnerCarColor, @NonNull Spinner spinnerYear, @NonNull TextView textAttrs) {
    this.rootView = rootView;
    this.carAttrList = carAttrList;
    this.editCarMark = editCarMark;
    this.editCarModel = editCarModel;
    this.editGosnumber = editGosnumber;
    this.groupAttrs = groupAttrs;
    this.spinnerCarColor = spinnerCarColor;
    this.spinnerYear = spinnerYear;
    this.textAttrs = textAttrs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCandidateCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCandidateCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root, not the parent, is returned and bound;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_candidate_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCandidateCarBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing,
    // e.g. R.id.groupAttrs when the first four views exist but the Group does not.
    int id;
    missingId: {
      id = R.id.carAttrList;
      CandidateAttributesList carAttrList = ViewBindings.findChildViewById(rootView, id);
      if (carAttrList == null) {
        break missingId;
      }

      id = R.id.editCarMark;
      EditText editCarMark = ViewBindings.findChildViewById(rootView, id);
      if (editCarMark == null) {
        break missingId;
      }

      id = R.id.editCarModel;
      EditText editCarModel = ViewBindings.findChildViewById(rootView, id);
      if (editCarModel == null) {
        break missingId;
      }

      id = R.id.editGosnumber;
      EditText editGosnumber = ViewBindings.findChildViewById(rootView, id);
      if (editGosnumber == null) {
        break missingId;
      }

      id = R.id.groupAttrs;
      Group groupAttrs = ViewBindings.findChildViewById(rootView, id);
      if (groupAttrs == null) {
        break missingId;
      }

      id = R.id.spinnerCarColor;
      Spinner spinnerCarColor = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCarColor == null) {
        break missingId;
      }

      id = R.id.spinnerYear;
      Spinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      id = R.id.textAttrs;
      TextView textAttrs = ViewBindings.findChildViewById(rootView, id);
      if (textAttrs == null) {
        break missingId;
      }

      // The root is cast last, after all eight lookups succeed.
      return new FragmentCandidateCarBinding((ConstraintLayout) rootView, carAttrList, editCarMark,
          editCarModel, editGosnumber, groupAttrs, spinnerCarColor, spinnerYear, textAttrs);
    }
    // Resolves the id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
