package ru.zenrenix.www.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.zenrenix.www.R;
import ru.zenrenix.www.ui.MainActivity;
import ru.zenrenix.www.ui.OrderListContract;

/**
 * The orders tab: the orders given to the driver (-4, his queue).
 */
public class OrderHomeFragment extends CommonFragment {

    private static final int MY_QUEUE_ORDERS = -4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            replaceFragment(R.id.order_home_container, new OrderListFragment(MY_QUEUE_ORDERS), null);
        }
        ((OrderListContract) requireActivity()).showingMyOrderList(MY_QUEUE_ORDERS);
    }

    @Override
    public void update() {
        for (androidx.fragment.app.Fragment fragment : myFragmentManager.getFragments()) {
            if (fragment instanceof CommonFragment) {
                ((CommonFragment) fragment).update();
            }
        }
    }

    @Override
    public boolean backKeyDown() {
        return super.backKeyDown() || ((MainActivity) requireActivity()).home();
    }
}
