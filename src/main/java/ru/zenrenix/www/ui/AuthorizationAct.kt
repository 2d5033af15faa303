/*
 * Shows the login screen: it fills the driver id, password and car id fields from Preferences, and
 * on OK saves what was typed, connects and starts the service while a progress bar runs. The
 * outcome comes back as events. Core.observeWrongAuthorization reaches renderResultAuthorization,
 * and a network disconnect reaches renderDisconnectTM; both act only while OK is disabled, so
 * buttonOk.isEnabled serves as the "attempt in flight" flag. In candidate-driver mode the activity
 * is the Candidate listener between onResume and onPause, and onResult codes drive the candidate
 * UI. A polling timer tracks state changes through candidateState, candidateStateChanged and
 * isShowingRejectedCandidate.
 */
package ru.zenrenix.www.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import ru.zenrenix.www.Core
import ru.zenrenix.www.EverySecTimer
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Candidate.Candidate
import ru.zenrenix.www.Storage.Candidate.CandidateState
import ru.zenrenix.www.Storage.Cars.AvailableCarStorage
import ru.zenrenix.www.core.presentation.context.ContextLocaleWrapper
import ru.zenrenix.www.core.presentation.extensions.showCustomToastLong
import ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl
import ru.zenrenix.www.interfaces.ResultListener
import ru.zenrenix.www.misc.Enums
import ru.zenrenix.www.utils.Logger

/**
 * Receives candidate callbacks through ResultListener.onResult, but only while resumed, because
 * the listener is set in onResume and cleared in onPause.
 */
class AuthorizationAct : AppCompatActivity(), ResultListener {

