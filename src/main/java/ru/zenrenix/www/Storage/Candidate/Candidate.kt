package ru.zenrenix.www.Storage.Candidate

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.Storage.Photo.PhotoStorage
import ru.zenrenix.www.Storage.Photo.PhotoTaskList
import ru.zenrenix.www.interfaces.ResultListener
import ru.zenrenix.www.ui.ConditionOfAdmissionAct
import ru.zenrenix.www.utils.Utils
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The driver candidate: the request the app fills in and sends to the dispatch server, the taxi
 * park's settings for it, and its state on the server. The candidate has no login, so each
 * request goes through Network.sendCandidateRequest. The request is kept in a file between runs.
 *
 * The listener hears of each state read back, on the main thread: 1 confirmed, 2 new (waiting
 * for the park), 3 rejected, 4 another state, 5 deleted on the server, 6 new with its photos
 * not sent yet.
 */
object Candidate {

    private const val FILE_NAME = "Candidate.dat"

    private val gson = Gson()

    private val mainHandler = Handler(Looper.getMainLooper())

    @get:JvmName("currentCandidate")
    var candidate: DriverCandidate = (Utils.loadFileBySerializable(FILE_NAME) as? DriverCandidate) ?: DriverCandidate()
        private set

    var candidateAttrs = CandidateAttrs()
        private set

    var candidateDates = CandidateDates()
        private set

    private var settings = TaxiSettings()

    var taxiPhone: String = ""
        private set

    var carColors: CarColors? = null
        private set

    /** The attribute lists of the taxi park; null until the settings arrive. */
    var driverAttrs: ArrayList<Attribute>? = null
        private set
    var carAttrs: ArrayList<Attribute>? = null
        private set
    var taxiPhotoViews: ArrayList<Attribute>? = null
        private set

    /** The candidate as the server last reported it; null until it does. */
    private var candidateFromTM: DriverCandidate? = null

    private var candidateListener: ResultListener? = null

    private var referralCodeHandler: Handler? = null

    /** The screen waiting for the settings. */
    var conditionAct: ConditionOfAdmissionAct? = null

    private val photoViewBehavior = BehaviorSubject.createDefault(false)
    private val afterSendPhotoPublish = PublishSubject.create<CandidatePhoto>()
    private val afterCreateCandidatePublish = PublishSubject.create<CandidateState>()

    /** True once the taxi park's photo views have arrived. */
    val photoViewSubject: Observable<Boolean> = photoViewBehavior
    val afterSendPhotoSubject: Observable<CandidatePhoto> = afterSendPhotoPublish
    val afterCreateCandidateSubject: Observable<CandidateState> = afterCreateCandidatePublish

    /** The request as JSON, its keys in the order of DriverCandidate's fields. */
    val jsonDriver: JsonObject?
        get() = gson.toJsonTree(candidate).asJsonObject

    val isCandidateCreated: Boolean
        get() = candidate.id > 0

    val isRejectedCandidate: Boolean
        get() = candidate.state == CandidateState.REJECTED.state

    fun getCandidate(): DriverCandidate = candidate

    fun taxiSettings(): TaxiSettings = settings

    fun isErrorCandidateState(): Boolean =
        candidate.state == CandidateState.ERROR.state || candidate.state == CandidateState.FAIL.state

    fun photoViewsSize(): Int = taxiPhotoViews?.size ?: 0

    fun getCandidateFromTM(): DriverCandidate? = candidateFromTM

    fun loadCandidateState(): String = candidate.state

    fun saveCandidateInfo(driverCandidate: DriverCandidate) {
        candidate = driverCandidate
        Utils.saveFileBySerializable(FILE_NAME, driverCandidate)
    }

    fun setCandidateListener(listener: ResultListener?) {
        candidateListener = listener
    }

    fun setReferralCodeHandler(handler: Handler) {
        referralCodeHandler = handler
    }

    /** Starts a new request in place of the one sent before. */
    fun reCreateCandidate() {
        candidateAttrs = CandidateAttrs()
        candidateDates = CandidateDates()
        candidateFromTM = null
        Preferences.setCandidatePhotoSended(false)
        saveCandidateInfo(DriverCandidate())
    }

    fun getSettingsFromServer() {
        Network.getInstance().sendCandidateRequest(Network.Head.CANDIDATE_SETTINGS, ByteArray(0)) { reply ->
            if (reply != null) {
                receiveSettings(JsonParser.parseString(text(reply)).asJsonObject)
            }
            mainHandler.post {
                conditionAct?.stopProgressBar()
                conditionAct = null
            }
        }
    }

    private fun receiveSettings(json: JsonObject) {
        settings = gson.fromJson(json, TaxiSettings::class.java)
        taxiPhone = json.get("taxi_phone")?.asString ?: ""
        carColors = CarColors(gson.fromJson(json.get("car_colors"), Array<String>::class.java) ?: arrayOf())
        val attributes = gson.fromJson(json.get("attributes"), Array<Attribute>::class.java) ?: arrayOf()
        driverAttrs = ArrayList(attributes.filter { it.attrType == "driver_attributes" })
        carAttrs = ArrayList(attributes.filter { it.attrType == "car_attributes" })
        taxiPhotoViews = ArrayList(attributes.filter { it.attrType == "photo_views" })
        photoViewBehavior.onNext(true)
    }

