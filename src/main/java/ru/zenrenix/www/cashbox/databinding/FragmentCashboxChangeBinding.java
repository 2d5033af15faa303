/*
 * Binds the views of the fragment_cashbox_change screen: the toolbar, the cash and terminal sum
 * inputs with their layouts, a cash box status block, order sum and change texts, an OK button, a
 * progress bar and two balance rows. inflate inflates the layout and passes the root to bind,
 * which looks up twenty-one children by ID in a fixed order. It builds the binding only if every
 * lookup succeeds. The two balance rows are bound again through CashboxBalanceItemBinding.bind, so
 * a row missing its own children raises the error from that class. On the first missing ID here, a
 * NullPointerException names it.
 */
package ru.zenrenix.www.cashbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.cashbox.R;

public final class FragmentCashboxChangeBinding implements ViewBinding {
  /**
   * Root of the screen; the layout's top element must be a ConstraintLayout for the cast in bind
   * to hold.
   */
  private final ConstraintLayout rootView;

  public final Button buttonOk;

  public final TextInputEditText editTextSum;

  public final TextInputEditText editTextTerminalSum;

  public final FrameLayout frameBalance;

  public final FrameLayout frameShimmerBalance;

  public final ImageView imageCashboxCash;

  public final ImageView imageCashboxTerminal;

  public final ImageView imageInvalidStatus;

  public final TextInputLayout inputLayoutSum;

  public final TextInputLayout inputLayoutTerminalSum;

  /**
   * Binding of the row included under layout_balance, built by CashboxBalanceItemBinding.bind
   * rather than held as a plain view.
   */
  public final CashboxBalanceItemBinding layoutBalance;

  public final ConstraintLayout layoutCashboxStatus;

  public final ProgressBar progressOperation;

  /**
   * A second balance row bound the same way from shimmer_balance_layout; it shares its type with
   * layoutBalance but is a separate view tree.
   */
  public final CashboxBalanceItemBinding shimmerBalanceLayout;

  /**
   * Shimmer container found under its own ID, distinct from the shimmerBalanceLayout row binding.
   */
  public final ShimmerFrameLayout shimmerFrameBalanceLayout;

  public final TextView textCashboxStatus;

  public final TextView textGetAll;

  public final TextView textOrderChange;

  public final TextView textOrderChangeError;

  public final TextView textOrderSum;

  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up view for
   * null.
   */
  private FragmentCashboxChangeBinding(ConstraintLayout rootView,
      Button buttonOk, TextInputEditText editTextSum,
      TextInputEditText editTextTerminalSum, FrameLayout frameBalance,
      FrameLayout frameShimmerBalance, ImageView imageCashboxCash,
      ImageView imageCashboxTerminal, ImageView imageInvalidStatus,
      TextInputLayout inputLayoutSum, TextInputLayout inputLayoutTerminalSum,
      CashboxBalanceItemBinding layoutBalance,
      ConstraintLayout layoutCashboxStatus, ProgressBar progressOperation,
      CashboxBalanceItemBinding shimmerBalanceLayout,
      ShimmerFrameLayout shimmerFrameBalanceLayout, TextView textCashboxStatus,
      TextView textGetAll, TextView textOrderChange,
      TextView textOrderChangeError, TextView textOrderSum,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.editTextSum = editTextSum;
    this.editTextTerminalSum = editTextTerminalSum;
    this.frameBalance = frameBalance;
    this.frameShimmerBalance = frameShimmerBalance;
    this.imageCashboxCash = imageCashboxCash;
    this.imageCashboxTerminal = imageCashboxTerminal;
    this.imageInvalidStatus = imageInvalidStatus;
    this.inputLayoutSum = inputLayoutSum;
    this.inputLayoutTerminalSum = inputLayoutTerminalSum;
    this.layoutBalance = layoutBalance;
    this.layoutCashboxStatus = layoutCashboxStatus;
    this.progressOperation = progressOperation;
    this.shimmerBalanceLayout = shimmerBalanceLayout;
    this.shimmerFrameBalanceLayout = shimmerFrameBalanceLayout;
    this.textCashboxStatus = textCashboxStatus;
    this.textGetAll = textGetAll;
    this.textOrderChange = textOrderChange;
    this.textOrderChangeError = textOrderChangeError;
    this.textOrderSum = textOrderSum;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent; the returned root is detached and must be added to a container by the
   * caller.
   */
  public static FragmentCashboxChangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCashboxChangeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, then adds the root by hand, so the
    // binding wraps the same view either way; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_cashbox_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCashboxChangeBinding bind(View rootView) {
    // id is overwritten before each lookup, so after any break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.button_ok;
      Button buttonOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.edit_text_sum;
      // Each cast requires the view under that ID to have the declared type; a view of another
      // class throws ClassCastException instead of being reported as missing.
      TextInputEditText editTextSum = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextSum == null) {
        break missingId;
      }

