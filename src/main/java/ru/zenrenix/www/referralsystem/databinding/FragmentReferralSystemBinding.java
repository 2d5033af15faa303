/*
 * Holds typed references to the referral-system screen's root LinearLayout and its nine required
 * children, two of which are themselves bindings for included sub-layouts. Callers get an instance
 * in one of two ways: inflate inflates the layout and can attach it, while bind works on a view
 * that already holds this hierarchy. bind finds each child by id in a fixed order and constructs
 * the object only after all are found, so every public field is non-null once an instance exists.
 * The first missing id stops the search and is thrown as a NullPointerException carrying that id's
 * resource name.
 */
package ru.zenrenix.www.referralsystem.databinding;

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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.referralsystem.R;

public final class FragmentReferralSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonInvite;

  @NonNull
  public final TextInputEditText editTextReferralCode;

  /**
   * Built by the nested binding's own bind, so the included layout's children are also checked
   * when this binding is created.
   */
  @NonNull
  public final PartialReferralInvitedDriverBinding layoutInvitedDriver;

  @NonNull
  public final PartialReferralOwnerBinding layoutReferralOwner;

  @NonNull
  public final LinearLayout layoutStatistics;

  @NonNull
  public final TextView textDriversInvited;

  @NonNull
  public final TextInputLayout textInputReferralCode;

  @NonNull
  public final TextView textYouEarned;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to construct an instance, and it passes only values already
   * checked for null.
   */
  private FragmentReferralSystemBinding(@NonNull LinearLayout rootView, @NonNull Button buttonInvite,
      @NonNull TextInputEditText editTextReferralCode,
      @NonNull PartialReferralInvitedDriverBinding layoutInvitedDriver,
      @NonNull PartialReferralOwnerBinding layoutReferralOwner,
      @NonNull LinearLayout layoutStatistics, @NonNull TextView textDriversInvited,
      @NonNull TextInputLayout textInputReferralCode, @NonNull TextView textYouEarned,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonInvite = buttonInvite;
    this.editTextReferralCode = editTextReferralCode;
    this.layoutInvitedDriver = layoutInvitedDriver;
    this.layoutReferralOwner = layoutReferralOwner;
    this.layoutStatistics = layoutStatistics;
    this.textDriversInvited = textDriversInvited;
    this.textInputReferralCode = textInputReferralCode;
    this.textYouEarned = textYouEarned;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching was requested, so the inflater
    // returns the layout's own root rather than the parent, which bind needs; parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_referral_system, parent, false);
    // Attaching is done by hand here, which requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralSystemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // id, which the code after the block reports.
    missingId: {
      id = R.id.button_invite;
      Button buttonInvite = ViewBindings.findChildViewById(rootView, id);
      if (buttonInvite == null) {
        break missingId;
      }

      id = R.id.edit_text_referral_code;
      TextInputEditText editTextReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextReferralCode == null) {
        break missingId;
      }

      id = R.id.layout_invited_driver;
      View layoutInvitedDriver = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvitedDriver == null) {
        break missingId;
      }
      // A missing child inside the included layout makes this nested bind throw with its own id,
      // before the remaining ids here are checked.
      PartialReferralInvitedDriverBinding binding_layoutInvitedDriver = PartialReferralInvitedDriverBinding.bind(layoutInvitedDriver);

      id = R.id.layout_referral_owner;
      View layoutReferralOwner = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferralOwner == null) {
        break missingId;
      }
      PartialReferralOwnerBinding binding_layoutReferralOwner = PartialReferralOwnerBinding.bind(layoutReferralOwner);

      id = R.id.layout_statistics;
      LinearLayout layoutStatistics = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatistics == null) {
        break missingId;
      }

      id = R.id.text_drivers_invited;
      TextView textDriversInvited = ViewBindings.findChildViewById(rootView, id);
      if (textDriversInvited == null) {
        break missingId;
      }

      id = R.id.text_input_referral_code;
      TextInputLayout textInputReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputReferralCode == null) {
        break missingId;
      }

      id = R.id.text_you_earned;
      TextView textYouEarned = ViewBindings.findChildViewById(rootView, id);
      if (textYouEarned == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, so bind requires a LinearLayout root; any other view type raises
      // ClassCastException.
      return new FragmentReferralSystemBinding((LinearLayout) rootView, buttonInvite,
          editTextReferralCode, binding_layoutInvitedDriver, binding_layoutReferralOwner,
          layoutStatistics, textDriversInvited, textInputReferralCode, textYouEarned, toolbar);
    }
    // Reached only when a lookup failed; getResourceName converts the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
