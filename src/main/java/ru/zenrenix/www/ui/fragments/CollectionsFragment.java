/*
 * One checked-list screen serves two collections. The nested DistribsFragment and FiltersFragment
 * fix the type, and the view subscribes to that type's stream in CollectionStorage. Each emission
 * rebuilds the list, with every item checked from its enabled flag. Creating the view also sends
 * the server a request through update().
 */
package ru.zenrenix.www.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Collection.CollectionStorage;
import ru.zenrenix.www.ui.MainActivity;

/**
 * The driver's order distributions and order filters (CollectionStorage); the menu opens each
 * list. An item the driver has on is checked.
 */
public class CollectionsFragment extends CommonFragment {

    public static class DistribsFragment extends CollectionsFragment {
        public DistribsFragment() {
            super(CollectionStorage.TYPE_DISTRIBS);
        }
    }

    public static class FiltersFragment extends CollectionsFragment {
        public FiltersFragment() {
            super(CollectionStorage.TYPE_FILTERS);
        }
    }

    private final int type;

    private Disposable collectionDisposable;

    /**
     * This constructor is package-private, so screens are made through the two subclasses. They
     * also supply the public no-argument constructors the framework needs to recreate a fragment.
     */
    CollectionsFragment(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = view.findViewById(R.id.lv_collection);
        collectionDisposable = CollectionStorage.observeCollection(type).observeOn(AndroidSchedulers.mainThread()).subscribe(items -> {
            listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_checked, items));
            for (int i = 0; i < items.size(); i++) {
                listView.setItemChecked(i, items.get(i).enabled);
            }
        });
        // The subscription is in place before the request goes out.
        update();
    }

    @Override
    public void update() {
        // A single request covers both types, so each screen asks for distributions and filters
        // together.
        Network.getInstance().sendDistribAndFilterCollection();
    }

    @Override
    public void onDestroyView() {
        // Disposed here, not in onDestroy, because the subscriber draws into this view's ListView.
        collectionDisposable.dispose();
        super.onDestroyView();
    }

    @Override
    public boolean backKeyDown() {
        // If no listener takes Back, the main screen's more() decides, and its result says whether
        // Back was handled.
        return super.backKeyDown() || ((MainActivity) requireActivity()).more();
    }
}
