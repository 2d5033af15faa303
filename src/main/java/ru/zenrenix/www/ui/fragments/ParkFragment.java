/*
 * Shows the park list of the home tab. Once the view exists, the fragment subscribes to Core's
 * parking-list stream, and each list it receives rebuilds the buttons of the ParkingFlipList. A
 * tapped button passes its park's id to the parent HomeFragment's orders(). Every resume asks the
 * server for the parks again. The subscription lasts from onViewCreated until onDestroyView.
 */
package ru.zenrenix.www.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.Disposable;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.R;
import ru.zenrenix.www.view.ParkButton;
import ru.zenrenix.www.view.ParkingFlipList;

/**
 * The home tab's park list: the parks the server sends, a tap opens the park's orders.
 */
public class ParkFragment extends CommonFragment {

    private ParkingFlipList parkingFlipList;

    private Disposable parkingListDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_park, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parkingFlipList = view.findViewById(R.id.park_list);
        parkingFlipList.create();
        // Each new list replaces the buttons and their click handler. The handler needs this
        // fragment to be nested in a HomeFragment: requireParentFragment throws without a parent,
        // and the cast fails for any other parent.
        parkingListDisposable = Core.observeParkingList().subscribe(parks ->
                parkingFlipList.setParkingList(parks, button ->
                        ((HomeFragment) requireParentFragment()).orders(((ParkButton) button).getParkingItem().id)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is sent on every resume, not only the first one.
        update();
    }

    @Override
    public void update() {
        Network.getInstance().sendParksRequest();
    }

    @Override
    public void onDestroyView() {
        // The subscription is disposed before the view goes away, so no later list reaches the
        // flip list of a destroyed view.
        parkingListDisposable.dispose();
        super.onDestroyView();
    }
}
