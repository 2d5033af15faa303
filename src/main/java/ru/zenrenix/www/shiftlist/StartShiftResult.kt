/*
 * Maps the integer result codes returned when a shift is started to named outcomes. The companion
 * helpers test a code against particular outcomes.
 */
package ru.zenrenix.www.shiftlist

enum class StartShiftResult(val code: Int) {
    Success(0),
    Unknown(1),
    DriverNotFound(2),
    DriverIsFired(3),
    DriverIsBlocked(4),
    CarNotFound(5),
    CarIsDeleted(6),
    CarIsBlocked(7),
    CrewNotFound(8),
    CrewOffline(9),
    DriverLicenseIsExpired(10),
    DriverIsLowBalance(11),
    ShiftNotFound(12), // Смена не найдена
    ShiftIsNotWorkedTime(13),
    DriverHasNoCoords(14), // у водителя нет координат
    ToMuchCrews(15),
    DriverIsDeleted(16),
    CrewIsAlreadyExist(17),
    BrigadiersNotSame(18),
    BrigadierIsFired(19),
    ToMuchShift(20),
    CrewCodeSame(21),
    FixedShiftNotFound(22),
    CarIsNotAccessed(23),
    DriverHasNotAccessed(24),
    CrewIsAlreadyOnline(25),
    DriverIsBlockedTemporarily(26),
    DriverHasNoRights(27);


    companion object {
        /**
         * This Int overload searches the entries one by one. A code not in the table, such as 99
         * or -1, maps to Unknown instead of throwing.
         */
        fun valueOf(code: Int): StartShiftResult = values().find {
            it.code == code
        } ?: Unknown

        fun isNoCoordsResult(code: Int): Boolean {
            return valueOf(code) == DriverHasNoCoords
        }

        fun isSuccesStartShift(code: Int): Boolean {
            return valueOf(code) == Success
        }

        fun isErrorStartFixedShift(code: Int): Boolean {
            return valueOf(code) == FixedShiftNotFound
        }

        /**
         * This compares the raw code, so any code above 0 counts as an error, including an
         * unlisted 99. A negative code is neither an error here nor a success.
         */
        fun isErrorStartShift(code: Int): Boolean {
            return code > Success.code
        }

        /**
         * This is also a raw comparison: only exactly 1 returns true, even though valueOf maps
         * other unlisted codes to Unknown.
         */
        fun isUnknown(code: Int): Boolean {
            return code == Unknown.code
        }
    }
}
