/*
 * Runs the candidate registration screen, in which a nav host switches between a worksheet step
 * and a photo report step, and the Next button is enabled only when required fields, attribute
 * groups and ready photos allow it. Two Rx subscriptions to Candidate subjects are created with
 * the activity and disposed in onDestroy. They deliver the outcome of creating the candidate and
 * of sending each photo on the main thread. startProgressBar shows a progress overlay and blocks
 * touches, and the handlers update that overlay, lift the block, and then either move to the photo
 * step or finish. Candidate data is read from the shared Candidate object rather than held here.
 */
package ru.zenrenix.www.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.zenrenix.www.Core
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Candidate.Attribute
import ru.zenrenix.www.Storage.Candidate.Candidate
import ru.zenrenix.www.Storage.Candidate.CandidatePhoto
import ru.zenrenix.www.Storage.Candidate.CandidateState
import ru.zenrenix.www.Storage.Candidate.Data
import ru.zenrenix.www.Storage.Candidate.DriverCandidate
import ru.zenrenix.www.Storage.Candidate.carFields
import ru.zenrenix.www.Storage.Candidate.driverFields
import ru.zenrenix.www.Storage.Candidate.SendingPhotoState
import ru.zenrenix.www.Storage.Photo.PhotoTaskList
import ru.zenrenix.www.core.presentation.context.ContextLocaleWrapper
import ru.zenrenix.www.core.presentation.extensions.safeNavigate
import ru.zenrenix.www.ui.fragments.CandidateDriverFragment
import ru.zenrenix.www.ui.fragments.CandidatePhotoFragment

class CandidateInfoAct : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun show(context: Context) : Boolean {
            // Returns false instead of throwing when no activity matches the intent, so true only
            // means startActivity returned normally.
            return try {
                val intent = Intent(context, CandidateInfoAct::class.java)
                context.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
    }

    // From the nav host itself: its view holds no controller yet while onCreate runs.
    private val navController: NavController by lazy { (supportFragmentManager.findFragmentById(R.id.nav_candidate_fragment) as NavHostFragment).navController }
    /**
     * photoFragment uses this to reach the nav host's child fragments.
     */
    private val myFragmentManager: FragmentManager by lazy { supportFragmentManager }
    private val driverFragment: CandidateDriverFragment by lazy { CandidateDriverFragment() }

    /**
     * These lazy lookups resolve on first access, which must come after setContentView in
     * onCreate, or findViewById finds nothing.
     */
    private val btnNext by lazy { findViewById<Button>(R.id.btnNext) }
    private val textRejected by lazy { findViewById<TextView>(R.id.textRejected) }
    private val imageViewBack by lazy { findViewById<ImageView>(R.id.imageViewBack) }
    private val textTop by lazy { findViewById<TextView>(R.id.textTop) }
    private val scrollFragment by lazy { findViewById<NestedScrollView>(R.id.scrollFragment) }
    private val layoutAttributes by lazy { findViewById<ViewGroup>(R.id.layoutAttributes) }
    private val recyclerPhotoView by lazy { findViewById<RecyclerView>(R.id.recyclerPhotoView) }

    /**
     * These are assigned only in startProgressBar, so until it runs the handlers' safe calls on
     * them do nothing.
     */
    private var waitingForSendCandidateInfo: ProgressBar? = null
    private var waitingForSendPhotoText: TextView? = null
    private var progressLayout: ConstraintLayout? = null

    /**
     * These tags choose which group fieldsAreFilled and attrsAreFilled check.
     */
    val TAG_DRIVER_INFO = "TAG_DRIVER_INFO"
    val TAG_CAR_INFO = "TAG_CAR_INFO"
    private val TAG_WORKSHEET = "TAG_WORKSHEET"
    private val TAG_PHOTO = "TAG_PHOTO"

    private var currentTag = ""

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme and night mode are set before super.onCreate and setContentView so that the
        // first inflation already uses them.
        setTheme(Preferences.getTheme())
        delegate.localNightMode = Preferences.getThemeMode()
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.hide()

        setContentView(R.layout.activity_candidate_info)

