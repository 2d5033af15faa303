package ru.zenrenix.www.shiftlist

import ru.zenrenix.www.Storage.Shift.ShiftList

/** Who shows the shifts the server offers. */
interface StartShiftContract {
    fun showList(list: ShiftList?)
}
