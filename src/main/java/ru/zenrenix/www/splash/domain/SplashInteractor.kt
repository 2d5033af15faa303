package ru.zenrenix.www.splash.domain

import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.splash.presentation.DeviceTypeEnum
import ru.zenrenix.www.splash.presentation.SplashStateEnum

interface SplashInteractor : Interactor<SplashState> {

    val deviceType: DeviceTypeEnum

    val playStoreUrl: String

    fun setAppState(appState: SplashStateEnum)

    /** Reads the storage permission into the state and returns it. */
    fun checkStoragePermission(): Boolean

    fun canDrawOverlays(): Boolean

    fun setOverlayAsked()

    /** Deletes the app's databases; they are made anew when next opened. */
    fun dropDatabase()
}