        // init runs last because it reads the lazy views and navigates, and both need the inflated
        // layout.
        init()
    }

    override fun onDestroy() {
        // Disposing stops late create or photo events from touching this activity's views after
        // destruction.
        sendPhotoCandidateObserver.dispose()
        createCandidateObserver.dispose()
        super.onDestroy()
    }


    private fun putPhotoInfo() {
        navController.navigate(R.id.fragment_photoreport)
    }

    private fun putWorksheetInfo() {
        navController.navigate(R.id.fragment_worksheet)
        // Moving to the worksheet re-evaluates the button, so it reflects the current fields and
        // photos.
        checkEnabledNextButton()
    }

    /**
     * Required fields or attributes missing means disabled. With photo views present on a created,
     * not rejected candidate, the button is enabled only when every view has a ready task. For
     * example, with 3 views and 2 ready tasks it stays disabled, and with 3 ready tasks it is
     * enabled. Otherwise the button is enabled.
     */
    fun checkEnabledNextButton() {
        if (!fieldsAreFilled(TAG_DRIVER_INFO) || !fieldsAreFilled(TAG_CAR_INFO) || !attrsAreFilled(TAG_DRIVER_INFO) || !attrsAreFilled(TAG_CAR_INFO)) {
            btnNext.isEnabled = false
        } else if (Candidate.photoViewsSize() > 0) {
            if (Candidate.isCandidateCreated && !Candidate.isRejectedCandidate) {
                btnNext.isEnabled = false
                // A missing task list returns early, which leaves the button disabled.
                val photoTasks: PhotoTaskList = Candidate.candidateAttrs.photoTasks ?: return
                btnNext.isEnabled = photoTasks.getReadyPhotoCount() == Candidate.photoViewsSize()
            } else {
                btnNext.isEnabled = true
            }
        } else {
            btnNext.isEnabled = true
        }
    }

    /**
     * Property initializers run at construction, so the subscription exists before onCreate. Its
     * events are observed on the main thread so the handler may touch views.
     */
    var sendPhotoCandidateObserver : Disposable =
        Candidate.afterSendPhotoSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { photo -> handleSendPhotoCandidate(photo) }


    var createCandidateObserver : Disposable =
        Candidate.afterCreateCandidateSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state -> handleCreateCandidateState(state) }


    /**
     * NEW completes the progress and, when photo views exist, moves to the photo report with a
     * Send button, or else finishes. FAIL and Unknown hide the overlay and re-enable the button
     * for a retry. Any other value, null included, finishes.
     */
    private fun handleCreateCandidateState(state: CandidateState?) {
        when (state) {
            CandidateState.NEW -> {
                waitingForSendCandidateInfo?.progress = 100
                progressLayout?.visibility = View.GONE
                if (Candidate.photoViewsSize() > 0) {
                    navController.safeNavigate(R.id.action_fragment_worksheet_to_fragment_photoreport)
                    btnNext.isEnabled = true
                    btnNext.text = Core.getString(R.string.btn_send)
                } else {
                    super.finish()
                }
            }

            CandidateState.FAIL, CandidateState.Unknown -> {
                waitingForSendCandidateInfo?.visibility = View.GONE
                progressLayout?.visibility = View.GONE
                btnNext.isEnabled = true
                btnNext.text = Core.getString(R.string.btn_send)
            }

            else -> {
                waitingForSendCandidateInfo?.visibility = View.GONE
                super.finish()
            }
        }
        // The touch block set by startProgressBar is lifted on every branch, including those that
        // finish.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }


    private fun handleSendPhotoCandidate(photo: CandidatePhoto) {
        // The !! throws when a photo arrives without a state.
        when(photo.state!!) {
            SendingPhotoState.Sended, SendingPhotoState.AllPhotoSended -> {
                // AllPhotoSended records completion in Preferences and closes the screen. A plain
                // Sended only advances the counter.
                if (photo.state == SendingPhotoState.AllPhotoSended) {
                    Preferences.setCandidatePhotoSended(true)
                    waitingForSendCandidateInfo?.progress = 100
                    Core.showToast(R.string.s_photo_sended)
                    progressLayout?.visibility = View.GONE
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    super.finish()
                } else if ((Candidate.candidateAttrs.photoTasks?.size ?: 0) > 0) {
                    (photoFragment() as? CandidatePhotoFragment)?.adapter?.notifyDataSetChanged()
                    // For example, photo number 2 of 5 tasks shows "(2/5)" and sets the progress
                    // to 2*100/5 = 40.
                    waitingForSendPhotoText?.text = "${Core.getString(R.string.s_photo_is_sending)} (${photo.number}/${Candidate.candidateAttrs.photoTasks!!.size})"
                    waitingForSendCandidateInfo?.progress = photo.number * 100 / Candidate.candidateAttrs.photoTasks!!.size
                }
            }
            else -> {
                // Any other state is treated as a failed send: the overlay is hidden, input is
                // unblocked, and the button is re-enabled so the user can retry.
                progressLayout?.visibility = View.GONE
                btnNext.isEnabled = true
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                Core.showToast(R.string.s_photo_sended_fail)
                // Expects the photo fragment in the nav host; the cast throws if it is absent.
                val fragmentPhotoreport: CandidatePhotoFragment = photoFragment() as CandidatePhotoFragment
                fragmentPhotoreport.adapter.notifyDataSetChanged()
                // Passes the failing photo's number so the fragment can mark it.
                fragmentPhotoreport.setExceptionPhotos(photo.number)
            }
        }
    }


    /** The step the nav host shows: the photo report while photos are sent. */
    private fun photoFragment() = myFragmentManager.findFragmentById(R.id.nav_candidate_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

    /**
     * Opens on the photo report only for a NEW, not deleted candidate that has photo views, and
     * opens on the worksheet in every other case.
     */
    fun init() {
        btnNext.isEnabled = false
        if (Candidate.candidate.state == CandidateState.NEW.state && Candidate.photoViewsSize() > 0 && Candidate.candidate.isDeleted != "true") {
            putPhotoInfo()
        } else {
            putWorksheetInfo()
        }
        // The worksheet path already checked the button, so this call matters for the photo path.
        // There the button stays disabled unless the state is empty or the candidate was rejected.
        if (Candidate.candidate.state.isEmpty() || Candidate.isRejectedCandidate) {
            checkEnabledNextButton()
        }
        // The rejection text shows for any candidate that has a state, unless the same photo-step
        // condition used above holds.
        textRejected.visibility = if (Candidate.candidate.state.isNotEmpty() && !(Candidate.candidate.state == CandidateState.NEW.state && Candidate.photoViewsSize() > 0 && Candidate.candidate.isDeleted != "true")) View.VISIBLE else View.GONE
        textRejected.text = Candidate.candidate.rejectionReason
    }

    fun scrollToDriverAttributes() {
        // post defers the scroll until after layout, when layoutAttributes.top has its measured
        // value.
        scrollFragment.post({
            scrollFragment.scrollTo(0, layoutAttributes.top)
        })
    }

    // The position of a key in the driver JSON is used as the index of the matching DriverCandidate field.
    fun fieldsAreFilled(type: String): Boolean {
        // Only required fields that also appear as keys in jsonDriver are checked. The method
        // returns false at the first empty value, and returns true when nothing required is empty.
        if (type == TAG_DRIVER_INFO) {
            for (driverField in driverFields) {
                // With no driver JSON every field is skipped, so the result is true.
                val jsonObject: JsonObject = Candidate.jsonDriver ?: continue
                val jsonKeySet: Set<String> = jsonObject.keySet()
                var i = 0
                for (key in jsonKeySet) {
                    if (key == driverField) {
                        if (Candidate.taxiSettings().candidateRequiredFields!!.contains(driverField)) {
                            val field = DriverCandidate::class.java.declaredFields[i]
                            // Accessibility is switched on only around the read so that private
                            // fields of DriverCandidate can be read by reflection.
                            field.isAccessible = true
                            val value = field[Candidate.candidate].toString()
                            field.isAccessible = false
                            if (value.isEmpty()) {
                                return false
                            }
                        }
                    }
                    i++
                }
            }
        } else if (type == TAG_CAR_INFO) {
            // The car branch follows the same steps with the carFields list, also walking
            // jsonDriver's keys.
            for (carField in carFields) {
                val jsonObject: JsonObject = Candidate.jsonDriver ?: continue
                val jsonKeySet: Set<String> = jsonObject.keySet()
                var i = 0
                for (key in jsonKeySet) {
                    if (key == carField) {
                        if (Candidate.taxiSettings().candidateRequiredFields!!.contains(carField)) {
                            val field = DriverCandidate::class.java.declaredFields[i]
                            field.isAccessible = true
                            val value = field[Candidate.candidate].toString()
                            field.isAccessible = false
                            if (value.isEmpty()) {
                                return false
                            }
                        }
                    }
                    i++
                }
            }
        }
        return true
    }

    /**
     * A required attribute group counts as filled once its data is non-null, so an empty list
     * passes. A group that is not required always passes.
     */
    fun attrsAreFilled(type: String): Boolean {
        if (type == TAG_DRIVER_INFO) {
            // The !! throws when the settings carry no required-field list.
            if (Candidate.taxiSettings().candidateRequiredFields!!.contains("driver_attributes")) {
                val driverAttrs: Data<ArrayList<Attribute>>? = Candidate.candidateAttrs.driverAttrs
                if (driverAttrs?.data == null) {
                    return false
                }
            }
        } else if (type == TAG_CAR_INFO) {
            if (Candidate.taxiSettings().candidateRequiredFields!!.contains("car_attributes")) {
                val carAttrs: Data<ArrayList<Attribute>>? = Candidate.candidateAttrs.carAttrs
                if (carAttrs?.data == null) {
                    return false
                }
            }
        }
        return true
    }


    /**
     * With withCounter, progressVal is a photo count scaled against the task list. Without it,
     * progressVal is used as a percentage directly.
     */
    fun startProgressBar(progressVal: Int, withCounter: Boolean) {
        waitingForSendCandidateInfo = findViewById<ProgressBar>(R.id.progressBar)
        waitingForSendPhotoText = findViewById<TextView>(R.id.textProgress)
        progressLayout = findViewById<ConstraintLayout>(R.id.layoutProgress)
        waitingForSendCandidateInfo?.visibility = View.VISIBLE
        progressLayout?.visibility = View.VISIBLE
        if (withCounter) {
            // Integer division truncates, so 1 of 3 tasks gives 33. The !! throws when there is no
            // task list.
            waitingForSendCandidateInfo?.progress = progressVal * 100 / Candidate.candidateAttrs.photoTasks!!.size
            waitingForSendPhotoText?.text =Core.getString(R.string.s_photo_is_sending) +
                                            " ($progressVal/${Candidate.candidateAttrs.photoTasks!!.size})"
        } else {
            waitingForSendCandidateInfo?.progress = progressVal
        }
        // FLAG_NOT_TOUCHABLE blocks all touches until one of the handlers clears it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
