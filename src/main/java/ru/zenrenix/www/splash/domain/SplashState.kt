package ru.zenrenix.www.splash.domain

import ru.zenrenix.www.splash.presentation.SplashStateEnum

/**
 * isOverlayAsked: the overlay permission was asked once in this run of the splash, so a
 * refusal is not asked again on every resume.
 */
data class SplashState(
    val appState: SplashStateEnum = SplashStateEnum.STARTED,
    val isStoragePermissionGranted: Boolean = false,
    val isOverlayAsked: Boolean = false
)
