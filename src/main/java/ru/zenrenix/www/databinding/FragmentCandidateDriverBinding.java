/*
 * Gives typed access to the views of the candidate driver form. The inflate methods load
 * R.layout.fragment_candidate_driver and hand its root to bind. bind looks up every required child
 * by id, wraps the three included sections in their own binding classes, and passes all the
 * references to the private constructor. If any lookup fails, bind stops at that view and throws a
 * NullPointerException naming its resource, so a binding is returned only when every view was
 * found. The root ConstraintLayout is held twice: privately as rootView for getRoot, and publicly
 * as layoutCandidate.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so the references stay tied to the view tree that was passed to bind.
 */
public final class FragmentCandidateDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wrapper for the included pass info section, built by CandidatePassInfoBinding.bind from the
   * view found under R.id.PassInfo.
   */
  @NonNull
  public final CandidatePassInfoBinding PassInfo;

  @NonNull
  public final AppCompatRadioButton btnFemale;

  @NonNull
  public final AppCompatRadioButton btnMale;

  @NonNull
  public final EditText editAddress;

  /**
   * Typed as TextView, unlike the other edit fields, so only TextView methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView editBirthdate;

  @NonNull
  public final EditText editFullname;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editReferralCode;

  @NonNull
  public final Group groupGender;

  @NonNull
  public final CandidateAttributesBinding layoutAttributes;

  /**
   * Same object as the root view. bind fills it by casting the root, not by an id lookup, so it
   * can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout layoutCandidate;

  @NonNull
  public final ConstraintLayout layoutFemale;

  @NonNull
  public final ConstraintLayout layoutGender;

  @NonNull
  public final ConstraintLayout layoutMale;

  /**
   * Wrapper for the included licence section, built by CandidateLicenseInfoBinding.bind from the
   * view found under R.id.license.
   */
  @NonNull
  public final CandidateLicenseInfoBinding license;

  @NonNull
  public final TableRow selectDateRow;

  @NonNull
  public final Spinner spinnerCity;

  /**
   * Only stores references; every null check has already happened in bind before this runs.
   */
  private FragmentCandidateDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull CandidatePassInfoBinding PassInfo, @NonNull AppCompatRadioButton btnFemale,
      @NonNull AppCompatRadioButton btnMale, @NonNull EditText editAddress,
      @NonNull TextView editBirthdate, @NonNull EditText editFullname, @NonNull EditText editPhone,
      @NonNull EditText editReferralCode, @NonNull Group groupGender,
      @NonNull CandidateAttributesBinding layoutAttributes, @NonNull ConstraintLayout layoutCandidate,
      @NonNull ConstraintLayout layoutFemale, @NonNull ConstraintLayout layoutGender,
      @NonNull ConstraintLayout layoutMale, @NonNull CandidateLicenseInfoBinding license,
      @NonNull TableRow selectDateRow, @NonNull Spinner spinnerCity) {
    this.rootView = rootView;
    this.PassInfo = PassInfo;
    this.btnFemale = btnFemale;
    this.btnMale = btnMale;
    this.editAddress = editAddress;
    this.editBirthdate = editBirthdate;
    this.editFullname = editFullname;
    this.editPhone = editPhone;
    this.editReferralCode = editReferralCode;
    this.groupGender = groupGender;
    this.layoutAttributes = layoutAttributes;
    this.layoutCandidate = layoutCandidate;
    this.layoutFemale = layoutFemale;
    this.layoutGender = layoutGender;
    this.layoutMale = layoutMale;
    this.license = license;
    this.selectDateRow = selectDateRow;
    this.spinnerCity = spinnerCity;
  }

  /**
   * Returns the same object that layoutCandidate holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentCandidateDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout parameters that match it.
   * Attachment there is always false and is done by addView instead.
   */
  @NonNull
  public static FragmentCandidateDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_candidate_driver, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order, and the first missing one ends the walk, so only the
   * earliest missing view is reported. Example: if btnFemale is present but btnMale is absent, id
   * holds R.id.btnMale at the break, the message names that resource, and editAddress and the
   * later views are never looked up.
   */
  @NonNull
  public static FragmentCandidateDriverBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this block. The block itself always ends in a return, so
    // reaching the code after it always means a view was missing.
    missingId: {
      id = R.id.PassInfo;
      View PassInfo = ViewBindings.findChildViewById(rootView, id);
      if (PassInfo == null) {
        break missingId;
      }
      // Any exception from CandidatePassInfoBinding.bind propagates from here, before the
      // remaining ids are checked.
      CandidatePassInfoBinding binding_PassInfo = CandidatePassInfoBinding.bind(PassInfo);

      id = R.id.btnFemale;
      AppCompatRadioButton btnFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnFemale == null) {
        break missingId;
      }

      id = R.id.btnMale;
      AppCompatRadioButton btnMale = ViewBindings.findChildViewById(rootView, id);
      if (btnMale == null) {
        break missingId;
      }

      id = R.id.editAddress;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editBirthdate;
      TextView editBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (editBirthdate == null) {
        break missingId;
      }

      id = R.id.editFullname;
      EditText editFullname = ViewBindings.findChildViewById(rootView, id);
      if (editFullname == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.editReferralCode;
      EditText editReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (editReferralCode == null) {
        break missingId;
      }

      id = R.id.groupGender;
      Group groupGender = ViewBindings.findChildViewById(rootView, id);
      if (groupGender == null) {
        break missingId;
      }

      id = R.id.layoutAttributes;
      View layoutAttributes = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributes == null) {
        break missingId;
      }
      CandidateAttributesBinding binding_layoutAttributes = CandidateAttributesBinding.bind(layoutAttributes);

      // The root itself is the candidate layout, so it is cast instead of searched for, and id is
      // left unchanged. A root that is not a ConstraintLayout fails here with a ClassCastException
      // instead of the missing-view message.
      ConstraintLayout layoutCandidate = (ConstraintLayout) rootView;

      id = R.id.layoutFemale;
      ConstraintLayout layoutFemale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFemale == null) {
        break missingId;
      }

      id = R.id.layoutGender;
      ConstraintLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layoutMale;
      ConstraintLayout layoutMale = ViewBindings.findChildViewById(rootView, id);
      if (layoutMale == null) {
        break missingId;
      }

      id = R.id.license;
      View license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }
      CandidateLicenseInfoBinding binding_license = CandidateLicenseInfoBinding.bind(license);

      id = R.id.selectDateRow;
      TableRow selectDateRow = ViewBindings.findChildViewById(rootView, id);
      if (selectDateRow == null) {
        break missingId;
      }

      id = R.id.spinnerCity;
      Spinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCity == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded; rootView is cast again for the private root
      // field.
      return new FragmentCandidateDriverBinding((ConstraintLayout) rootView, binding_PassInfo,
          btnFemale, btnMale, editAddress, editBirthdate, editFullname, editPhone, editReferralCode,
          groupGender, binding_layoutAttributes, layoutCandidate, layoutFemale, layoutGender,
          layoutMale, binding_license, selectDateRow, spinnerCity);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind before any binding object exists, so no partly filled binding
    // escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
