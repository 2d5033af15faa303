package ru.zenrenix.www.splash.domain

import io.reactivex.Observable
import ru.zenrenix.www.core.data.network.authorization.CommonAuthorizationResult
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

    /** False when the app's database cannot be opened. */
    fun isDatabaseOpened(): Boolean

    /** The driver's login and password are saved, so the service can log in with them. */
    fun hasSavedLogin(): Boolean

    /** The service is logged in on the server now. */
    fun isLoggedIn(): Boolean

    /** The results of the logins on the server. */
    fun observeAuthorizationResult(): Observable<CommonAuthorizationResult>

    /** Each loss of the connection to the server, or a failed connect. */
    fun observeDisconnect(): Observable<Unit>
}
