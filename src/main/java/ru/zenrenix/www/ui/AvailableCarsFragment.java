/*
 * Lists the cars from AvailableCarStorage in a plain text list, and tapping a row sends that car's
 * id to the server. Each row's text comes from the car's toString, which ArrayAdapter uses for
 * simple_list_item_1. It uses the same collection layout as the distributions and filters screens.
 */
package ru.zenrenix.www.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Cars.AvailableCarStorage;
import ru.zenrenix.www.ui.fragments.CommonFragment;

/**
 * The cars the server offers at the start of work; the driver's choice goes to the server.
 */
public class AvailableCarsFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = view.findViewById(R.id.lv_collection);
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, AvailableCarStorage.getCars()));
        // The tapped position is used as an index into getCars(), whose order the adapter's rows
        // follow.
        listView.setOnItemClickListener((parent, row, position, id) ->
                Network.getInstance().sendChooseCar(AvailableCarStorage.getCars().get(position).id));
    }
}
