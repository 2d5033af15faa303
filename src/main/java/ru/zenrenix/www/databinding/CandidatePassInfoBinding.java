/*
 * Gives typed access to the candidate_pass_info layout: three EditTexts and a TextView, a
 * LinearLayout container, a constraint Group and a further TextView, all under a ConstraintLayout
 * root. The one-argument inflate delegates to the three-argument form, which inflates, optionally
 * attaches, and hands the root to bind. bind resolves the seven ids one after another and only
 * then calls the private constructor, so a returned binding never carries a null view. A failed
 * lookup ends the chain with a NullPointerException naming the absent id.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class CandidatePassInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout PassParams;

  @NonNull
  public final EditText editPassCode;

  @NonNull
  public final TextView editPassDate;

  @NonNull
  public final EditText editPassIssue;

  @NonNull
  public final EditText editPassnumber;

  /**
   * A ConstraintLayout Group, found by id like any other view, so the layout must declare it under
   * the root with this id.
   */
  @NonNull
  public final Group groupPassport;

  @NonNull
  public final TextView textPassport;

  private CandidatePassInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout PassParams, @NonNull EditText editPassCode,
      @NonNull TextView editPassDate, @NonNull EditText editPassIssue,
      @NonNull EditText editPassnumber, @NonNull Group groupPassport,
      @NonNull TextView textPassport) {
    this.rootView = rootView;
    this.PassParams = PassParams;
    this.editPassCode = editPassCode;
    this.editPassDate = editPassDate;
    this.editPassIssue = editPassIssue;
    this.editPassnumber = editPassnumber;
    this.groupPassport = groupPassport;
    this.textPassport = textPassport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CandidatePassInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandidatePassInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. Attaching is done by hand afterwards so that bind always
    // receives the inflated root; LayoutInflater would return the parent instead if attachToRoot
    // were true.
    View root = inflater.inflate(R.layout.candidate_pass_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CandidatePassInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      // Lookups search under rootView in the order of the constructor's arguments. The order only
      // decides which id is reported when several are missing.
      id = R.id.PassParams;
      LinearLayout PassParams = ViewBindings.findChildViewById(rootView, id);
      if (PassParams == null) {
        break missingId;
      }

      id = R.id.editPassCode;
      EditText editPassCode = ViewBindings.findChildViewById(rootView, id);
      if (editPassCode == null) {
        break missingId;
      }

      id = R.id.editPassDate;
      TextView editPassDate = ViewBindings.findChildViewById(rootView, id);
      if (editPassDate == null) {
        break missingId;
      }

      id = R.id.editPassIssue;
      EditText editPassIssue = ViewBindings.findChildViewById(rootView, id);
      if (editPassIssue == null) {
        break missingId;
      }

      id = R.id.editPassnumber;
      EditText editPassnumber = ViewBindings.findChildViewById(rootView, id);
      if (editPassnumber == null) {
        break missingId;
      }

      id = R.id.groupPassport;
      Group groupPassport = ViewBindings.findChildViewById(rootView, id);
      if (groupPassport == null) {
        break missingId;
      }

      id = R.id.textPassport;
      TextView textPassport = ViewBindings.findChildViewById(rootView, id);
      if (textPassport == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. editPassIssue and editPassnumber are
      // both EditTexts, so swapping them would still compile but would put each view in the wrong
      // field.
      return new CandidatePassInfoBinding((ConstraintLayout) rootView, PassParams, editPassCode,
          editPassDate, editPassIssue, editPassnumber, groupPassport, textPassport);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
