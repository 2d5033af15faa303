/*
 * Shows the shifts a driver can start and, after the driver confirms one, hands the choice to
 * StartShiftPresenter. onViewCreated creates the presenter, attaches this fragment to it and opens
 * a wait dialog. The contract methods showList and update close that dialog; showList also fills
 * the RecyclerView. Tapping a shift asks for confirmation, then calls startShift, reopens the wait
 * dialog and empties the list. The wait dialog lives in the companion object, and onDetach closes
 * it and detaches the presenter.
 */
package ru.zenrenix.www.shiftlist

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.zenrenix.www.Core
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Accounts.AccountsStorage
import ru.zenrenix.www.Storage.Shift.Shift
import ru.zenrenix.www.Storage.Shift.ShiftList
import ru.zenrenix.www.Storage.Shift.ShiftListAdapter
import ru.zenrenix.www.ui.MainActivity
import ru.zenrenix.www.ui.fragments.CommonFragment
import ru.zenrenix.www.utils.DialogMsg
import ru.zenrenix.www.utils.Utils

class StartShiftFragment : CommonFragment(), View.OnClickListener, StartShiftContract {

    companion object {
        const val TAG_SELECT_SHIFT = "TAG_SELECT_SHIFT"
        /**
         * This reference sits in the companion, so all instances share it. Each showWaiting call
         * replaces it, and showList, update and onDetach cancel whichever dialog is current.
         */
        var waitingStartShiftDialog: ProgressDialog? = null
    }

    private lateinit var imageViewBack: ImageView
    private lateinit var textTop: TextView
    private lateinit var textTopInfo: TextView
    var adapter: ShiftListAdapter? = null
    var presenterStart: StartShiftPresenter? = null
    /**
     * Both colors are resolved once, at construction, from the application context rather than
     * from the fragment's context.
     */
    private val colorGreen = ContextCompat.getColor(Core.getApplication(), R.color.green_button)
    private val colorRed = ContextCompat.getColor(Core.getApplication(), R.color.red)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_shift_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        imageViewBack = view.findViewById(R.id.imageViewBack)
        textTop = view.findViewById(R.id.textTop)
        textTopInfo = view.findViewById(R.id.textTopInfo)

        presenterStart = StartShiftPresenter().apply {
            attachView(this@StartShiftFragment)
        }

        imageViewBack.setOnClickListener(this)

        textTop.text = Core.getString(R.string.s_selected_shift)
        // A balance of zero or more shows green and a negative one shows red, so -5.0 turns red.
        // With no main account the info text is hidden.
        if (AccountsStorage.mainAccount != null) {
            textTopInfo.text = Utils.amnt2Str(AccountsStorage.mainAccount!!.amount.toFloat())
            textTopInfo.setTextColor(if (AccountsStorage.mainAccount!!.amount >= 0.0) colorGreen else colorRed)
        } else {
            textTopInfo.visibility = View.GONE
        }

        // The dialog stays up until showList, update or onDetach cancels it.
        showWaiting()
    }

    override fun showList(list: ShiftList?) {
        // The dialog is cancelled before the list is checked, so an empty or null result still
        // dismisses it and then shows only a message.
        waitingStartShiftDialog?.cancel()
        if (list == null || list.size == 0) {
            Core.showMessage(R.string.s_not_shift)

        } else {
            // view is null after the view is destroyed, so the method returns rather than look up
            // a missing RecyclerView.
            val rootView = view ?: return
            rootView.findViewById<RecyclerView>(R.id.recyclerViewShifts).let {
                it.layoutManager =
                    LinearLayoutManager(requireContext())
                // Each call builds a new adapter, with shiftItemClicked as the item callback.
                adapter = ShiftListAdapter(list.shifts, ::shiftItemClicked)
                it.adapter = adapter
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.imageViewBack) {
            (activity as MainActivity).home()
        }
    }

    private fun shiftItemClicked(shift: Shift) {
        // A shift with ID 0 is ignored and gets no confirmation.
        if (shift.shiftID == 0) return
        // The purchase wording is used only when isNeedBuy is true and cost is nonzero. A shift
        // that needs buying but costs 0f gets the plain wording, yet startShift still receives its
        // isNeedBuy value.
        val message: String =
            if (shift.isNeedBuy && shift.cost != 0f) Core.getString(
                R.string.s_confirm_buy_and_selected_shift,
                "\"" + shift.name + "\""
            ) else Core.getString(
                R.string.s_confirm_selected_shift,
                "\"" + shift.name + "\""
            )
        with(DialogMsg(context)) {
            showMessageWithOkAndCancel(
                R.string.s_confirm_selected,
                message
            ) { isClickOK: Boolean ->
                if (isClickOK) {
                    // On OK the fragment requests the start, shows the wait dialog again and
                    // clears the list, so no shift can be tapped while waiting.
                    presenterStart?.startShift(shift.isNeedBuy, shift.shiftID)
                    showWaiting()
                    view?.let {
                        (it.findViewById<RecyclerView>(R.id.recyclerViewShifts).adapter as? ShiftListAdapter)?.clear()
                    }
                } else {
                    // Cancel leaves the screen through backKeyDown.
                    backKeyDown()
                }
            }
        }
    }

    override fun update() {
        waitingStartShiftDialog?.cancel()
    }

    private fun showWaiting() {
        // A ProgressDialog needs a context, which is null while the fragment is detached.
        if (context == null) return
        waitingStartShiftDialog = ProgressDialog(context).apply { setMessage(Core.getString(R.string.waitMessage)) }
        waitingStartShiftDialog?.show()
    }

    override fun onDetach() {
        super.onDetach()
        // The shared dialog is also set to null, so it does not outlive this fragment.
        waitingStartShiftDialog?.cancel()
        waitingStartShiftDialog = null
        presenterStart?.detach()
    }
}
