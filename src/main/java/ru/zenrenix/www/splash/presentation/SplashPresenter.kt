package ru.zenrenix.www.splash.presentation

import android.content.Intent
import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.core.data.network.authorization.CommonAuthorizationResult
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.messagedialog.MessageDialogResult
import ru.zenrenix.www.splash.domain.SplashInteractor
import ru.zenrenix.www.splash.domain.SplashState

/**
 * Runs the start checks in order: storage permission, the database, overlay permission, then the
 * next screen: the main screen once the service has logged in with a saved login, else the login
 * screen. While a dialog or another screen waits for the user the state is PAUSED, and while the
 * saved login is checked RESUMED_WITH_AUTHORIZATION; then a resume starts nothing.
 */
@InjectViewState
class SplashPresenter @Inject constructor(
    interactor: SplashInteractor
) : BasePresenter<SplashState, SplashView, SplashInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setPortraitOrientation()
        mapStateToRender(SplashState::isStoragePermissionGranted) { isGranted ->
            viewState.renderPermissionsVisibility(!isGranted)
        }
        disposeOnDestroy(interactor.observeAuthorizationResult().subscribe(::onAuthorizationResult, LogUtils::error))
        disposeOnDestroy(interactor.observeDisconnect().subscribe({ onAuthorizationResult(null) }, LogUtils::error))
    }

    fun onResume() {
        launch()
    }

    fun onNewIntent(intent: Intent) {
        launch()
    }

    fun onGetPermissionsClick() {
        pause()
        viewState.showPermissionsDialog()
    }

    fun onRequestPermissionsResult(isGranted: Boolean) {
        // An unchanged state renders nothing, so a refusal enables the button here.
        if (!isGranted) viewState.renderPermissionsVisibility(true)
        resumeAndLaunch()
    }

    fun onOverlayDialogPermissionResult(isAllowed: Boolean) {
        if (!isAllowed) {
            resumeAndLaunch()
            return
        }
        val deviceType = interactor.deviceType
        if (deviceType == DeviceTypeEnum.RegularDevice) {
            viewState.routeToPermissionOverlaySettings()
        } else {
            viewState.routeToMIUIPermissionOverlaySettings(deviceType)
        }
    }

    fun onAfterRouteToPermissionSettings() {
        resumeAndLaunch()
    }

    fun onAfterRouteToMIUIPermissionSettings(isOk: Boolean) {
        resumeAndLaunch()
    }

    fun onUpdateAppResult(result: MessageDialogResult) {
        if (result == MessageDialogResult.OK_RESULT) {
            viewState.openPlayStore(interactor.playStoreUrl)
        }
        // The server refused this version: the driver goes on to the login screen.
        viewState.showAuthorizationActivity()
    }

    fun onDropDatabaseClick(isOk: Boolean) {
        if (!isOk) {
            viewState.finishActivity()
            return
        }
        interactor.dropDatabase()
        resumeAndLaunch()
    }

    fun onShowAuthActivity() {
        viewState.finishActivity()
    }

    /** The splash waits for the saved login's result after the service started. */
    fun onShowMainActivity() {
        if (interactor.state.appState != SplashStateEnum.RESUMED_WITH_AUTHORIZATION) {
            viewState.finishActivity()
        }
    }

    /** null: the server did not answer. */
    private fun onAuthorizationResult(result: CommonAuthorizationResult?) {
        if (interactor.state.appState != SplashStateEnum.RESUMED_WITH_AUTHORIZATION) return
        pause()
        when {
            result?.isSuccess == true -> viewState.showMainActivity()
            result?.isWrongVersion == true -> viewState.showUpdateVersionDialog()
            else -> viewState.showAuthorizationActivity()
        }
    }

    private fun launch() {
        val appState = interactor.state.appState
        if (appState == SplashStateEnum.PAUSED || appState == SplashStateEnum.RESUMED_WITH_AUTHORIZATION) return
        interactor.setAppState(SplashStateEnum.RESUMED)

        // Without the permission the screen shows its button and waits for the user.
        if (!interactor.checkStoragePermission()) return

        if (!interactor.isDatabaseOpened()) {
            pause()
            viewState.showDropDatabaseDialog()
            return
        }

        if (!interactor.state.isOverlayAsked && !interactor.canDrawOverlays()) {
            interactor.setOverlayAsked()
            pause()
            viewState.showConfirmOverlayDialogMsg(interactor.deviceType != DeviceTypeEnum.RegularDevice)
            return
        }

        if (interactor.isLoggedIn()) {
            pause()
            viewState.showMainActivity()
            return
        }
        if (interactor.hasSavedLogin()) {
            interactor.setAppState(SplashStateEnum.RESUMED_WITH_AUTHORIZATION)
            viewState.startServiceAndLaunch()
            return
        }
        pause()
        viewState.showAuthorizationActivity()
    }

    private fun pause() {
        interactor.setAppState(SplashStateEnum.PAUSED)
    }

    private fun resumeAndLaunch() {
        interactor.setAppState(SplashStateEnum.RESUMED)
        launch()
    }
}
