package ru.zenrenix.www.ui;

/** Who keeps which order list the screens show, to open it again. */
public interface OrderListContract {
    void showingHomeOrderList(int parkId);

    void showingMyOrderList(int parkId);
}
