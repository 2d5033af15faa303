/*
 * Pairs each menu row constant with a fixed string key, which getItemName returns. The key, not
 * the constant's name, is what gets matched: OnBoardComp's key is on_board_computer and
 * OrdersHist's is orders_history. Renaming a constant therefore leaves its key unchanged.
 */
package ru.zenrenix.www.view;

/**
 * The rows the "More" menu can hold, by the names R.array.menu_items lists them with.
 */
public enum MenuItems {
    CarReservation("car_reservation"),
    PhotoInspection("photo_inspection"),
    Attributes("attributes"),
    Rating("rating"),
    Distrib("distrib"),
    Filter("filter"),
    Navigation("navigation"),
    Priority("priority"),
    Call("call"),
    Balance("balance"),
    BankCard("bank_card"),
    Shifts("shifts"),
    OnBoardComp("on_board_computer"),
    OrdersHist("orders_history"),
    Settings("settings"),
    Instruction("instruction"),
    FeedBack("feedback"),
    About("about"),
    Exit("exit"),
    ReturnHome("return_home");

    private final String itemName;

    MenuItems(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }
}
