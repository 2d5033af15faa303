package ru.zenrenix.www.Storage.Cars

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The cars the driver may reserve (Network heads MENU_SETTINGS for the menu row, CARS_TO_RESERVE
 * for the list).
 */
object ReservationCarStorage {

    class Car(val id: Int, val name: String, val isReserved: Boolean) {
        override fun toString() = name
    }

    /** The server offers car reservation in the menu. */
    @Volatile
    var menuCarReservationVisible = false

    private val cars = BehaviorSubject.createDefault<List<Car>>(emptyList())

    fun setCars(list: List<Car>) = cars.onNext(list)

    fun observeCars(): Observable<List<Car>> = cars.hide()
}
