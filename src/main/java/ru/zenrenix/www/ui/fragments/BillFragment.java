package ru.zenrenix.www.ui.fragments;

/**
 * The bill of the current order; the main screen resets its page when the orders tab opens.
 */
public class BillFragment extends CommonFragment {

    /** The page of the bill shown; -1 for none. */
    public static int currentPageNum = -1;
}
