/*
 * Collects a taxi-driver candidate's car details and writes them into the shared Candidate state
 * before moving on to the worksheet screen. The settings' required-field list decides which inputs
 * are shown, restored and saved. Visibility is then the only thing that decides which inputs
 * confirmInput checks. onViewCreated binds the views and calls init, which sets up the spinners,
 * visibility, restored values and the activity's shared Next and back controls. Next runs
 * confirmInput, then fillCarInfo, then navigates. onPause also calls fillCarInfo, so edits are
 * kept when leaving by back.
 */
package ru.zenrenix.www.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

import java.util.Calendar

import ru.zenrenix.www.Core
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Candidate.Attribute
import ru.zenrenix.www.Storage.Candidate.Candidate
import ru.zenrenix.www.Storage.Candidate.Data
import ru.zenrenix.www.view.CandidateAttributesList

class CandidateCarFragment : Fragment() {

    private lateinit var groupAttrs: Group
    private lateinit var carAttrList: CandidateAttributesList
    private lateinit var spinnerCarColor: Spinner
    private lateinit var spinnerYear: Spinner
    private lateinit var editGosnumber: EditText
    private lateinit var editCarMark: EditText
    private lateinit var editCarModel: EditText
    /**
     * Stays null unless Candidate.carAttrs was non-null when the views were filled; fillCarInfo
     * skips the attributes while it is null.
     */
    var attrList: CandidateAttributesList? = null

    /**
     * Lazy, so the nav host is looked up inside the activity only on the first Next click, after
     * the view hierarchy exists.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(
            requireActivity(),
            R.id.nav_candidate_fragment
        )
    }

    // first item is the placeholder, then the current year and back
    private val yearsList: List<String> by lazy {
        val list =  mutableListOf<String>()
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        // 52 entries: index 0 is the placeholder text, and i = 1..51 gives thisYear - i + 1. For a
        // current year Y that is Y down to Y - 50.
        for (i in 0 .. 51) {
            var y = ""
            if (i == 0) y = Core.getString(R.string.car_year) else {
                val index = thisYear - i + 1
                y = index.toString()
            }
            list.add(y)
        }
        list
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_candidate_car, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        spinnerCarColor = view.findViewById(R.id.spinnerCarColor)
        spinnerYear = view.findViewById(R.id.spinnerYear)
        editCarMark = view.findViewById(R.id.editCarMark)
        editCarModel = view.findViewById(R.id.editCarModel)
        editGosnumber = view.findViewById(R.id.editGosnumber)
        carAttrList = view.findViewById(R.id.carAttrList)
        groupAttrs = view.findViewById(R.id.groupAttrs)
        init()
    }

    fun init() {
        context?.let {

            val colorAdapter = ArrayAdapter<String>(
                it,
                android.R.layout.simple_spinner_item,
                Candidate.carColors?.colors as Array<String>
            )
            colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerCarColor.adapter = colorAdapter
            // Defaults to the last color; fillViewsFromCandidate runs after this and can replace
            // the choice with the stored color.
            spinnerCarColor.setSelection(spinnerCarColor.count - 1)

            val yearAdapter = ArrayAdapter<String>(
                it,
                android.R.layout.simple_spinner_item,
                yearsList
            )
            yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerYear.adapter = yearAdapter
            // Position 0 is the placeholder, which confirmInput treats as "no year chosen".
            spinnerYear.setSelection(0)
        }

        editCarMark.hint = Core.getString(R.string.s_crew_info_profile_mark).replace(":", "")

        // Visibility must be set before the user can press Next, because confirmInput validates
        // only fields that are VISIBLE.
        setVisibilityFields()
        fillViewsFromCandidate()
        val mainActivity = requireActivity()

        // Next and back belong to the activity and are shared with other screens, so the listener,
        // label and enabled state are reset every time this fragment initialises.
        val btnNext = mainActivity.findViewById<Button>(R.id.btnNext)
        btnNext.setOnClickListener {
            // Values are copied into Candidate only after every visible field passes; an invalid
            // form neither saves nor navigates.
            if (confirmInput()) {
                fillCarInfo()
                navController.navigate(R.id.action_fragment_candidate_car_to_fragment_worksheet)
            }
        }

        btnNext.text  = mainActivity.getString(R.string.next)
        btnNext.isEnabled = true

        mainActivity.findViewById<TextView>(R.id.textTop).text = mainActivity.getString(R.string.car)
        mainActivity.findViewById<TextView>(R.id.textRejected).visibility = View.GONE

        val backBtn = mainActivity.findViewById<ImageView>(R.id.imageViewBack)
        backBtn.setOnClickListener {
            mainActivity.onBackPressed()
        }
    }

    /**
     * Copies the views into the shared Candidate objects; a field is written only when its key is
     * in candidateRequiredFields, so hidden fields keep their old values.
     */
    fun fillCarInfo() {
        val candidate = Candidate.candidate

        val candidateRequiredFields = Candidate.taxiSettings().candidateRequiredFields!!
        val marksEnabled = candidateRequiredFields.contains("brand")
        val modelsEnabled = candidateRequiredFields.contains("model")
        val colorsEnabled = candidateRequiredFields.contains("color")
        val yearEnabled = candidateRequiredFields.contains("production_year")
        val plateEnabled = candidateRequiredFields.contains("plate")

        if(marksEnabled) candidate.carMark = editCarMark.text.toString()

        if(modelsEnabled) candidate.carModel = editCarModel.text.toString()

        if(colorsEnabled) candidate.carColor = spinnerCarColor.selectedItem.toString()

        if(yearEnabled)
            // Skips the placeholder row, so toInt() only ever sees a numeric year string from
            // yearsList; an unchosen year leaves productionYear unchanged.
            if (spinnerYear.selectedItemPosition > 0) {
                candidate.productionYear = spinnerYear.selectedItem.toString().toInt()
            }

        if(plateEnabled) candidate.gosNumber = editGosnumber.text.toString()

        // Each selected attribute is tagged with attrType "car_attributes" before the list
        // replaces Candidate.candidateAttrs.carAttrs.
        attrList?.selectedAttrList?.let{ list ->
            val attrs = Data<ArrayList<Attribute>>()
            attrs.data = list
            attrs.data?.forEach {
                it.attrType = "car_attributes"
            }

            Candidate.candidateAttrs.carAttrs = attrs
        }
    }

