/*
 * Wraps the candidate_license_info layout as typed references: two TextViews, an EditText and a
 * Spinner under a ConstraintLayout root. Callers either inflate a fresh layout, which then runs
 * bind on it, or call bind directly on a root they already hold. bind checks each required id in a
 * fixed order and builds the object only when all four are found, so every public field is
 * non-null once an instance exists. Instances hold no state beyond these final view references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class CandidateLicenseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editLicenseDate;

  @NonNull
  public final EditText editLicenseNumber;

  @NonNull
  public final Spinner spinnerLicenseType;

  @NonNull
  public final TextView textLicense;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private CandidateLicenseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editLicenseDate, @NonNull EditText editLicenseNumber,
      @NonNull Spinner spinnerLicenseType, @NonNull TextView textLicense) {
    this.rootView = rootView;
    this.editLicenseDate = editLicenseDate;
    this.editLicenseNumber = editLicenseNumber;
    this.spinnerLicenseType = spinnerLicenseType;
    this.textLicense = textLicense;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CandidateLicenseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandidateLicenseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when it is true, and the view is added below
    // instead. parent is still given so the root gets layout params from it. With attachToParent
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.candidate_license_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CandidateLicenseInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.editLicenseDate;
      TextView editLicenseDate = ViewBindings.findChildViewById(rootView, id);
      if (editLicenseDate == null) {
        break missingId;
      }

      id = R.id.editLicenseNumber;
      EditText editLicenseNumber = ViewBindings.findChildViewById(rootView, id);
      if (editLicenseNumber == null) {
        break missingId;
      }

      id = R.id.spinnerLicenseType;
      Spinner spinnerLicenseType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLicenseType == null) {
        break missingId;
      }

      id = R.id.textLicense;
      TextView textLicense = ViewBindings.findChildViewById(rootView, id);
      if (textLicense == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Binding a root of any
      // other type throws ClassCastException here.
      return new CandidateLicenseInfoBinding((ConstraintLayout) rootView, editLicenseDate,
          editLicenseNumber, spinnerLicenseType, textLicense);
    }
    // Reached only through a break, so id holds the last id tried. For example, if
    // editLicenseNumber is absent, id is R.id.editLicenseNumber and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