    companion object {

        /**
         * Set to true only by okClick once a login attempt has started, and reset to false on each
         * onCreate; other code can read it but only this class writes it.
         */
        @JvmStatic
        var tryAuth = false
            private set

        @JvmStatic
        fun show(context: Context): Boolean {
            return try {
                val intent = Intent(context, AuthorizationAct::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
    }

    private val buttonOk by lazy { findViewById<Button>(R.id.button_ok) }
    private val buttonSettings by lazy { findViewById<AppCompatImageView>(R.id.button_settings) }
    private val progressAuthorization by lazy { findViewById<ProgressBar>(R.id.progress_authorization) }
    private val buttonNewDriver by lazy { findViewById<Button>(R.id.button_new_driver) }
    private val textWaiting by lazy { findViewById<TextView>(R.id.text_waiting) }

    private val idEdit by lazy { findViewById<EditText>(R.id.edit_id) }
    private val idText by lazy { findViewById<TextView>(R.id.text_id) }
    private val passwordEdit by lazy { findViewById<EditText>(R.id.edit_password) }
    private val idCarEdit by lazy { findViewById<EditText>(R.id.edit_car_id) }
    private val idCarText by lazy { findViewById<TextView>(R.id.text_car_id) }

    private val compositeDisposable = CompositeDisposable()

    private var candidateState: String = ""
    private var isShowingRejectedCandidate: Boolean = false
    private var candidateStateChanged: Boolean = false

    /**
     * On each tick it reads the candidate held by Candidate.getCandidateFromTM. When the state
     * differs from candidateState, it stores and saves the new state and stops itself. For
     * example, going from "" to a first state marks no change, but going from NEW to CONFIRMED
     * sets candidateStateChanged.
     */
    private val timerCheckCandidateStatus = object : EverySecTimer(60000) {
        override fun onTick() {
            val candidate = Candidate.getCandidateFromTM()
            updateTaxiPhoneVisibility(Candidate.taxiPhone)
            if (candidate != null) {
                val newState = candidate.state
                if (newState != candidateState) {
                    textWaiting.visibility = View.GONE
                    // The empty-string guard keeps the first state ever learned from counting as a
                    // change, so no "confirmed" toast appears for a state that was already known.
                    candidateStateChanged = !candidateState.isEmpty() && candidateState != newState
                    candidateState = newState
                    Candidate.saveCandidateInfo(candidate)
                    stop()
                    if (candidateState == CandidateState.REJECTED.state) {
                        CandidateInfoAct.show(this@AuthorizationAct)
                    }
                }
                // A confirmed or rejected candidate needs no more polling. Any other state falls
                // through and asks the server again, even right after stop() above.
                if (candidateState == CandidateState.CONFIRMED.state || Candidate.isRejectedCandidate) {
                    stop()
                    return
                }
            }

            Candidate.getCandidateInfo() // request info from server
        }
    }

    /**
     * Appends the phone number to the button's existing label once. Because the check needs the
     * button not yet visible, later calls from the timer or from initViews do not append it a
     * second time.
     */
    private fun updateTaxiPhoneVisibility(phone: String) {
        val button = findViewById<TextView>(R.id.button_taxi_phone)
        if (button.visibility != View.VISIBLE && phone.isNotEmpty()) {
            button.text = "${button.text}$phone"
            button.visibility = View.VISIBLE
        }
    }


    /**
     * Every resource lookup of this activity goes through the context returned by
     * ContextLocaleWrapper.wrap.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and night mode are set before super.onCreate and setContentView so the inflated
        // layout uses them.
        setTheme(Preferences.getTheme())
        delegate.localNightMode = Preferences.getThemeMode()
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // A fresh screen starts with no attempt recorded.
        tryAuth = false
        compositeDisposable.addAll(
            Core.observeWrongAuthorization().subscribe(
                { renderResultAuthorization(it.isSuccess, it.isWrongVersion) },
                { Logger.info("AuthorizationAct ${it.message}") }
            ),
            Network.getInstance().connectStatusSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                {
                    if (it == Enums.NetworkStateEnum.disconnected) {
                        // After what the main thread already holds: a refusal that came before the
                        // close is shown first, even when one batch brings the connect and the close.
                        Handler(mainLooper).post { renderDisconnectTM() }
                    }
                },
                { Logger.info("AuthorizationAct ${it.message}") }
            ),
            Core.observeCustomToastMessage().subscribe(
                { it -> this.showCustomToastLong(it.first, it.second) },
                { Logger.info("AuthorizationAct ${it.message}") }
            ),
        )
        setContentView(R.layout.activity_authorization)
    }

    /**
     * Codes 1 and 4 compare the stored state with the held one, then re-render. Held NEW and
     * stored CONFIRMED gives candidateStateChanged = true, and processCandidate then fills in the
     * credentials and shows the toast. Code 2 starts polling unless it is already running. Code 3
     * records that the rejected candidate was shown. Code 5 stops polling and clears the state so
     * the registration button is offered. Code 6 relabels that button to open CandidateInfoAct.
     */
    override fun onResult(resultCode: Int, result: Any) {
        when (resultCode) {
            1, 4 -> {
                candidateStateChanged = !candidateState.isEmpty() && candidateState != Candidate.loadCandidateState()
                candidateState = Candidate.loadCandidateState()
                processCandidate()
            }
            2 -> {
                if (timerCheckCandidateStatus.isLaunched()) {
                    return
                }
                timerCheckCandidateStatus.start()
            }
            3 -> {
                isShowingRejectedCandidate = true
                CandidateInfoAct.show(this)
            }
            5 -> {
                if (timerCheckCandidateStatus.isLaunched()) {
                    timerCheckCandidateStatus.stop()
                }
                buttonNewDriver.visibility = View.VISIBLE
                textWaiting.visibility = View.GONE
                candidateState = ""
            }
            6 -> {
                buttonNewDriver.text = getString(R.string.s_candidate_need_finish_registration)
                buttonNewDriver.visibility = View.VISIBLE
                textWaiting.visibility = View.GONE
                buttonNewDriver.setOnClickListener {
                    if (timerCheckCandidateStatus.isLaunched()) {
                        timerCheckCandidateStatus.stop()
                    }
                    CandidateInfoAct.show(this)
                }
            }
        }
    }

    /**
     * Detached here so candidate callbacks do not reach a paused screen.
     */
    override fun onPause() {
        Candidate.setCandidateListener(null)
        super.onPause()
    }

    /**
     * Back closes the whole application, not just this screen. Menu opens settings, and any other
     * key gets the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        var result = true
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> closeClick()
            KeyEvent.KEYCODE_MENU -> showSetting()
            else -> result = super.onKeyDown(keyCode, event)
        }
        return result
    }

    override fun onResume() {
        super.onResume()
        Candidate.setCandidateListener(this)
        // Runs on every resume, so changes made on the settings screen are reflected when the user
        // returns.
        initViews()
    }

    private fun initViews() {
        // The id and password fields are shown only in edit-before-start or candidate mode, and
        // only when available cars are not in use. okClick validates under the same condition.
        val needDriverId = Preferences.getEditDriverIdBeforeStart() ||
                Preferences.useDriverCandidate()
        val visibleDriverId = needDriverId && !AvailableCarStorage.getUseAvailableCars()

        if (visibleDriverId) {
            idEdit.setText(Preferences.getLogin())
        }

        idText.visibility = if (visibleDriverId) View.VISIBLE else View.GONE
        idEdit.visibility = if (visibleDriverId) View.VISIBLE else View.GONE
        passwordEdit.visibility =
            if (visibleDriverId) View.VISIBLE else View.GONE
        val textEllips = findViewById<TextView>(R.id.textTop)
        textEllips.text = textEllips.text.toString().replace("…", "")
        val textAuth = Core.getString(R.string.s_authorization)
        // The title becomes the authorization string with any ellipsis character removed,
        // replacing the text edited just above.
        setTextInTextView(R.id.textTop, textAuth.toString().replace("…", ""))

        // The car id field is hidden on the candidate auth screen. A stored id of "0" is shown as
        // an empty field.
        val visibleCarId =
            Preferences.getEditCarIdBeforeStart() && !Preferences.showDriverCandidateAuth()
        if (visibleCarId) {
            val carId = Preferences.getCarId()
            idCarEdit.setText(if (carId == "0") "" else carId)
        }

        idCarText.visibility = if (visibleCarId) View.VISIBLE else View.GONE
        idCarEdit.visibility = if (visibleCarId) View.VISIBLE else View.GONE

        buttonOk.setOnClickListener {
            okClick()
        }
        findViewById<View>(R.id.button_close).setOnClickListener {
            closeClick()
        }
        findViewById<View>(R.id.button_settings).setOnClickListener {
            showSetting()
        }
        findViewById<View>(R.id.button_confpolicy).setOnClickListener {
            Core.openUri(this, Core.getString(R.string.privacy_policy))
        }
        setViewVisibility(
            R.id.button_contract_offer, Preferences.useDriverCandidate()
                    && getString(R.string.candidate_contract_offer).isNotEmpty()
        )

        // Resets the button on every resume, because code 6 in onResult may have replaced its
        // label and click action.
        setViewVisibility(buttonNewDriver, false)
        buttonNewDriver.visibility = View.GONE
        buttonNewDriver.text = getString(R.string.registration)
        if (Preferences.useDriverCandidate()) {
            // cандидат в водители
            buttonNewDriver.setOnClickListener {
                if (timerCheckCandidateStatus.isLaunched()) {
                    timerCheckCandidateStatus.stop()
                }
                ConditionOfAdmissionAct.show(this)
            }
            findViewById<View>(R.id.button_contract_offer).setOnClickListener {
                Core.openUri(this, Core.getString(R.string.candidate_contract_offer))
            }

            candidateState = Candidate.loadCandidateState()

            // On the candidate auth screen the title invites login or registration unless the
            // candidate is already confirmed.
            if (Preferences.showDriverCandidateAuth()) {
                candidateState = Candidate.loadCandidateState()
                if (candidateState != CandidateState.CONFIRMED.state) {
                    setTextInTextView(R.id.textTop, getString(R.string.auth_or_registry))
                }
                findViewById<Button>(R.id.button_taxi_phone).setOnClickListener {
                    Core.call(Candidate.taxiPhone)
                }

                updateTaxiPhoneVisibility(Candidate.taxiPhone)
                processCandidate()

            } else if ((candidateState == CandidateState.CONFIRMED.state ||
                candidateState == CandidateState.STOPPED.state) &&
                Candidate.getCandidate().password.isNotEmpty() &&
                Candidate.getCandidate()
                    .driverId == Preferences.getLogin()
            ) {
                passwordEdit.setText(Candidate.getCandidate().password)
                Preferences.setPassword(Candidate.getCandidate().password, true)
            }
        }

        // Settings stay reachable only when the candidate auth screen is not shown.
        setViewVisibility(
            R.id.button_settings, !Preferences.showDriverCandidateAuth()
        )

    }

    /**
     * Active states are those that are non-empty, not ERROR and not rejected. NEW shows the
     * waiting text and asks the server. CONFIRMED copies the candidate's id and password into
     * Preferences and into the fields, and other active states change nothing. Otherwise a
     * rejected candidate gets the registration button if already shown, or another server request
     * if not. An empty or ERROR state offers registration, and ERROR is cleared to "".
     */
    private fun processCandidate() {
        if (candidateState.isNotEmpty() &&
            candidateState != CandidateState.ERROR.state && !Candidate.isRejectedCandidate
        ) {
            if (candidateState == CandidateState.NEW.state) {
                buttonNewDriver.visibility = View.GONE
                textWaiting.visibility = View.VISIBLE
                Candidate.getCandidateInfo()
            } else if (candidateState == CandidateState.CONFIRMED.state) {
                buttonNewDriver.visibility = View.GONE
                textWaiting.visibility = View.GONE
                Preferences.setLogin(Candidate.getCandidate()
                    .driverId)

                Preferences.setPassword(Candidate.getCandidate()
                    .password, true)

                findViewById<EditText>(R.id.edit_id).setText(Candidate.getCandidate()
                        .driverId)
                findViewById<EditText>(R.id.edit_password).setText(Candidate.getCandidate()
                        .password)

                if (candidateStateChanged) {
                    // Cleared first so the confirmation toast appears once per change.
                    candidateStateChanged = false
                    showToastNewMessage(getString(R.string.candidate_confirmed))
                }
            }

        } else {
            if (Candidate.isRejectedCandidate) {
                if (isShowingRejectedCandidate) {
                    buttonNewDriver.visibility = View.VISIBLE
                    textWaiting.visibility = View.GONE
                } else {
                    Candidate.getCandidateInfo()
                }
            }

            if (candidateState.isEmpty() || candidateState == CandidateState.ERROR.state) {
                if (candidateState == CandidateState.ERROR.state) {
                    candidateState = ""
                }
                buttonNewDriver.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Validates, saves the entered credentials, then starts the attempt. Each failed check shows a
     * warning and leaves the saved values untouched.
     */
    private fun okClick() {
        // The id and password are required under the same condition that makes their fields
        // visible in initViews.
        if ((Preferences.getEditDriverIdBeforeStart() || Preferences.useDriverCandidate())
            && !AvailableCarStorage.getUseAvailableCars()
            && (idEdit == null || passwordEdit == null || idEdit.text.toString() == ""
                    || passwordEdit.text.toString() == "")
        ) {
            showCustomToastLong(
                getString(R.string.warn_not_param),
                0
            )
            return
        }

        // The car id is asked and saved under the same condition that shows its field in initViews.
        val askCarId = Preferences.getEditCarIdBeforeStart() && !Preferences.showDriverCandidateAuth()
        if (askCarId && (idCarEdit == null || idCarEdit.text.toString() == "")) {
            showCustomToastLong(
                getString(R.string.warn_not_param),
                0
            )
            return
        }


        // Must be read before setLogin below overwrites it: an empty saved login marks this as the
        // first authorized launch.
        val prevLogin = Preferences.getLogin()
        if (prevLogin.isEmpty()) {
            Core.setFirstAuthLaunch(true)
        } else {
            Core.setFirstAuthLaunch(false)
        }
        if ((Preferences.getEditDriverIdBeforeStart() || Preferences.useDriverCandidate())
            && !AvailableCarStorage.getUseAvailableCars()) {
            Preferences.setLogin(idEdit.text.toString())
            var prevPassword = ""
            if (Preferences.useDriverCandidate()) {
                prevPassword = Candidate.getCandidate().password
                // Polling stops so candidate updates do not run during the login attempt.
                if (timerCheckCandidateStatus.isLaunched()) {
                    timerCheckCandidateStatus.stop()
                }
            }
            // The second argument is true only when the typed password equals the candidate's
            // stored one. Outside candidate mode prevPassword stays "", and the check above
            // rejects an empty password, so it is false there.
            Preferences.setPassword(passwordEdit.text.toString(),
                    passwordEdit.text.toString() == prevPassword
            )
        }

        if (askCarId) {
            Preferences.setCarId(idCarEdit.text.toString())
        }
        Preferences.connect()
        // startProgress disables OK, which is what lets renderResultAuthorization and
        // renderDisconnectTM react to this attempt.
        tryAuth = true
        startProgress()

        Core.startService()
    }

    /**
     * The disabled OK button marks an attempt in flight, and the settings button is locked with
     * it.
     */
    private fun startProgress() {
        buttonOk.isEnabled = false
        buttonSettings.isEnabled = false
        progressAuthorization.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE, unlike GONE, keeps the bar's space in the layout, so the screen does not shift.
     */
    private fun stopProgress() {
        buttonOk.isEnabled = true
        buttonSettings.isEnabled = true
        progressAuthorization.visibility = View.INVISIBLE
    }

    private fun closeClick() {
        // Finishes this screen, then asks Core to close the application with code 0.
        finish()
        Core.closeApplication(0)
    }

    private fun showSetting() = RouterMediatorImpl.navigateToPreferencesMain(this)

    /**
     * Looks the view up by id and delegates, so a missing id is simply ignored.
     */
    protected fun setViewVisibility(id: Int, visibility: Boolean) {
        setViewVisibility(findViewById<View>(id), visibility)
    }

    /**
     * Ignores ids that are missing or not a TextView.
     */
    protected fun setTextInTextView(id: Int, text: CharSequence) {
        val view = findViewById<View>(id)
        if (view is TextView) view.text = text
    }

    /**
     * true maps to VISIBLE and false to GONE, so a hidden view takes up no space.
     */
    protected fun setViewVisibility(view: View?, visibility: Boolean) {
        if (view != null) {
            view.visibility = if (visibility) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        // Disposing stops the event callbacks, and stopping the timer prevents ticks from touching
        // this screen after it is destroyed.
        compositeDisposable.dispose()
        if (timerCheckCandidateStatus.isLaunched()) {
            timerCheckCandidateStatus.stop()
        }
        super.onDestroy()
    }

    /**
     * Shows a long toast at the top of the screen, inflated from its own layout, with a fixed "new
     * message" caption above the given text.
     */
    private fun showToastNewMessage(text: String) {

        val toast = Toast(this)
        val inflater = layoutInflater
        val layout = inflater!!.inflate(
            R.layout.toast_new_message, findViewById<ViewGroup>(R.id.toast_layout_root)
        )
        val tvCaption: TextView = layout.findViewById(R.id.tv_caption)
        tvCaption.setText(R.string.s_new_message)
        val tvText: TextView = layout.findViewById(R.id.tv_text)
        tvText.text = text

        toast.view = layout
        toast.duration = Toast.LENGTH_LONG
        toast.setGravity(Gravity.TOP, 0, 0)
        toast.show()
    }

    /**
     * REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one, and
     * the extra asks it to check location.
     */
    private fun showMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("NEED_CHECK_LOCATION", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
    }

    /**
     * Success always opens the main screen and closes this one. A failure counts only while OK is
     * disabled, so a result that arrives with no attempt in flight, or after a disconnect already
     * ended the attempt, is dropped.
     */
    private fun renderResultAuthorization(successAuthorization: Boolean, isWrongVersion: Boolean) {
        if (successAuthorization) {
            showMainActivity()
            finish()
        } else {
            if (buttonOk.isEnabled) {
                return
            }

            stopProgress()
            // A version the server refuses: its own notice says so (observeCustomToastMessage).
            if (!isWrongVersion) {
                showCustomToastLong(getString(R.string.login_or_pass_incorrect), 0)
            }
        }
    }

    /**
     * Ends a pending attempt when the connection closes. Whichever of this or a failed result
     * arrives first re-enables OK, and the later one is then ignored.
     */
    private fun renderDisconnectTM() {
        if (buttonOk.isEnabled) {
            return
        }

        stopProgress()
        showCustomToastLong(getString(R.string.server_is_not_responding), 0)
    }
}
