/*
 * Gives typed access to the views of the main cashbox screen. inflate builds
 * R.layout.fragment_main_cashbox, casts its root to LinearLayout and hands it to the private
 * constructor, which finds the toolbar, status text and menu list by id once. The root itself
 * stays private and is reached only through getRoot.
 */
package ru.zenrenix.www.cashbox.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.cashbox.R;

/**
 * Holds the views of R.layout.fragment_main_cashbox; layoutBalance binds its included balance card.
 */
public final class FragmentMainCashboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CashboxBalanceItemBinding layoutBalance;

  @NonNull
  public final TextView textCashboxStatus;

  @NonNull
  public final RecyclerView recyclerMenu;

  private FragmentMainCashboxBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    // The included card is found by its include id and wrapped in a binding of its own. Its inner
    // views, such as the accountSum that MainCashboxFragment writes the balance into, are
    // therefore reached through layoutBalance.
    this.layoutBalance = CashboxBalanceItemBinding.bind(rootView.findViewById(R.id.layout_balance));
    this.textCashboxStatus = rootView.findViewById(R.id.text_cashbox_status);
    this.recyclerMenu = rootView.findViewById(R.id.recycler_menu);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCashboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return new FragmentMainCashboxBinding((LinearLayout) inflater.inflate(R.layout.fragment_main_cashbox, parent, attachToParent));
  }
}
