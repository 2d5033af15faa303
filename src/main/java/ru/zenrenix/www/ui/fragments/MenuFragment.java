/*
 * Hosts two child fragments in their containers of the menu layout: the crew-state panel and the
 * profile menu.
 */
package ru.zenrenix.www.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ru.zenrenix.www.R;

/**
 * The "More" tab: the crew states with the shift button above the driver's profile and its menu.
 */
public class MenuFragment extends CommonFragment {

    private static final String TAG_MENU_STATE = "FRAGMENT_MENU_STATE";
    private static final String TAG_MENU_PROFILE = "FRAGMENT_MENU_PROFILE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checking for the state child's tag keeps restored children after recreation instead of
        // replacing them with new ones. The profile child is added together with it, so the one
        // tag stands for both.
        if (myFragmentManager.findFragmentByTag(TAG_MENU_STATE) == null) {
            replaceFragment(R.id.menu_state_container, new MenuStateFragment(), TAG_MENU_STATE);
            replaceFragment(R.id.menu_profile_container, new MenuProfileFragment(), TAG_MENU_PROFILE);
        }
    }
}
