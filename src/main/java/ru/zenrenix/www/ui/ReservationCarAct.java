/*
 * Subscribes to ReservationCarStorage's car stream for the life of the activity and redraws a
 * single-choice list on the main thread for each emission. Tapping a row sends a reserve request
 * with that car's id.
 */
package ru.zenrenix.www.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Cars.ReservationCarStorage;

/**
 * The cars the driver may reserve, his reserved one checked; tapping a car reserves it.
 */
public class ReservationCarAct extends AppCompatActivity {

    /**
     * Kept so that onDestroy can end the subscription to the car stream.
     */
    private Disposable carsDisposable;

    public static void show(Context context) {
        context.startActivity(new Intent(context, ReservationCarAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Preferences.getTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_car);
        ListView list = findViewById(R.id.list_reservation_cars);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Emissions are moved to the main thread because showCars changes the ListView.
        carsDisposable = ReservationCarStorage.INSTANCE.observeCars()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cars -> showCars(list, cars));
        // The car is taken from the adapter at the tapped position, so it is the car shown in that
        // row.
        list.setOnItemClickListener((parent, view, position, id) ->
                Network.getInstance().sendReserveCar(((ReservationCarStorage.Car) parent.getItemAtPosition(position)).getId()));
    }

    private void showCars(ListView list, List<ReservationCarStorage.Car> cars) {
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, cars));
        // Each row's check is set from isReserved after the new adapter is installed. If several
        // cars are reserved, single-choice mode leaves only the last of them checked.
        for (int i = 0; i < cars.size(); i++) {
            list.setItemChecked(i, cars.get(i).isReserved());
        }
    }

    @Override
    protected void onDestroy() {
        carsDisposable.dispose();
        super.onDestroy();
    }
}
