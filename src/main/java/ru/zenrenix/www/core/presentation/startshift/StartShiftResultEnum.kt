/*
 * Lists the possible outcomes of a start-shift attempt: one Success value and many specific
 * failure reasons. The computed flags below each compare the current value against a single
 * constant.
 */
package ru.zenrenix.www.core.presentation.startshift

enum class StartShiftResultEnum {
    Success,
    UndefinedError,
    DriverNotFound,
    DriverIsFired,
    DriverIsBlocked,
    CarNotFound,
    CarDeleted,
    CarBlocked,
    CrewNotFound,
    CarOffline,
    DriverLicenseIsExpired,
    DriverLowBalance,
    ShiftNotFound,
    WorkingTimeNotFound,
    DriverHasNoCoords,
    DriverOnlineAlready,
    DriverIsDeleted,
    CrewAlreadyExist,
    DriverAndCarBrigadierIsDiffer,
    BrigadierIsDeleted,
    NeedSelectShift,
    CrewHasDuplicateCode,
    HasNoFixedDriverShift,
    CarNotAvailableForDriver,
    DriverInaccessible,
    CarOnlineAlready,
    DriverTimeBlock,
    NoRightToStartShift,
    CarInaccessible,
    CrewGroupNotFound,
    PartnerIsLocked,
    HasNoOpenWaybill,
    WaybillMedCheckUnsuccessful,
    WaybillTechCheckUnsuccessful,
    CarCrewGroupHasNoShift,
    CarHasNoShiftAttribute,
    DriverInCrewHasChanged,
    WaybillMedIsMissing,
    WaybillTechCheckIsMissing;

    /**
     * Only DriverHasNoCoords gives true here; other failures, such as CarOffline, give false.
     */
    val isNoCoordsResult get() = this == DriverHasNoCoords

    val isSuccess get() = this == Success

    /**
     * True for every value except Success, UndefinedError included, so it always agrees with
     * isBadResult.
     */
    val isError get() = this != Success

    val isUnknownError get() = this == UndefinedError

    val isBadResult get() = this != Success

    val isErrorStartFixedShift get() = this == HasNoFixedDriverShift

    /**
     * The tech and med inspection flags match only the Unsuccessful constants, not
     * WaybillTechCheckIsMissing or WaybillMedIsMissing.
     */
    val isTechInspection get() = this == WaybillTechCheckUnsuccessful

    val isMedInspection get() = this == WaybillMedCheckUnsuccessful
}
