package ru.zenrenix.www.Storage.Shift

/** The shifts the driver can start now. */
class ShiftList {
    val shifts = ArrayList<Shift>()

    val size: Int
        get() = shifts.size
}
