package ru.zenrenix.www.splash.presentation

import android.content.Intent
import javax.inject.Inject
import moxy.InjectViewState
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.messagedialog.MessageDialogResult
import ru.zenrenix.www.splash.domain.SplashInteractor
import ru.zenrenix.www.splash.domain.SplashState

/**
 * Runs the start checks in order: storage permission, overlay permission, then the next screen.
 * While a dialog or another screen waits for the user the state is PAUSED and a resume starts
 * nothing; the answer resumes the checks.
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
        resumeAndLaunch()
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

    fun onShowMainActivity() {
        viewState.finishActivity()
    }

    private fun launch() {
        if (interactor.state.appState == SplashStateEnum.PAUSED) return
        interactor.setAppState(SplashStateEnum.RESUMED)

        // Without the permission the screen shows its button and waits for the user.
        if (!interactor.checkStoragePermission()) return

        if (!interactor.state.isOverlayAsked && !interactor.canDrawOverlays()) {
            interactor.setOverlayAsked()
            pause()
            viewState.showConfirmOverlayDialogMsg(interactor.deviceType != DeviceTypeEnum.RegularDevice)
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
