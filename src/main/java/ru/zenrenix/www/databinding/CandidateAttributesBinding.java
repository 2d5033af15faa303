/*
 * Binds an attribute-selection layout: a CandidateAttributesList, a Spinner and a label text view
 * under a ConstraintLayout. Either inflate overload yields a root view that bind searches for the
 * three children in a fixed order. Only when all three are found does bind call the private
 * constructor. Otherwise it throws an exception naming the first missing id.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.CandidateAttributesList;

/**
 * Obtainable only through bind, so every field is final and non-null on any instance.
 */
public final class CandidateAttributesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own CandidateAttributesList view, so the layout must use that class under
   * driverAttrList.
   */
  @NonNull
  public final CandidateAttributesList driverAttrList;

  @NonNull
  public final Spinner spinnerAttributes;

  @NonNull
  public final TextView textAttributes;

  /**
   * Receives views that bind has already found, in lookup order.
   */
  private CandidateAttributesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CandidateAttributesList driverAttrList, @NonNull Spinner spinnerAttributes,
      @NonNull TextView textAttributes) {
    this.rootView = rootView;
    this.driverAttrList = driverAttrList;
    this.spinnerAttributes = spinnerAttributes;
    this.textAttributes = textAttributes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CandidateAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandidateAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.candidate_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CandidateAttributesBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and reports it.
    int id;
    missingId: {
      // Here the first id is camelCase while the other two are snake_case; each must match the
      // layout exactly.
      id = R.id.driverAttrList;
      CandidateAttributesList driverAttrList = ViewBindings.findChildViewById(rootView, id);
      if (driverAttrList == null) {
        break missingId;
      }

      id = R.id.spinner_attributes;
      Spinner spinnerAttributes = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAttributes == null) {
        break missingId;
      }

      id = R.id.text_attributes;
      TextView textAttributes = ViewBindings.findChildViewById(rootView, id);
      if (textAttributes == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different top view type throws here.
      return new CandidateAttributesBinding((ConstraintLayout) rootView, driverAttrList,
          spinnerAttributes, textAttributes);
    }
    // Reached with id set to the first absent view. For example, if spinner_attributes is missing,
    // the message ends with its full resource name, and text_attributes is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
