/*
 * Binds the fragment_add_new_bank_card layout to typed references for its card, CVV, date, owner,
 * email and phone inputs, matching error TextViews, their container LinearLayouts, a back image, a
 * header text, an agreement text, a divider view and an add-card button. The inflate overloads
 * create the tree and pass it to bind, which resolves twenty-three children in a fixed order and
 * throws at the first one missing. A returned binding therefore holds non-null references to all
 * of them, with the RelativeLayout root kept behind getRoot.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.SimpleButton;

public final class FragmentAddNewBankCardBinding implements ViewBinding {
  /**
   * The same object the caller passed to bind, after a cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleButton btnAddNewCard;

  @NonNull
  public final TextView cardError;

  @NonNull
  public final TextView cvvError;

  @NonNull
  public final TextView dateError;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etCvv;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etOwner;

  @NonNull
  public final EditText etPhone;

  /**
   * Declared as AppCompatImageView, so bind's cast expects that class or a subclass under
   * imageViewBack.
   */
  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView ownerError;

  @NonNull
  public final TextView phoneError;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final LinearLayout trCard;

  @NonNull
  public final LinearLayout trCvv;

  @NonNull
  public final LinearLayout trDate;

  @NonNull
  public final LinearLayout trOwner;

  @NonNull
  public final TextView tvAssentAgreement;

  /**
   * Typed as plain View, so the lookup succeeds whatever widget carries viewLine.
   */
  @NonNull
  public final View viewLine;

  /**
   * Twenty-four positional parameters, many sharing the type EditText, TextView or LinearLayout;
   * the order must match the call in bind exactly, since swapping two of the same type compiles
   * but binds the wrong widget.
   */
  private FragmentAddNewBankCardBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleButton btnAddNewCard, @NonNull TextView cardError, @NonNull TextView cvvError,
      @NonNull TextView dateError, @NonNull TextView emailError, @NonNull EditText etCard,
      @NonNull EditText etCvv, @NonNull EditText etDate, @NonNull EditText etEmail,
      @NonNull EditText etOwner, @NonNull EditText etPhone,
      @NonNull AppCompatImageView imageViewBack, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llPhone, @NonNull TextView ownerError, @NonNull TextView phoneError,
      @NonNull TextView textTop, @NonNull LinearLayout trCard, @NonNull LinearLayout trCvv,
      @NonNull LinearLayout trDate, @NonNull LinearLayout trOwner,
      @NonNull TextView tvAssentAgreement, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnAddNewCard = btnAddNewCard;
    this.cardError = cardError;
    this.cvvError = cvvError;
    this.dateError = dateError;
    this.emailError = emailError;
    this.etCard = etCard;
    this.etCvv = etCvv;
    this.etDate = etDate;
    this.etEmail = etEmail;
    this.etOwner = etOwner;
    this.etPhone = etPhone;
    this.imageViewBack = imageViewBack;
    this.llEmail = llEmail;
    this.llPhone = llPhone;
    this.ownerError = ownerError;
    this.phoneError = phoneError;
    this.textTop = textTop;
    this.trCard = trCard;
    this.trCvv = trCvv;
    this.trDate = trDate;
    this.trOwner = trOwner;
    this.tvAssentAgreement = tvAssentAgreement;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates detached, with no parent for layout params.
   */
  @NonNull
  public static FragmentAddNewBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then validates; the validation in bind runs after attachment,
   * so a failing bind leaves the view already added to parent.
   */
  @NonNull
  public static FragmentAddNewBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the subsequent manual addView is the only attachment and bind
    // receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_add_new_bank_card, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first absent view; only that one is reported even
   * if several are missing.
   */
  @NonNull
  public static FragmentAddNewBankCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every lookup either assigns its local and continues or breaks here, so the constructor below
    // runs only when all succeed.
    missingId: {
      // Lookups run in declaration order, which decides which id is reported when more than one is
      // missing.
      id = R.id.btn_add_new_card;
      SimpleButton btnAddNewCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewCard == null) {
        break missingId;
      }

      id = R.id.card_error;
      TextView cardError = ViewBindings.findChildViewById(rootView, id);
      if (cardError == null) {
        break missingId;
      }

      id = R.id.cvv_error;
      TextView cvvError = ViewBindings.findChildViewById(rootView, id);
      if (cvvError == null) {
        break missingId;
      }

      id = R.id.date_error;
      TextView dateError = ViewBindings.findChildViewById(rootView, id);
      if (dateError == null) {
        break missingId;
      }

      id = R.id.email_error;
      TextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.et_card;
      EditText etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.et_cvv;
      EditText etCvv = ViewBindings.findChildViewById(rootView, id);
      if (etCvv == null) {
        break missingId;
      }

      id = R.id.et_date;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_owner;
      EditText etOwner = ViewBindings.findChildViewById(rootView, id);
      if (etOwner == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The back control is an image view, not a button, in this layout.
      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.owner_error;
      TextView ownerError = ViewBindings.findChildViewById(rootView, id);
      if (ownerError == null) {
        break missingId;
      }

      id = R.id.phone_error;
      TextView phoneError = ViewBindings.findChildViewById(rootView, id);
      if (phoneError == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.tr_card;
      LinearLayout trCard = ViewBindings.findChildViewById(rootView, id);
      if (trCard == null) {
        break missingId;
      }

      id = R.id.tr_cvv;
      LinearLayout trCvv = ViewBindings.findChildViewById(rootView, id);
      if (trCvv == null) {
        break missingId;
      }

      id = R.id.tr_date;
      LinearLayout trDate = ViewBindings.findChildViewById(rootView, id);
      if (trDate == null) {
        break missingId;
      }

      id = R.id.tr_owner;
      LinearLayout trOwner = ViewBindings.findChildViewById(rootView, id);
      if (trOwner == null) {
        break missingId;
      }

      id = R.id.tv_assent_agreement;
      TextView tvAssentAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAssentAgreement == null) {
        break missingId;
      }

      // Last required lookup; once it passes, all twenty-three children are non-null.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a layout whose root has changed type fails here with
      // ClassCastException rather than with the missing-view message.
      return new FragmentAddNewBankCardBinding((RelativeLayout) rootView, btnAddNewCard, cardError,
          cvvError, dateError, emailError, etCard, etCvv, etDate, etEmail, etOwner, etPhone,
          imageViewBack, llEmail, llPhone, ownerError, phoneError, textTop, trCard, trCvv, trDate,
          trOwner, tvAssentAgreement, viewLine);
    }
    // id holds the failed lookup; if et_cvv is absent but the earlier views exist, id equals
    // R.id.et_cvv and getResourceName returns its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
