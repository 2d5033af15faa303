/*
 * Gives typed, non-null access to the seventeen views of the activity_authorization layout beneath
 * its ConstraintLayout root. inflate builds the layout detached and hands the root to bind. bind
 * looks up each view by id in field order, records the id being looked up, and breaks out on the
 * first miss so that one NullPointerException names that resource. Only when every lookup succeeds
 * does it cast the root and call the private constructor, so a binding never holds a null field.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class ActivityAuthorizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final Button buttonConfpolicy;

  @NonNull
  public final Button buttonContractOffer;

  @NonNull
  public final Button buttonNewDriver;

  @NonNull
  public final Button buttonOk;

  /**
   * Typed as TableRow despite its button_ prefix. findChildViewById's generic result is cast on
   * assignment, so a view of another type under that id would fail in bind with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final TableRow buttonPanel;

  @NonNull
  public final AppCompatImageView buttonSettings;

  @NonNull
  public final Button buttonTaxiPhone;

  @NonNull
  public final EditText editCarId;

  @NonNull
  public final EditText editId;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final ProgressBar progressAuthorization;

  @NonNull
  public final TextView textCarId;

  @NonNull
  public final TextView textId;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView textWaiting;

  @NonNull
  public final View viewLine;

  /**
   * Private: the only path to an instance is bind, after all seventeen lookups succeed.
   */
  private ActivityAuthorizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonClose, @NonNull Button buttonConfpolicy,
      @NonNull Button buttonContractOffer, @NonNull Button buttonNewDriver,
      @NonNull Button buttonOk, @NonNull TableRow buttonPanel,
      @NonNull AppCompatImageView buttonSettings, @NonNull Button buttonTaxiPhone,
      @NonNull EditText editCarId, @NonNull EditText editId, @NonNull EditText editPassword,
      @NonNull ProgressBar progressAuthorization, @NonNull TextView textCarId,
      @NonNull TextView textId, @NonNull TextView textTop, @NonNull TextView textWaiting,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonConfpolicy = buttonConfpolicy;
    this.buttonContractOffer = buttonContractOffer;
    this.buttonNewDriver = buttonNewDriver;
    this.buttonOk = buttonOk;
    this.buttonPanel = buttonPanel;
    this.buttonSettings = buttonSettings;
    this.buttonTaxiPhone = buttonTaxiPhone;
    this.editCarId = editCarId;
    this.editId = editId;
    this.editPassword = editPassword;
    this.progressAuthorization = progressAuthorization;
    this.textCarId = textCarId;
    this.textId = textId;
    this.textTop = textTop;
    this.textWaiting = textWaiting;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the returned root has no LayoutParams from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself. With true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_authorization, parent, false);
    // attachToParent true with a null parent reaches addView on null, so callers must pair it with
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order matches field order, so when several views are absent the error always names
      // the earliest. For example, with edit_id and text_waiting both missing, the message names
      // edit_id.
      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_confpolicy;
      Button buttonConfpolicy = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfpolicy == null) {
        break missingId;
      }

      id = R.id.button_contract_offer;
      Button buttonContractOffer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContractOffer == null) {
        break missingId;
      }

      id = R.id.button_new_driver;
      Button buttonNewDriver = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewDriver == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.button_panel;
      TableRow buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.button_settings;
      AppCompatImageView buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.button_taxi_phone;
      Button buttonTaxiPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonTaxiPhone == null) {
        break missingId;
      }

      id = R.id.edit_car_id;
      EditText editCarId = ViewBindings.findChildViewById(rootView, id);
      if (editCarId == null) {
        break missingId;
      }

      id = R.id.edit_id;
      EditText editId = ViewBindings.findChildViewById(rootView, id);
      if (editId == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      // Visibility does not affect the lookup: a view set to GONE in the layout is still found,
      // and only an absent id fails.
      id = R.id.progress_authorization;
      ProgressBar progressAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (progressAuthorization == null) {
        break missingId;
      }

      id = R.id.text_car_id;
      TextView textCarId = ViewBindings.findChildViewById(rootView, id);
      if (textCarId == null) {
        break missingId;
      }

      id = R.id.text_id;
      TextView textId = ViewBindings.findChildViewById(rootView, id);
      if (textId == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.text_waiting;
      TextView textWaiting = ViewBindings.findChildViewById(rootView, id);
      if (textWaiting == null) {
        break missingId;
      }

      // view_line is kept as a plain View, so any widget type under that id passes the lookup.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast happens only after all lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityAuthorizationBinding((ConstraintLayout) rootView, buttonClose,
          buttonConfpolicy, buttonContractOffer, buttonNewDriver, buttonOk, buttonPanel,
          buttonSettings, buttonTaxiPhone, editCarId, editId, editPassword, progressAuthorization,
          textCarId, textId, textTop, textWaiting, viewLine);
    }
    // Every break follows its own assignment, so id still holds the value set just before the
    // failing lookup. getResourceName gives the full package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
