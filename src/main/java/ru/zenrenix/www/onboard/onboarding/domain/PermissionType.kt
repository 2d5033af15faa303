package ru.zenrenix.www.onboard.onboarding.domain

/** The page of the onboarding: a permission to ask for, or none. */
enum class PermissionType {
    PermissionWrite,
    PermissionNotification,
    PermissionOverlay,
    PermissionLocation,
    Empty
}
