package ru.zenrenix.www.ui;

/** Who keeps the page of the park list shown, to open it again. */
public interface ParkingListContract {
    void showingParkingList(int pageNum);
}
