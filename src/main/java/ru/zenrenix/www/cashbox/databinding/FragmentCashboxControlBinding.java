/*
 * Gives typed access to the cashbox control layout's views. inflate inflates the layout and hands
 * its root, cast to ConstraintLayout, to the constructor. The constructor looks up every view by
 * id once. The balance card's own views are bound through CashboxBalanceItemBinding. Callers use
 * the public fields and getRoot after inflate returns.
 */
package ru.zenrenix.www.cashbox.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.cashbox.R;

/**
 * Holds the views of R.layout.fragment_cashbox_control; layoutBalance binds its included balance card.
 */
public final class FragmentCashboxControlBinding implements ViewBinding {
  /**
   * root is public here as well as returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button buttonReplenish;

  @NonNull
  public final Button buttonWithdraw;

  @NonNull
  public final TextInputEditText editTextSum;

  @NonNull
  public final TextInputLayout inputLayoutSum;

  @NonNull
  public final TextView textOrderChangeError;

  @NonNull
  public final TextView textGetAll;

  @NonNull
  public final ProgressBar progressOperation;

  @NonNull
  public final FrameLayout frameBalance;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameBalanceLayout;

  @NonNull
  public final CashboxBalanceItemBinding layoutBalance;

  @NonNull
  public final Barrier barrierButtons;

  /**
   * Private, so instances come only from inflate, which supplies the root.
   */
  private FragmentCashboxControlBinding(@NonNull ConstraintLayout root) {
    this.root = root;
    this.toolbar = root.findViewById(R.id.toolbar);
    this.buttonReplenish = root.findViewById(R.id.button_replenish);
    this.buttonWithdraw = root.findViewById(R.id.button_withdraw);
    this.editTextSum = root.findViewById(R.id.edit_text_sum);
    this.inputLayoutSum = root.findViewById(R.id.input_layout_sum);
    this.textOrderChangeError = root.findViewById(R.id.text_order_change_error);
    this.textGetAll = root.findViewById(R.id.text_get_all);
    this.progressOperation = root.findViewById(R.id.progress_operation);
    this.frameBalance = root.findViewById(R.id.frame_balance);
    this.shimmerFrameBalanceLayout = root.findViewById(R.id.shimmer_frame_balance_layout);
    // The included card is found by its include id, and that view is handed to
    // CashboxBalanceItemBinding.bind, so the card's views are reached through layoutBalance.
    this.layoutBalance = CashboxBalanceItemBinding.bind(root.findViewById(R.id.layout_balance));
    this.barrierButtons = root.findViewById(R.id.barrier_buttons);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCashboxControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent and attach flag go straight to the inflater, and the cast requires the returned
    // view to be a ConstraintLayout.
    return new FragmentCashboxControlBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_cashbox_control, parent, attachToParent));
  }
}