      id = R.id.edit_text_terminal_sum;
      TextInputEditText editTextTerminalSum = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextTerminalSum == null) {
        break missingId;
      }

      id = R.id.frame_balance;
      FrameLayout frameBalance = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBalance == null) {
        break missingId;
      }

      id = R.id.frame_shimmer_balance;
      FrameLayout frameShimmerBalance = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameShimmerBalance == null) {
        break missingId;
      }

      id = R.id.image_cashbox_cash;
      ImageView imageCashboxCash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCashboxCash == null) {
        break missingId;
      }

      id = R.id.image_cashbox_terminal;
      ImageView imageCashboxTerminal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCashboxTerminal == null) {
        break missingId;
      }

      id = R.id.image_invalid_status;
      ImageView imageInvalidStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageInvalidStatus == null) {
        break missingId;
      }

      id = R.id.input_layout_sum;
      TextInputLayout inputLayoutSum = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSum == null) {
        break missingId;
      }

      id = R.id.input_layout_terminal_sum;
      TextInputLayout inputLayoutTerminalSum = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTerminalSum == null) {
        break missingId;
      }

      // Looked up as a plain View because its binding class, not a widget type, defines what it
      // must contain.
      id = R.id.layout_balance;
      View layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }
      // If the included row lacks account_name, account_sum or image_navigate,
      // CashboxBalanceItemBinding throws, and that exception passes straight out of this method
      // rather than through the missingId block.
      CashboxBalanceItemBinding binding_layoutBalance = CashboxBalanceItemBinding.bind(layoutBalance);

      id = R.id.layout_cashbox_status;
      ConstraintLayout layoutCashboxStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCashboxStatus == null) {
        break missingId;
      }

      id = R.id.progress_operation;
      ProgressBar progressOperation = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressOperation == null) {
        break missingId;
      }

      id = R.id.shimmer_balance_layout;
      View shimmerBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBalanceLayout == null) {
        break missingId;
      }
      // Same nested check as for layoutBalance: a row missing any of its three children fails
      // inside CashboxBalanceItemBinding.bind.
      CashboxBalanceItemBinding binding_shimmerBalanceLayout = CashboxBalanceItemBinding.bind(shimmerBalanceLayout);

      id = R.id.shimmer_frame_balance_layout;
      ShimmerFrameLayout shimmerFrameBalanceLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameBalanceLayout == null) {
        break missingId;
      }

      id = R.id.text_cashbox_status;
      TextView textCashboxStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCashboxStatus == null) {
        break missingId;
      }

      id = R.id.text_get_all;
      TextView textGetAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGetAll == null) {
        break missingId;
      }

      id = R.id.text_order_change;
      TextView textOrderChange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOrderChange == null) {
        break missingId;
      }

      id = R.id.text_order_change_error;
      TextView textOrderChangeError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOrderChangeError == null) {
        break missingId;
      }

      id = R.id.text_order_sum;
      TextView textOrderSum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOrderSum == null) {
        break missingId;
      }

      // Last lookup; the order only decides which ID is reported when several are missing, so with
      // both button_ok and toolbar absent the message names button_ok.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup succeeded; the arguments follow the constructor's order, with the two
      // balance-row bindings passed in place of their raw views.
      return new FragmentCashboxChangeBinding((ConstraintLayout) rootView, buttonOk,
          editTextSum, editTextTerminalSum, frameBalance, frameShimmerBalance, imageCashboxCash,
          imageCashboxTerminal, imageInvalidStatus, inputLayoutSum, inputLayoutTerminalSum,
          binding_layoutBalance, layoutCashboxStatus, progressOperation, binding_shimmerBalanceLayout,
          shimmerFrameBalanceLayout, textCashboxStatus, textGetAll, textOrderChange,
          textOrderChangeError, textOrderSum, toolbar);
    }
    // Reached only through a break; getResourceName turns the ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
