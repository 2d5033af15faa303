/*
 * Collects a taxi-driver candidate's personal data on one registration step and writes it into the
 * shared `Candidate` state before moving on to the car step. `onViewCreated` binds the views and
 * calls `init`, which shows only the fields named in `taxiSettings().candidateRequiredFields`,
 * sets up the spinners and phone mask, prefills from `candidate`, and rebinds the host activity's
 * Next and back controls. On Next, `confirmInput` validates the form and `fillDriverInfo` copies
 * the values back. The referral-code check is asynchronous: `confirmInput` returns false at first,
 * and a `Handler` calls `onNextButtonClick` again once the result arrives. The chosen dates are
 * held as unix times in the companion object, so they outlive this fragment instance, and
 * `onPause` saves the form so it can be restored later.
 */
package ru.zenrenix.www.ui.fragments

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.zenrenix.www.Core
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Candidate.Candidate
import ru.zenrenix.www.Storage.Candidate.Candidate.candidate
import ru.zenrenix.www.Storage.Candidate.Candidate.candidateAttrs
import ru.zenrenix.www.Storage.Candidate.Candidate.candidateDates
import ru.zenrenix.www.Storage.Candidate.Candidate.driverAttrs
import ru.zenrenix.www.Storage.Candidate.Candidate.setReferralCodeHandler
import ru.zenrenix.www.Storage.Candidate.Candidate.taxiSettings
import ru.zenrenix.www.Storage.Candidate.Data
import ru.zenrenix.www.Storage.Candidate.getLicenseTypeList
import ru.zenrenix.www.ui.CandidateInfoAct
import ru.zenrenix.www.utils.DialogMsg
import ru.zenrenix.www.utils.Logger
import ru.zenrenix.www.utils.Utils
import ru.zenrenix.www.view.CandidateAttributesList
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class CandidateDriverFragment : Fragment() {

    /**
     * Set to true only when the user chooses to proceed in the no-attributes dialog, so
     * `confirmInput` skips the attribute check. `init` resets it to false.
     */
    private var alowedToNext = false

    private lateinit var textLicense: TextView

    private lateinit var groupPassport: Group

    private lateinit var layoutAttributes: ViewGroup
    private lateinit var groupGender: Group
    private lateinit var btnMale: RadioButton
    private lateinit var btnFemale: RadioButton
    /**
     * Nullable alias of `driverAttrList`, assigned in `init`. The selection logic reads and writes
     * the selected attributes through this reference.
     */
    private var attrList: CandidateAttributesList? = null
    private lateinit var driverAttrList: CandidateAttributesList

    private lateinit var editFullname: EditText
    private lateinit var editBirthdate: TextView
    private lateinit var editPhone: EditText
    private lateinit var editAddress: EditText
    private lateinit var editPassCode: EditText
    private lateinit var editPassDate: TextView
    private lateinit var editLicenseDate: TextView
    private lateinit var editPassnumber: EditText
    private lateinit var editPassIssue: EditText
    private lateinit var editReferralCode: EditText
    private lateinit var editLicenseNumber: EditText
    private lateinit var spinnerCity: Spinner
    private lateinit var spinnerLicenseType: Spinner
    private lateinit var spinnerAttrs: Spinner

    /**
     * Text fields that `confirmInput` checks together for emptiness, in this order. `init` clears
     * and refills the list, so repeated `init` calls do not add duplicates.
     */
    private val lstTexts = ArrayList<EditText>()
    /**
     * Choices for the attribute spinner, loaded from resources only while the list is empty.
     * Position 0 shows the driver attribute list, and any other position hides and clears it.
     */
    private val attributesArr = ArrayList<String>()

    /**
     * Looked up lazily in the activity's nav host, on first navigation, so the fragment must be
     * attached to its activity by then.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(
            requireActivity(),
            R.id.nav_candidate_fragment
        )
    }

    /**
     * Points to `spinnerAttrs` once `init` runs. `setVisibleFields`, `confirmInput` and `onPause`
     * dereference it with `!!`, so they depend on that assignment.
     */
    var spinner : Spinner? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_candidate_driver, container, false)
    }

    /**
     * Every lateinit view must be bound before `init`, because `init` and the methods it calls
     * touch all of them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        spinnerAttrs = view.findViewById(R.id.spinner_attributes)
        editPhone = view.findViewById(R.id.editPhone)
        driverAttrList = view.findViewById(R.id.driverAttrList)
        btnMale = view.findViewById(R.id.btnMale)
        btnFemale = view.findViewById(R.id.btnFemale)
        editBirthdate = view.findViewById(R.id.editBirthdate)
        editPassDate = view.findViewById(R.id.editPassDate)
        editLicenseDate = view.findViewById(R.id.editLicenseDate)
        editAddress = view.findViewById(R.id.editAddress)
        editPassnumber = view.findViewById(R.id.editPassnumber)
        editPassIssue = view.findViewById(R.id.editPassIssue)
        editLicenseNumber = view.findViewById(R.id.editLicenseNumber)
        spinnerCity = view.findViewById(R.id.spinnerCity)
        spinnerLicenseType = view.findViewById(R.id.spinnerLicenseType)
        editFullname = view.findViewById(R.id.editFullname)
        editReferralCode = view.findViewById(R.id.editReferralCode)
        groupPassport = view.findViewById(R.id.groupPassport)
        editPassCode = view.findViewById(R.id.editPassCode)
        groupGender = view.findViewById(R.id.groupGender)
        textLicense = view.findViewById(R.id.textLicense)
        layoutAttributes = view.findViewById(R.id.layoutAttributes)

        init()
    }


    /**
     * Attaches the attribute listener in a runnable posted through a Handler on the current
     * thread's looper. This defers it to a later message-loop turn than the `setSelection` call in
     * `init`. `onPause` removes the listener again.
     */
    private fun setSpinnerListener() {
        Handler().postDelayed(
            Runnable {
                spinner!!.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                            // Selecting position 0 shows the list, scrolls the activity to it and
                            // records 0 as the saved choice. Any other position passes false,
                            // which clears both the widget's selection and the stored driver
                            // attributes.
                            updateDriverAttrList(position == 0)

                            if (position == 0) {
                                (activity as? CandidateInfoAct)?.scrollToDriverAttributes()
                                candidateAttrs.selectedDriverItemId = 0
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>) {}
                    }
            }, 1
        )
    }


    /**
     * Can be called more than once. It resets `alowedToNext` and rebuilds listeners, adapters and
     * `lstTexts`.
     */
    fun init() {
        alowedToNext = false

        // The spinner alias must be set before `setVisibleFields`, which changes its visibility
        // through `spinner!!`.
        spinner = spinnerAttrs
        setVisibleFields()

        // The mask text is placed in the field after the watcher is installed. This lets
        // `confirmInput` detect an untouched phone field by comparing it with the mask once both
        // are stripped of separators.
        if (Core.getString(R.string.phone_mask).isNotEmpty()) {
            setFormatWatcher(editPhone, Core.getString(R.string.phone_mask))
            editPhone.setText(Core.getString(R.string.phone_mask))
        }

        attrList = driverAttrList
        // Filled only the first time, so a repeated `init` does not append the same choices again.
        if (attributesArr.isEmpty()) attributesArr.addAll(resources.getStringArray(R.array.candidate_attribute_choices))

        context?.let {
            ArrayAdapter(it, android.R.layout.simple_spinner_item, attributesArr)
                .also { adapter ->
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                    spinner!!.adapter = adapter

                    // A stored choice of 0 or more is restored and the list is shown or hidden to
                    // match. The value -1, which `confirmInput` treats as "nothing chosen",
                    // selects the last entry instead: with three choices that is
                    // `setSelection(2)`.
                    if (candidateAttrs.selectedDriverItemId >= 0) {
                        spinner!!.setSelection(candidateAttrs.selectedDriverItemId)
                        updateDriverAttrList(candidateAttrs.selectedDriverItemId == 0)
                    } else {
                        spinner!!.setSelection(spinner!!.count - 1)
                    }

                    setSpinnerListener()
                }
        }

        // Prefills the views from `candidate` after `setVisibleFields`, so it can hide the
        // passport views that `setVisibleFields` just made visible.
        fillViewsFromCandidate()

        // The two radio buttons are made mutually exclusive by hand. If no gender is stored yet,
        // male is checked and saved to `candidate` right away.
        if (taxiSettings().candidateRequiredFields!!.contains("gender")) {
            btnMale.setOnClickListener { btnFemale.isChecked = false }
            btnFemale.setOnClickListener { btnMale.isChecked = false }

            if (candidate.gender.isEmpty()) {
                btnMale.isChecked = true
                candidate.gender = getGender(btnFemale.isChecked)
            }
        }

        // Date fields take input only from the picker. The tags set below decide which companion
        // field receives the picked unix time.
        editBirthdate.setOnClickListener { showDatePicker(editBirthdate) }
        editPassDate.setOnClickListener { showDatePicker(editPassDate) }
        editLicenseDate.setOnClickListener { showDatePicker(editLicenseDate) }

        lstTexts.clear()
        lstTexts.add(editAddress)
        lstTexts.add(editPassnumber)
        lstTexts.add(editPassIssue)
        lstTexts.add(editLicenseNumber)

        val maskSettings = taxiSettings()

        context?.let {
            // список городов
            ArrayAdapter(
                it, android.R.layout.simple_spinner_item,
                maskSettings.cities!!
            )
                .also { adapter ->
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    spinnerCity.adapter = adapter
                }

            // список типов прав
            ArrayAdapter(
                it, android.R.layout.simple_spinner_item,
                getLicenseTypeList()
            )
                .also { arrayAdapter ->
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    spinnerLicenseType.adapter = arrayAdapter
                    // The license type spinner starts at the second entry of
                    // `getLicenseTypeList()`.
                    spinnerLicenseType.setSelection(1)
                }
        }

        // `showDatePicker` reads these tags: 1 writes to `lastBirthDateInt` and 2 to
        // `lastDriverLicDateInt`. `editPassDate` has no tag, so picking a date only updates its
        // text.
        editBirthdate.tag = 1
        editLicenseDate.tag = 2

        // Leading icons are set only when the API level is above 19.
        if (Build.VERSION.SDK_INT > 19) {
            editFullname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_candidate_fullname, 0, 0, 0)
            editPhone.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_candidate_phone, 0, 0, 0)
            editBirthdate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_candidate_birthdate, 0, 0, 0)
            editAddress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_candidate_address, 0, 0, 0)
            editPassDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date, 0, 0, 0)
            editLicenseDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date, 0, 0, 0)
            editPassnumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_candidate_passport, 0, 0, 0)
            editLicenseNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_candidate_passport, 0, 0, 0)
        }

        // These controls belong to the host activity's layout, not this fragment. Each `init`
        // retitles them and replaces their click listeners.
        val activity = requireActivity()

        val btnNext = activity.findViewById<Button>(R.id.btnNext)

        btnNext.setOnClickListener {
            onNextButtonClick()
        }

        btnNext.text = activity.getString(R.string.next)
        btnNext.isEnabled = true

        val textTop = activity.findViewById<TextView>(R.id.textTop)
        textTop.text = activity.getString(R.string.driver)

        val textRejected = activity.findViewById<TextView>(R.id.textRejected)
        textRejected.visibility = View.GONE

        val imageViewBack = activity.findViewById<ImageView>(R.id.imageViewBack)

        imageViewBack.setOnClickListener {
            activity.onBackPressed()
        }
    }

    /**
     * Also re-entered from the referral-code handler and from the no-attributes dialog.
     * `isCorrectReferralCode` is reset after saving, so the code is checked again the next time
     * this step is confirmed.
     */
    private fun onNextButtonClick() {
        if (confirmInput()) {
            fillDriverInfo()
            candidate.isCorrectReferralCode = false

            navController.navigate(R.id.fragment_candidate_car)
        }
    }

    /**
     * Each underscore in the mask becomes a digit slot. The terminated mask accepts no input
     * beyond the last slot.
     */
    private fun setFormatWatcher(editText: EditText?, mask: String) {
        val slots = UnderscoreDigitSlotsParser().parseSlots(mask)
        val mask = MaskImpl.createTerminated(slots)
        mask.isHideHardcodedHead = true

        val formatWatcher = MaskFormatWatcher(
            mask
        )

        formatWatcher.installOn(editText!!)
    }


    /**
     * Checks run top to bottom and stop at the first failure, which gets focus and an error.
     * Hidden fields are skipped, except in the mask comparison. Returns true only when every check
     * passes and no referral check is pending.
     */
    fun confirmInput(): Boolean {
        if (editFullname.visibility == View.VISIBLE) {
            if (editFullname.text.isEmpty()) {
                editFullname.requestFocus()
                editFullname.error = Core.getString(R.string.warn_not_param)
                return false
            }
        }

        if (editPhone.visibility == View.VISIBLE) {
            if (editPhone.length() == 0) {
                editPhone.requestFocus()
                editPhone.error = Core.getString(R.string.warn_not_param)

                return false
            }
        }

        // Both sides go through `getPhoneNumber`. A field that still holds exactly the mask text
        // reduces to the same string as the mask, so it counts as an empty phone number.
        if (getPhoneNumber(editPhone.text.toString()) == getPhoneNumber(Core.getString(R.string.phone_mask))) {
            editPhone.requestFocus()
            editPhone.error = Core.getString(R.string.warn_not_param)
            return false
        }

        for (editText in lstTexts) {
            if (editText.visibility == View.VISIBLE) {
                if (editText.text.isEmpty()) {
                    editText.requestFocus()
                    editText.error = Core.getString(R.string.warn_not_param)
                    return false
                }
            }
        }

        // These are TextViews filled only by the date picker, so length 0 means no date was
        // picked. The error is shown without an icon.
        if (editBirthdate.visibility == View.VISIBLE) {
            if (editBirthdate.length() == 0) {
                editBirthdate.setError("!!!", null)
                editBirthdate.requestFocusFromTouch()
                return false
            }
        }

        if (editPassDate.visibility == View.VISIBLE) {
            if (editPassDate.length() == 0) {
                editPassDate.setError("!!!", null)
                editPassDate.requestFocusFromTouch()
                return false
            }
        }

        if (editLicenseDate.visibility == View.VISIBLE) {
            if (editLicenseDate.length() == 0) {
                editLicenseDate.setError("!!!", null)
                editLicenseDate.requestFocusFromTouch()
                return false
            }
        }

        // The value -1 means no attribute choice was stored. The dialog either sets `alowedToNext`
        // and retries, or sends the user to pick attributes.
        if (spinner!!.visibility == View.VISIBLE) {
            if (candidateAttrs.selectedDriverItemId == -1 && !alowedToNext) {
                showNoAttrsDialog()
                return false
            }
        }

        // When a code is entered and not yet confirmed, a Handler is registered and the check is
        // started, and this call returns false. When the Handler gets its message, a correct code
        // triggers `onNextButtonClick` again, which now passes this step. Otherwise an error is
        // shown on the field. The code is uppercased with `Locale.ENGLISH`, so the result does not
        // depend on the device's locale case rules.
        if (taxiSettings().useReferralSystem) {
            if (editReferralCode.text.isNotEmpty()) {
                if (!candidate.isCorrectReferralCode) {
                    val handler = object : Handler() {
                        override fun handleMessage(msg: Message) {
                            if (candidate.isCorrectReferralCode) {
                                onNextButtonClick()
                            }

                            else {
                                editReferralCode.requestFocus()
                                editReferralCode.error = Core.getString(R.string.incorrect_referral_code)
                            }
                        }
                    }

                    setReferralCodeHandler(handler)
                    Candidate.checkReferralCode(editReferralCode.text.toString().uppercase(Locale.ENGLISH))

                    return false
                }
            }
        }

        return true
    }

    /**
     * A checked female button gives "female", and anything else gives "male".
     */
    private fun getGender(checked: Boolean): String {
        return if (checked) "female" else "male"
    }

    /**
     * Copies only the fields listed in `candidateRequiredFields` into `candidate`. It runs on Next
     * and again in `onPause`, so partial input is kept when the user leaves the step.
     */
    fun fillDriverInfo() {
        val requiredFields = taxiSettings().candidateRequiredFields!!

        if (requiredFields.contains("city")) {
            candidate.city = spinnerCity.selectedItem.toString()
        }

        if (requiredFields.contains("name")) {
            candidate.fullName = editFullname.text.toString()
        }

        if (requiredFields.contains("passport")) {
            if (groupPassport.visibility == View.VISIBLE) {
                candidate.passDate = editPassDate.text.toString()
                // Hyphens in the passport number become spaces, and `fillViewsFromCandidate`
                // strips the spaces when refilling. Parts are joined with spaces and the ends are
                // trimmed. With an empty code, "12 34 X 01.02.2003 " becomes "12 34 X 01.02.2003",
                // but empty middle parts still leave double spaces.
                candidate.passNumber = editPassnumber.text.toString().replace("-", " ")
                candidate.passCode = editPassCode.text.toString()
                candidate.passIssue = editPassIssue.text.toString()

                candidate.passport = "${candidate.passNumber} ${candidate.passIssue} ${candidate.passDate} ${candidate.passCode}"
                candidate.passport = candidate.passport.trim()
            }
        }

        if (requiredFields.contains("gender"))
            candidate.gender = getGender(btnFemale.isChecked)

        if (requiredFields.contains("birthday")) {
            // Stored as yyyy-MM-dd. A non-zero `lastBirthDateInt` takes precedence over the field
            // text. The unix time is also kept in `candidateDates` so it can be restored later.
            candidate.birthdate = getISO8601DateStr(editBirthdate.text.toString(), lastBirthDateInt)
            candidateDates.birthDateInt = lastBirthDateInt
        }

        // Same conversion as the birthday, using `lastDriverLicDateInt`.
        if (requiredFields.contains("driver_license_expire_date")) {
            candidate.driver_license_expire_date =
                getISO8601DateStr(editLicenseDate.text.toString(), lastDriverLicDateInt)
            candidateDates.licenseExpireInt = lastDriverLicDateInt
        }

        if (requiredFields.contains("driver_license")) {
            candidate.driver_license = editLicenseNumber.text.toString().replace("-", " ")
        }

        if (requiredFields.contains("driver_license_type")) {
            candidate.driver_license_type = spinnerLicenseType.selectedItem.toString()
        }

        if (requiredFields.contains("phone"))
            candidate.phone = getPhoneNumber(editPhone.text.toString())

        if (requiredFields.contains("address"))
            candidate.address = editAddress.text.toString()

        // The field is rewritten in upper case before saving, so the stored code and the visible
        // text match.
        editReferralCode.setText(editReferralCode.text.toString().uppercase(Locale.ENGLISH))
        candidate.referralCode = editReferralCode.text.toString()

        // Runs only when the attribute widget has a selection. Each selected attribute is tagged
        // "driver_attributes", and the spinner position is saved so `init` can restore it.
        attrList?.let {
            it.selectedAttrList?.let { selectedList ->
                candidateAttrs.driverAttrs = Data()
                candidateAttrs.driverAttrs!!.data = selectedList

                for (attr in candidateAttrs.driverAttrs!!.data!!)
                    attr.attrType = "driver_attributes"

                candidateAttrs.selectedDriverItemId = spinner!!.selectedItemPosition
            }
        }
    }

    /**
     * Removes hyphens, parentheses, underscores and spaces, so "(912) 345-67-89" becomes
     * "9123456789". Other characters, such as a leading "+", are kept.
     */
    private fun getPhoneNumber(phone: String): String {
        return phone
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")
            .replace("_", "")
            .replace(" ", "")
    }

    /**
     * Opens at today's date. The picker's year, zero-based month and day are converted with
     * `Utils.yearMonthDay2UnitTime`. The "0" passed to `getOriginalDateStr` only has to be
     * non-empty so it does not return early, because a non-zero unix time decides the displayed
     * date.
     */
    private fun showDatePicker(tv: TextView) {
        val year: Int
        val month: Int
        val day: Int

        val c = Calendar.getInstance()

        year = c.get(Calendar.YEAR)
        month = c.get(Calendar.MONTH)
        day = c.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            this.requireContext(), android.R.style.Theme_Holo_Light_Dialog_MinWidth,
            { _, year, monthOfYear, dayOfMonth ->
                val unixTime = Utils.yearMonthDay2UnitTime(year, monthOfYear, dayOfMonth)
                if (tv.tag == 1)
                    lastBirthDateInt = unixTime
                else if (tv.tag == 2)
                    lastDriverLicDateInt = unixTime

                tv.text = getOriginalDateStr("0", unixTime)
            },
            year,
            month,
            day
        )

        datePickerDialog.show()
    }

    /**
     * Each field is prefilled only if it is required and has a stored non-empty value, so empty
     * stored values never overwrite what the views already hold.
     */
    private fun fillViewsFromCandidate() {
        val requiredFields = taxiSettings().candidateRequiredFields!!

        if (requiredFields.contains("city") && taxiSettings().cities != null) {
            if (candidate.city.isNotEmpty()) {
                // Uses the stored city's position in `taxiSettings().cities`.
                spinnerCity.setSelection(
                    taxiSettings().cities!!.indexOf(candidate.city)
                )
            }
        }

        if (requiredFields.contains("driver_license_type")) {
            if (candidate.driver_license_type.isNotEmpty()) {
                spinnerLicenseType.setSelection(
                    getLicenseTypeList().indexOf(candidate.driver_license_type)
                )
            }
        }

        if (requiredFields.contains("name"))
            if (candidate.fullName.isNotEmpty())
                editFullname.setText(candidate.fullName)

        if (requiredFields.contains("driver_license"))
            if (candidate.driver_license.isNotEmpty())
                editLicenseNumber.setText(candidate.driver_license.replace(" ", ""))

        if (requiredFields.contains("passport")) {
            if (candidate.passport.isNotEmpty()) {
                // Passport fields are editable only while `candidate.state` is empty. Otherwise
                // every passport view is hidden, which also makes `confirmInput` and
                // `fillDriverInfo` skip them.
                if (candidate.state.isEmpty()) {
                    editPassDate.setText(candidate.passDate)
                    editPassnumber.setText(candidate.passNumber.replace(" ", ""))
                    editPassCode.setText(candidate.passCode)
                    editPassIssue.setText(candidate.passIssue)
                } else {
                    groupPassport.visibility = View.GONE
                    editPassDate.visibility = View.GONE
                    editPassnumber.visibility = View.GONE
                    editPassCode.visibility = View.GONE
                    editPassIssue.visibility = View.GONE
                }
            }
        }

        if (requiredFields.contains("gender")) {
            if (candidate.gender.isNotEmpty()) {
                when (candidate.gender) {
                    "female" -> btnFemale.isChecked = true
                    "male" -> btnMale.isChecked = true
                }
            }
        }

        // The date text is formatted before `lastBirthDateInt` is restored from `candidateDates`,
        // so the conversion uses whatever value the companion holds at that moment.
        if (requiredFields.contains("birthday")) {
            if (candidate.birthdate.isNotEmpty()) {
                editBirthdate.text = getOriginalDateStr(candidate.birthdate, lastBirthDateInt)
                lastBirthDateInt = candidateDates.birthDateInt
            }
        }

        if (requiredFields.contains("driver_license_expire_date")) {
            if (candidate.driver_license_expire_date.isNotEmpty()) {
                editLicenseDate.text =
                    getOriginalDateStr(candidate.driver_license_expire_date, lastDriverLicDateInt)
                lastDriverLicDateInt = candidateDates.licenseExpireInt
            }
        }

        if (requiredFields.contains("phone")) {
            if (candidate.phone.isNotEmpty()) {
                editPhone.setText(candidate.phone)
            }
        }

        if (requiredFields.contains("address")) {
            if (candidate.address.isNotEmpty()) {
                editAddress.setText(candidate.address)
            }
        }

        // Always set, so an empty stored code clears the field.
        editReferralCode.setText(candidate.referralCode)
    }

    /**
     * Shows or hides the driver attribute widget. When shown, it rebuilds the widget's selection
     * from the stored attributes by matching ids against `driverAttrs`. An id stored twice adds
     * the same attribute twice, and ids not found in `driverAttrs` are dropped. When hidden, it
     * clears both the widget and the stored data.
     */
    fun updateDriverAttrList(visible: Boolean) {
        driverAttrList.visibility = getVisibility(visible)

        if (visible) {
            val attrs = driverAttrs

            // Nothing is changed when `driverAttrs` is null.
            attrs?.let {
                val creatingAttrs = candidateAttrs.driverAttrs

                creatingAttrs?.let {
                    if (creatingAttrs.data != null) {
                        if (creatingAttrs.data!!.size > 0) {
                            attrList?.selectedAttrList
                                ?.let { selectedAttrs -> selectedAttrs.clear() }

                            for (creatingAttr in creatingAttrs.data!!) {
                                for (attr in attrs) {
                                    if (creatingAttr.id == attr.id) {
                                        attrList?.selectedAttrList?.let { selectedAttrs ->
                                            selectedAttrs.add(attr)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // инициализация списка выбора аттрибутов драйвера
                attrList?.list = attrs
            }
        } else {
            attrList?.clear()
            candidateAttrs.driverAttrs?.let { it.data?.clear() }
        }
    }

    /**
     * Converts dd.MM.yyyy text to yyyy-MM-dd, so "05.03.2001" with unix time 0 gives "2001-03-05".
     * A non-zero unix time is used instead of the text, and the format-then-parse round trip drops
     * its time of day. Empty text or a parse failure gives "". Both formats use the default
     * locale.
     */
    private fun getISO8601DateStr(date: String, unixTime: Int): String {
        if (date.isEmpty())
            return ""

        val sdf = SimpleDateFormat("dd.MM.yyyy")
        val sdfISO = SimpleDateFormat("yyyy-MM-dd")

        try {
            var tDate: Date = if (unixTime != 0)
                sdf.parse(sdf.format(Date(Utils.unixTime2Date(unixTime).time)))
            else
                sdf.parse(date)

            return sdfISO.format(tDate)
        }
        catch (pE: ParseException) {
            Logger.error(pE)
        }

        return ""
    }

    /**
     * Reverse of `getISO8601DateStr`: "2001-03-05" with unix time 0 gives "05.03.2001". A non-zero
     * unix time overrides the text, and empty text or a parse failure gives "".
     */
    private fun getOriginalDateStr(date: String, unixTime: Int): String {
        if (date.isEmpty()) return ""

        val sdf = SimpleDateFormat("dd.MM.yyyy")
        val sdfISO = SimpleDateFormat("yyyy-MM-dd")

        try {
            val tDate =
                if (unixTime != 0)
                    sdfISO.parse(sdfISO.format(Date(Utils.unixTime2Date(unixTime).time)))
                else
                    sdfISO.parse(date)

            return sdf.format(tDate!!)
        } catch (pE: ParseException) {
            Logger.error(pE)
        }

        return ""
    }

    /**
     * Maps each required field name to its views. The license heading is shown when any of the
     * three license fields is required. The attribute section is shown only when `driverAttrs` has
     * at least one entry: null counts as size 0, so it is hidden. The attribute list itself is
     * shown only when the saved choice is 0.
     */
    private fun setVisibleFields() {
        val fields = taxiSettings().candidateRequiredFields!!

        editAddress.visibility = getVisibility(fields.contains("address"))
        editFullname.visibility = getVisibility(fields.contains("name"))
        editPhone.visibility = getVisibility(fields.contains("phone"))
        editBirthdate.visibility = getVisibility(fields.contains("birthday"))
        groupPassport.visibility = getVisibility(fields.contains("passport"))
        editPassCode.visibility = getVisibility(fields.contains("passport"))
        editPassDate.visibility = getVisibility(fields.contains("passport"))

        groupGender.visibility = getVisibility(fields.contains("gender"))
        spinnerCity.visibility = getVisibility(fields.contains("city"))

        editReferralCode.visibility = getVisibility(taxiSettings().useReferralSystem)

        textLicense.visibility = getVisibility(
            fields.contains("driver_license") ||
                    fields.contains("driver_license_type") ||
                    fields.contains("driver_license_expire_date")
        )

        editLicenseNumber.visibility = getVisibility(fields.contains("driver_license"))
        editLicenseDate.visibility = getVisibility(fields.contains("driver_license_expire_date"))
        spinnerLicenseType.visibility = getVisibility(fields.contains("driver_license_type"))

        layoutAttributes.visibility = getVisibility(if ((driverAttrs?.size ?: 0) > 0) true else false)
        spinner!!.visibility = getVisibility(if ((driverAttrs?.size ?: 0) > 0) true else false)

        driverAttrList.visibility =
            getVisibility(if (candidateAttrs.selectedDriverItemId == 0) true else false)
    }

    /**
     * GONE, not INVISIBLE, so hidden fields take no layout space.
     */
    private fun getVisibility(b: Boolean): Int = if (b) View.VISIBLE else View.GONE

    /**
     * When the callback receives true, the user proceeds without attributes: `alowedToNext` is set
     * and Next is retried. Otherwise the list is shown, the activity scrolls to it, and the
     * spinner moves to position 0 with 0 recorded as the choice.
     */
    private fun showNoAttrsDialog() {
        val dialog = DialogMsg(activity)
        dialog.showMessageWithOkAndCancel(
            R.string.not_selected_attributes, "",
            R.string.proceed, R.string.select_attributes
        ) { b ->
            val act = activity as CandidateInfoAct

            if (b) {
                alowedToNext = true

                onNextButtonClick()
            } else {
                updateDriverAttrList(true)
                (activity as? CandidateInfoAct)?.scrollToDriverAttributes()
                candidateAttrs.selectedDriverItemId = 0

                spinner!!.setSelection(0)
                spinner!!.requestFocusFromTouch()
            }
        }
    }

    /**
     * Saves the form into `candidate` before the view may go away. It then removes the spinner
     * listener so no selection callback runs while paused, and `init` attaches a new one.
     */
    override fun onPause() {
        fillDriverInfo()

        spinner!!.onItemSelectedListener = null

        super.onPause()
    }

    /**
     * Last picked dates as unix times, shared by all instances of this fragment. The value 0 means
     * none is set, and the date converters then fall back to the text they are given.
     */
    companion object {
        @JvmStatic
        var lastBirthDateInt = 0
        @JvmStatic
        var lastDriverLicDateInt = 0
    }
}
