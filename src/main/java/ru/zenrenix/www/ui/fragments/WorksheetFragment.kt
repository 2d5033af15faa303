/*
 * Shows the worksheet step of a candidate flow inside a CandidateInfoAct host: two cards lead to
 * the driver and car screens, and the host's shared toolbar and next button are reworked for this
 * step. onViewCreated binds the card and button views and then calls init, which needs them bound.
 * Each section button is styled blue with white text when the host reports both fields and
 * attributes filled for that section's tag, otherwise white with gray text. Pressing the host's
 * next button disables it, starts the host progress bar and calls Candidate.createCandidate.
 */
package ru.zenrenix.www.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

import ru.zenrenix.www.Core
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Candidate.Candidate
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.ui.CandidateInfoAct
import ru.zenrenix.www.view.SimpleButton

class WorksheetFragment : Fragment() {
    private lateinit var cardViewDriver: CardView
    private lateinit var btnDriver: SimpleButton
    private lateinit var btnCar: SimpleButton
    private lateinit var cardViewCar: CardView
    /**
     * Resolved lazily because it looks up the navigation host by id inside the activity, which is
     * only reachable once the fragment is attached.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(
            requireActivity(), R.id.nav_candidate_fragment
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_worksheet, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cardViewDriver = view.findViewById(R.id.cardViewDriver)
        btnDriver = view.findViewById(R.id.btnDriver)
        btnCar = view.findViewById(R.id.btnCar)
        cardViewCar = view.findViewById(R.id.cardViewCar)
        init()
    }

    fun init() {
        // The cast requires the host to be CandidateInfoAct and throws ClassCastException
        // otherwise; the next button and toolbar views below belong to the activity's layout, not
        // this fragment's.
        val act = requireActivity() as CandidateInfoAct
        val btnNext: Button = act.findViewById(R.id.btnNext)
        btnNext.text = Core.getString(R.string.post_request)
        btnNext.setThrottleClickListener {
            // Disabled before the request so further taps on this button do not call
            // createCandidate again.
            btnNext.isEnabled = false
            act.startProgressBar(50, false)
            Candidate.createCandidate()
        }
        act.findViewById<ImageView>(R.id.imageViewBack).setOnClickListener {
            act.onBackPressed()
        }
        act.findViewById<TextView>(R.id.textTop).text = act.getString(R.string.worksheet)
        // Made visible on every init, whether or not the candidate's rejection reason has any
        // text.
        act.findViewById<TextView>(R.id.textRejected).apply {
            visibility = View.VISIBLE
            text = Candidate.getCandidate().rejectionReason
        }
        act.checkEnabledNextButton()
        cardViewDriver.setThrottleClickListener {
            navController.navigate(R.id.fragment_candidate_driver)
        }
        // Non-clickable so a tap on the button does not consume the touch and reaches the card's
        // listener, which does the navigation.
        btnDriver.isClickable = false
        // Starts as the filled style; if, for example, the driver fields are filled but the
        // attributes are not, the check is true and the button turns white with gray text.
        var bg = R.drawable.sel_round_button_blue
        if (!act.fieldsAreFilled(act.TAG_DRIVER_INFO) || !act.attrsAreFilled(act.TAG_DRIVER_INFO)) {
            btnDriver.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.gray
                )
            )
            bg = R.drawable.sel_rounding_button_white
        } else {
            btnDriver.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.white_background
                )
            )
        }
        // From API 21 the drawable is loaded with the activity theme so theme attributes inside it
        // resolve; older versions set it by resource id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btnDriver.background =
                requireActivity().resources.getDrawable(bg, requireActivity().theme)
        } else {
            btnDriver.setBackgroundResource(bg)
        }
        var bgCar = R.drawable.sel_round_button_blue
        if (!act.fieldsAreFilled(act.TAG_CAR_INFO) || !act.attrsAreFilled(act.TAG_CAR_INFO)) {
            btnCar.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.gray
                )
            )
            bgCar = R.drawable.sel_rounding_button_white
        } else {
            btnCar.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.white_background
                )
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btnCar.background =
                requireActivity().resources.getDrawable(bgCar, requireActivity().theme)
        } else {
            btnCar.setBackgroundResource(bgCar)
        }
        cardViewCar.setThrottleClickListener {
            navController.navigate(R.id.fragment_candidate_car)
        }
        btnCar.isClickable = false
    }
}