    /**
     * Restores earlier answers into the views using the same required-field keys as fillCarInfo.
     * Empty strings and a year of 0 count as unset and leave the defaults from init in place.
     */
    private fun fillViewsFromCandidate() {
        val candidate = Candidate.candidate

        val candidateRequiredFields = Candidate.taxiSettings().candidateRequiredFields!!
        val marksEnabled = candidateRequiredFields.contains("brand")
        val modelsEnabled = candidateRequiredFields.contains("model")
        val colorsEnabled = candidateRequiredFields.contains("color")
        val yearEnabled = candidateRequiredFields.contains("production_year")
        val plateEnabled = candidateRequiredFields.contains("plate")

        if (marksEnabled)
            if (candidate.carMark.length > 0) editCarMark.setText(candidate.carMark)

        if (modelsEnabled)
            if (candidate.carModel.length > 0) editCarModel.setText(candidate.carModel)

        if (colorsEnabled)
            if (candidate.carColor.length > 0) {
                val colors = Candidate.carColors?.colors as Array<String>
                // Looks the stored color name up in the same carColors array the adapter was built
                // from, so the array index equals the spinner position.
                spinnerCarColor.setSelection(colors.indexOf(candidate.carColor))
            }

        if (yearEnabled)
            if (candidate.productionYear != 0)
                yearsList.let {
                    spinnerYear.setSelection(yearsList.indexOf(candidate.productionYear.toString()))
                }

        if (plateEnabled)
            if (candidate.gosNumber.length > 0) editGosnumber.setText(candidate.gosNumber)

        // The attribute picker is wired up only when an attribute catalog exists; otherwise
        // attrList stays null and its group is hidden by setVisibilityFields.
        Candidate.carAttrs?.let { attributes ->
            attrList = carAttrList
            Candidate.candidateAttrs.carAttrs?.let {
                if (it.data != null && it.data!!.size > 0) {
                    // отчищаем список выбранных атрибутов только тогда, когда в кандидате
                    // обнаружились заполненные ранее атрибуты, которые будем восстанавливать
                    attrList?.selectedAttrList?.clear()

                    // Stored attributes are matched to catalog entries by id, and the catalog
                    // object is added rather than the stored one. For example, stored ids {3}
                    // against a catalog with ids 1..5 re-selects only catalog entry 3.
                    it.data!!.forEach {
                        for (attr in attributes) {
                            if (it.id == attr.id) {
                                attrList?.selectedAttrList?.add(attr)
                            }
                        }
                    }
                }
            }

            // Called after the selection has been rebuilt, so the list is shown with the restored
            // choices.
            attrList!!.setList(attributes)
        }
    }

    private fun setVisibilityFields() {
        val candidateRequiredFields = Candidate.taxiSettings().candidateRequiredFields!!
        editCarMark.visibility = getVisibility(candidateRequiredFields.contains("brand"))
        editCarModel.visibility = getVisibility(candidateRequiredFields.contains("model"))
        spinnerCarColor.visibility = getVisibility(candidateRequiredFields.contains("color"))
        editGosnumber.visibility = getVisibility(candidateRequiredFields.contains("plate"))
        spinnerYear.visibility = getVisibility(candidateRequiredFields.contains("production_year"))
        // The attribute section is shown only when the catalog holds at least one attribute; a
        // null catalog counts as size 0.
        groupAttrs.visibility = getVisibility((Candidate.carAttrs?.size ?: 0) > 0)
    }

    /**
     * Checks fields in a fixed order: mark, model, color, year, plate. It stops at the first
     * visible field that fails, focuses it and returns false. Text fields also get an error
     * message.
     */
    fun confirmInput(): Boolean {

        if(editCarMark.visibility == View.VISIBLE && editCarMark.text.isEmpty()) {
            editCarMark.error = Core.getString(R.string.warn_not_param)
            editCarMark.requestFocus()
            return false
        }

        if(editCarModel.visibility == View.VISIBLE && editCarModel.text.isEmpty()){
            editCarModel.error = Core.getString(R.string.warn_not_param)
            editCarModel.requestFocus()
            return false
        }

        // The color check fails only if the selected label is an empty string.
        if(spinnerCarColor.visibility == View.VISIBLE && spinnerCarColor.selectedItem.toString().isEmpty()) {
            spinnerCarColor.requestFocus()
            return false
        }

        if(spinnerYear.visibility == View.VISIBLE && spinnerYear.selectedItemPosition <= 0) {
            spinnerYear.requestFocusFromTouch()
            // There is no error text on a spinner, so the year dropdown is opened to prompt for a
            // choice.
            spinnerYear.performClick()
            return false
        }

        if(editGosnumber.visibility == View.VISIBLE && editGosnumber.text.isEmpty()) {
            editGosnumber.error = Core.getString(R.string.warn_not_param)
            editGosnumber.requestFocus()
            return false
        }

        return true
    }

    override fun onPause() {
        // Saves without validation, so partly filled values survive navigating back and returning.
        fillCarInfo()
        super.onPause()
    }

    private fun getVisibility(fieldEnable: Boolean) =
        if (fieldEnable) View.VISIBLE else View.GONE
}
