/*
 * Gives typed access to the three views of the new virtual account screen: the registration
 * button, the phone field and the hint text. inflate loads R.layout.fragment_new_virtual_account
 * and passes the root to bind. bind finds each child by id and stops with a NullPointerException
 * naming the first one missing. Only when all three are found does it cast the root to
 * LinearLayout and build the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.SimpleButton;

public final class FragmentNewVirtualAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleButton btnRegistration;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvHint;

  private FragmentNewVirtualAccountBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleButton btnRegistration, @NonNull EditText etPhone, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnRegistration = btnRegistration;
    this.etPhone = etPhone;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewVirtualAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewVirtualAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here. A true attachToParent is handled by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_virtual_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order button, phone, hint. Example: with the phone field absent, id is
   * R.id.et_phone at the break, and tvHint is never searched.
   */
  @NonNull
  public static FragmentNewVirtualAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_registration;
      SimpleButton btnRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistration == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // all three children were found.
      return new FragmentNewVirtualAccountBinding((LinearLayout) rootView, btnRegistration, etPhone,
          tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
