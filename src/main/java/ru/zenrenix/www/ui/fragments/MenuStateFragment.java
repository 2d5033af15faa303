/*
 * Shows a shift start/stop button and, while the crew is on shift, a list of crew states the user
 * can pick from. Shift changes arrive through a subject in ShiftManager that redraws the button on
 * the main thread. Location-status updates enable or disable the button only when off shift and a
 * server setting asks for it. The crew-state list is fed by a listener registered with CrewStates
 * only between onResume and onPause. Subscriptions are made in onViewCreated and disposed in
 * onDestroy.
 */
package ru.zenrenix.www.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.hilt.android.EntryPointAccessors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.CrewStates;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Shift.ShiftManager;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.location.LocationSourceProvider;
import ru.zenrenix.www.misc.CrewState;
import ru.zenrenix.www.view.MenuStateList;
import ru.zenrenix.www.view.SimpleButton;

public class MenuStateFragment extends CommonFragment {

    /**
     * Fetched from the Hilt entry point in onCreate, which runs before onViewCreated, so it is set
     * by the time initSubscribes subscribes to its location status.
     */
    private LocationSource primaryLocationSource;

    /**
     * Holds the shift and location subscriptions; cleared each time a view is created and disposed
     * once in onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private MenuStateList menuStateList;
    private SimpleButton simpleButton;

    /**
     * On each new list, the list is enabled only when authorized and not disconnected. Tapping an
     * item disables the whole list before sending, so no second state can be picked until the next
     * list update enables it again.
     */
    private final CrewStates.UpdateCrewStateListListener updateCrewStateListListener = new CrewStates.UpdateCrewStateListListener() {
        @Override
        public void update(ArrayList<CrewState> newCrewStateList) {
            if (menuStateList != null) {
                menuStateList.setEnabled(Core.getSuccessAuth() && !Core.isTMDisconnected());
                menuStateList.setList(newCrewStateList, view -> {
                    if (menuStateList != null) {
                        menuStateList.setEnabled(false);
                    }
                    // The tapped item's tag must hold a CrewState; only its id is sent.
                    CrewStates.sendCrewState(((CrewState)view.getTag()).id);
                });
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        primaryLocationSource = EntryPointAccessors
                .fromApplication(requireContext(), LocationSourceProvider.class)
                .getPrimaryLocationSource();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_state, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        menuStateList = view.findViewById(R.id.crew_state_list);
        simpleButton = view.findViewById(R.id.shiftButton);
        if (getContext() != null && getContext().getResources() != null) {
            // getDimension returns pixels, so the size is applied in px units.
            simpleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(Preferences.getSingleDescriptionTextSize()));
        }
        initSubscribes();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the blocking and visibility state first, then starts receiving crew-state list
        // updates.
        update();
        CrewStates.setUpdateCrewStateListListener(updateCrewStateListListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops this fragment from receiving list updates while it is not resumed.
        CrewStates.setUpdateCrewStateListListener(null);
    }

    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Called from the shift subject with the current on-shift flag. The background stays the plain
     * drawable unless authorized, then is the _red one on shift and the _blue one off shift. The
     * click listener is replaced on every call, so it always acts on the latest flag.
     */
    private void updateShiftButton(Boolean onShift) {
        if (simpleButton != null && getContext() != null) {
            final String buttonText = getString(onShift ? R.string.menu_stop_shift : R.string.menu_start_shift);
            simpleButton.setText(buttonText.toUpperCase());

            int background = R.drawable.sel_rounding_button;
            if (Core.getSuccessAuth()) {
                background = onShift ? R.drawable.sel_rounding_button_red : R.drawable.sel_rounding_button_blue;
            }

            if (menuStateList != null) {
                menuStateList.setVisibility(onShift ? View.VISIBLE : View.GONE);
            }

            simpleButton.setEnabled(Core.getSuccessAuth() && !Core.isTMDisconnected());
            // Visibility comes from ShiftManager alone and does not depend on the enabled state
            // set above.
            simpleButton.setVisibility(ShiftManager.isVisibleStartFinish() ? View.VISIBLE : View.GONE);

            // getDrawable with a theme argument exists from API 21, so older versions use the
            // resource id instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (getContext() != null && getContext().getResources() != null) {
                    simpleButton.setBackground(getContext().getResources().getDrawable(background, getContext().getTheme()));
                }
            } else {
                simpleButton.setBackgroundResource(background);
            }

            simpleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An active order blocks both starting and stopping; the button stays enabled
                    // after the toast.
                    if (Core.isExistOrder()) {
                        Core.showToast(R.string.s_shift_off_on_order);
                        return;
                    }

                    if (onShift) {
                        ShiftManager.offShift();
                    } else {
                        Network.getInstance().prepareBeforeStartShift();
                    }

                    // Disabled once a request is made; only a later call that sets the enabled
                    // state, such as the next shift update, turns it back on.
                    v.setEnabled(false);
                }
            });

        }
    }

    private void initSubscribes() {
        // clear keeps the composite usable, so a recreated view can subscribe again; dispose would
        // make it reject later additions.
        compositeDisposable.clear();
        compositeDisposable.addAll(
            ShiftManager.updateCurrentShiftSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateShiftButton),
            primaryLocationSource.observeLocationStatus().subscribe(isLocationEnable -> {
                // Location only gates the button off shift with the server setting on. For
                // example, off shift with the setting true and location off, the button is
                // disabled.
                if (!ShiftManager.getOnShift() && ServerSettings.getUseFinishShiftWithoutCoords()) {
                    if (simpleButton != null) {
                        simpleButton.setEnabled(isLocationEnable);
                    }
                }
            })
        );
    }

    @Override
    public void update() {
        // Skips all work when the fragment is detached or has no view yet.
        if (getActivity() == null || getView() == null) {
            return;
        }

        // When the server requires it, the button is disabled while a shift start is awaited or
        // being retried.
        if (simpleButton != null && ServerSettings.needBlockingStartShiftButton()) {
            simpleButton.setEnabled(!Core.isWaitingForStartShift() && !Core.isTryGetAndStartShift());
        }

        if (menuStateList != null) {
            menuStateList.setVisibility(ShiftManager.getOnShift() ? View.VISIBLE : View.GONE);
        }
    }

}