    /** Sends the request with the attributes picked; the server answers its id and state. */
    fun createCandidate() {
        val json = jsonDriver!!
        val attributes = ArrayList<Attribute>()
        candidateAttrs.driverAttrs?.data?.let { attributes.addAll(it) }
        candidateAttrs.carAttrs?.data?.let { attributes.addAll(it) }
        json.add("attributes", gson.toJsonTree(attributes))
        Network.getInstance().sendCandidateRequest(Network.Head.CANDIDATE_CREATE, string(json.toString())) { reply ->
            var state = CandidateState.FAIL
            if (reply != null) {
                candidate.id = Utils.ByteaToInt(reply, 0)
                candidate.state = text(reply.copyOfRange(4, reply.size))
                saveCandidateInfo(candidate)
                state = CandidateState.of(candidate.state)
            }
            afterCreateCandidatePublish.onNext(state)
        }
    }

    /** Asks the server for the state of the request; the answer goes to the listener. */
    fun getCandidateInfo() {
        Network.getInstance().sendCandidateRequest(Network.Head.CANDIDATE_INFO, packet(4).putInt(candidate.id).array()) { reply ->
            if (reply != null) {
                receiveCandidateInfo(JsonParser.parseString(text(reply)).asJsonObject)
            }
        }
    }

    private fun receiveCandidateInfo(json: JsonObject) {
        val received = gson.fromJson(json, DriverCandidate::class.java)
        taxiPhone = json.get("taxi_phone")?.asString ?: taxiPhone
        candidate.state = received.state
        candidate.isDeleted = received.isDeleted
        candidate.rejectionReason = received.rejectionReason
        candidate.driverId = received.driverId
        candidate.password = received.password
        saveCandidateInfo(candidate)
        candidateFromTM = candidate
        val resultCode = when {
            candidate.isDeleted == "true" -> 5
            candidate.state == CandidateState.CONFIRMED.state -> 1
            candidate.state == CandidateState.REJECTED.state -> 3
            candidate.state == CandidateState.NEW.state ->
                if (photoViewsSize() > 0 && !Preferences.isCandidatePhotoSended()) 6 else 2
            else -> 4
        }
        mainHandler.post { candidateListener?.onResult(resultCode, candidate) }
    }

    /** Asks whether a driver of the park has this referral code; the handler hears the answer. */
    fun checkReferralCode(code: String) {
        Network.getInstance().sendCandidateRequest(Network.Head.CANDIDATE_REFERRAL_CODE, string(code)) { reply ->
            candidate.isCorrectReferralCode = reply != null && reply[0].toInt() == 1
            referralCodeHandler?.sendEmptyMessage(0)
        }
    }

    /**
     * Sends the photos taken, one a request; noErrors false: the photos that failed before are
     * sent again too. Each answer goes to afterSendPhotoSubject with the count of photos sent.
     */
    fun sendPhoto(noErrors: Boolean) {
        val tasks = candidateAttrs.photoTasks ?: return
        if (!noErrors) {
            tasks.filter { it.isException }.forEach { it.setNeedSend() }
        }
        sendNextPhoto(tasks)
    }

    private fun sendNextPhoto(tasks: PhotoTaskList) {
        val sent = tasks.count { it.isWaitingConfirm }
        val task = tasks.firstOrNull { it.isNeedSend }
        if (task == null) {
            // Saved here too, as the screen that also saves it may be gone by now.
            Preferences.setCandidatePhotoSended(true)
            afterSendPhotoPublish.onNext(CandidatePhoto(sent, SendingPhotoState.AllPhotoSended))
            return
        }
        val photo = try {
            PhotoStorage.getInstance().candidatePhotos
        } catch (e: NullPointerException) {
            task.setException()
            afterSendPhotoPublish.onNext(CandidatePhoto(sent, SendingPhotoState.Error))
            return
        }
        val body = packet(12 + photo.size).putInt(candidate.id).putInt(task.id).putInt(photo.size).put(photo)
        Network.getInstance().sendCandidateRequest(Network.Head.CANDIDATE_PHOTO, body.array()) { reply ->
            if (reply != null && reply[0].toInt() == 1) {
                task.setWaitingConfirm()
                if (tasks.any { it.isNeedSend }) {
                    afterSendPhotoPublish.onNext(CandidatePhoto(sent + 1, SendingPhotoState.Sended))
                }
                sendNextPhoto(tasks)
            } else {
                task.setException()
                afterSendPhotoPublish.onNext(CandidatePhoto(sent, SendingPhotoState.Error))
            }
        }
    }

    private fun packet(size: Int): ByteBuffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

    /** A string of a packet: its length (int) and its UTF-8 bytes. */
    private fun string(text: String): ByteArray {
        val bytes = text.toByteArray(Charsets.UTF_8)
        return packet(4 + bytes.size).putInt(bytes.size).put(bytes).array()
    }

    private fun text(body: ByteArray): String = Utils.ByteaToString(body, 4, Utils.ByteaToInt(body, 0), "UTF-8")
}
