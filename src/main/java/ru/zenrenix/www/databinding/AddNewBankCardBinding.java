/*
 * Binds the form for adding a bank card: card number, CVV, date, owner and phone fields, an
 * agreement checkbox with two text views, the row containers around them and an ImgButton. bind
 * finds all fourteen children by id, one after another in a fixed order. It stops at the first
 * absent one and throws an exception naming it. A binding is built only when every lookup
 * succeeded, so all fields are non-null on any instance.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.ImgButton;

/**
 * Instances exist only through bind, since the constructor is private.
 */
public final class AddNewBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImgButton btnAddNewCard;

  /**
   * Together with tvAssentAgreement and tvGotoAgreement, this belongs inside the layout's
   * agreement row, bound as trAgreement.
   */
  @NonNull
  public final CheckBox cbAssentAgreement;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etCvv;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etOwner;

  @NonNull
  public final EditText etPhone;

  /**
   * The only row typed as TableRow; trCard, trCvv, trDate and trOwner are LinearLayouts. Changing
   * a container's type in the layout means changing its type here too.
   */
  @NonNull
  public final TableRow trAgreement;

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

  @NonNull
  public final TextView tvGotoAgreement;

  /**
   * Fourteen view parameters in the same order as the lookups in bind, plus the root.
   */
  private AddNewBankCardBinding(@NonNull LinearLayout rootView, @NonNull ImgButton btnAddNewCard,
      @NonNull CheckBox cbAssentAgreement, @NonNull EditText etCard, @NonNull EditText etCvv,
      @NonNull EditText etDate, @NonNull EditText etOwner, @NonNull EditText etPhone,
      @NonNull TableRow trAgreement, @NonNull LinearLayout trCard, @NonNull LinearLayout trCvv,
      @NonNull LinearLayout trDate, @NonNull LinearLayout trOwner,
      @NonNull TextView tvAssentAgreement, @NonNull TextView tvGotoAgreement) {
    this.rootView = rootView;
    this.btnAddNewCard = btnAddNewCard;
    this.cbAssentAgreement = cbAssentAgreement;
    this.etCard = etCard;
    this.etCvv = etCvv;
    this.etDate = etDate;
    this.etOwner = etOwner;
    this.etPhone = etPhone;
    this.trAgreement = trAgreement;
    this.trCard = trCard;
    this.trCvv = trCvv;
    this.trDate = trDate;
    this.trOwner = trOwner;
    this.tvAssentAgreement = tvAssentAgreement;
    this.tvGotoAgreement = tvGotoAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the result has to be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens afterwards, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.add_new_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewBankCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and reports it.
    int id;
    // Lookups run in field order. A missing et_cvv, for example, leaves id at R.id.et_cvv and
    // skips the ten remaining lookups.
    missingId: {
      id = R.id.btn_add_new_card;
      ImgButton btnAddNewCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewCard == null) {
        break missingId;
      }

      id = R.id.cb_assent_agreement;
      CheckBox cbAssentAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAssentAgreement == null) {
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

      id = R.id.et_owner;
      EditText etOwner = ViewBindings.findChildViewById(rootView, id);
      if (etOwner == null) {
        break missingId;
      }

      // et_phone has no matching row field, unlike card, CVV, date and owner, which each have a tr
      // field.
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // A view found under this id but of another type makes the assignment fail with
      // ClassCastException rather than a missing-id error.
      id = R.id.tr_agreement;
      TableRow trAgreement = ViewBindings.findChildViewById(rootView, id);
      if (trAgreement == null) {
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

      id = R.id.tv_goto_agreement;
      TextView tvGotoAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoAgreement == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws otherwise.
      return new AddNewBankCardBinding((LinearLayout) rootView, btnAddNewCard, cbAssentAgreement,
          etCard, etCvv, etDate, etOwner, etPhone, trAgreement, trCard, trCvv, trDate, trOwner,
          tvAssentAgreement, tvGotoAgreement);
    }
    // Builds the message from the full resource name of the first missing id, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
