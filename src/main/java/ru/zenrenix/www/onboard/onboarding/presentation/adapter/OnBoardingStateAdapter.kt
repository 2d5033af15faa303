package ru.zenrenix.www.onboard.onboarding.presentation.adapter

import ru.zenrenix.www.onboard.onboarding.domain.PermissionType

/**
 * На онбординге, кол-во страниц и их типы меняются в большинстве случаев
 * в зависимости от разрешений (PermissionType)
 * Поэтому тут конвертируем Int в PermissionType
 * будет игнорировать страницы, которые не нужны, учитывая данные разрешений
 */
internal fun Int.toPermissionType(
    useWrite: Boolean,
    useNotification: Boolean,
    useOverlay: Boolean,
    useLocation: Boolean,
): PermissionType {
    // Position 0 is never a permission page; enabled permissions fill positions from 1 in this
    // fixed order.
    var firstPermissionPosition = 1

    val map = mutableMapOf<Int, PermissionType>()

    if (useWrite) {
        map[firstPermissionPosition++] = PermissionType.PermissionWrite
    }

    if (useNotification) {
        map[firstPermissionPosition++] = PermissionType.PermissionNotification
    }

    if (useOverlay) {
        map[firstPermissionPosition++] = PermissionType.PermissionOverlay
    }

    if (useLocation) {
        // Location is always last, so the counter needs no increment.
        map[firstPermissionPosition] = PermissionType.PermissionLocation
    }

    // With only notification and location enabled, 1 gives notification, 2 gives location, any
    // other position gives Empty.
    return map[this] ?: PermissionType.Empty
}
