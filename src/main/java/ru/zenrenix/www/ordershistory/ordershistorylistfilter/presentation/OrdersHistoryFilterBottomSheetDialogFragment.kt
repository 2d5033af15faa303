/*
 * Bottom sheet where the user picks one order-state filter and one sort order for the orders
 * history, then hands the choice back as JSON. The starting OrdersHistoryState comes in as a Gson
 * string in the arguments. From then on, the fragment reads and writes the selection only through
 * presenter.ordersHistoryState. Each tap on a row replaces one field of that state through copy
 * and redraws both groups of checkmarks from it. Only the save button sends anything back: it
 * serializes the state and posts it through the fragment result API under REQUEST_CODE, then
 * dismisses.
 */
package ru.zenrenix.www.ordershistory.ordershistorylistfilter.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.gson.Gson
import ru.zenrenix.www.core.presentation.BaseBottomSheetDialogFragment
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.FragmentOrdersHistoryFiltersBinding
import ru.zenrenix.www.ordershistory.ordershistorylist.domain.OrdersHistoryState
import ru.zenrenix.www.ordershistory.ordershistorylist.domain.StateFilter
import ru.zenrenix.www.ordershistory.ordershistorylist.domain.TimeAmountOrder
import ru.zenrenix.www.ordershistory.ordershistorylistfilter.domain.OrdersHistoryFilterState

/**
 * Implements OrdersHistoryFilterView for its presenter; the current selection is held in
 * presenter.ordersHistoryState, which row taps replace and the save button serializes.
 */
class OrdersHistoryFilterBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment<FragmentOrdersHistoryFiltersBinding, OrdersHistoryFilterState, OrdersHistoryFilterParcelableState, OrdersHistoryFilterPresenter>(),
    OrdersHistoryFilterView {

    companion object {

        /**
         * Argument key under which newInstance stores the JSON of the starting state.
         */
        const val FILTER_PARAM_ITEM = "FILTER_PARAM_ITEM"
        /**
         * Request key for setFragmentResult; the caller must listen on this same key to receive
         * the chosen state.
         */
        const val REQUEST_CODE = "ARGUMENT_REQUEST_CODE"
        /**
         * Key inside the result bundle that holds the JSON of the chosen state.
         */
        const val DIALOG_RESULT = "ORDER_HISTORY_FILTER_CONTENT_DIALOG"

        /**
         * Passes the state as a Gson JSON string rather than as a Parcelable, so whatever reads
         * FILTER_PARAM_ITEM must parse it back with Gson into OrdersHistoryState.
         */
        internal fun newInstance(currentState: OrdersHistoryState): OrdersHistoryFilterBottomSheetDialogFragment {
            val bundle = bundleOf(
                FILTER_PARAM_ITEM to Gson().toJson(currentState).toString()
            )
            return OrdersHistoryFilterBottomSheetDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * attachToParent is false, so the returned root is not yet added to container.
     */
    override fun inflateBinding(container: ViewGroup?) =
        FragmentOrdersHistoryFiltersBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setInitialContent must run before setActionButtonHandler. Both assign the save button's
        // click listener, and a view keeps only the last one assigned, so this order leaves the
        // listener that posts the result; reversed, the button would only dismiss.
        setInitialContent()
        setActionButtonHandler()
    }

    /**
     * Sets the fixed texts and routes every option row to getItemsClickHandler. That handler tells
     * rows apart by view id, so a row works only if its layout id matches one of its branches.
     */
    private fun setInitialContent() {
        with(binding) {
            menuFiltersTitle.text = getText(R.string.filters_and_sort)

            menuFiltersAll.text = getText(R.string.orders_history_filters_all_state)
            menuFiltersSuccess.text = getText(R.string.orders_history_filters_completed_state)
            menuFiltersCanceled.text = getText(R.string.orders_history_filters_canceled_state)
            menuFiltersTimeDesc.text = getText(R.string.orders_history_filters_time_desc)
            menuFiltersTimeAsc.text = getText(R.string.orders_history_filters_time_asc)
            menuFiltersAmountDesc.text = getText(R.string.orders_history_filters_amount_desc)
            menuFiltersAmountAsc.text = getText(R.string.orders_history_filters_amount_asc)

            menuFiltersActionBtn.text = getText(R.string.save)

            menuFiltersAll.setOnClickListener { getItemsClickHandler(it) }
            menuFiltersSuccess.setOnClickListener { getItemsClickHandler(it) }
            menuFiltersCanceled.setOnClickListener { getItemsClickHandler(it) }
            menuFiltersTimeDesc.setOnClickListener { getItemsClickHandler(it) }
            menuFiltersTimeAsc.setOnClickListener { getItemsClickHandler(it) }
            menuFiltersAmountDesc.setOnClickListener { getItemsClickHandler(it) }
            menuFiltersAmountAsc.setOnClickListener { getItemsClickHandler(it) }

            menuFiltersActionBtn.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Redraws both groups from presenter.ordersHistoryState alone, so the checkmarks always follow
     * that state and the views hold no selection of their own.
     */
    override fun renderContentValues() {
        updateFiltersOptions(presenter.ordersHistoryState)
        updateSortingOptions(presenter.ordersHistoryState)
    }

    /**
     * Marks exactly one of the three state rows for the current filter. Every branch sets all
     * three drawables because a view keeps its previous one; setting only the checked row would
     * leave the old check in place. A null state leaves the icons unchanged. The arguments are
     * left, top, right and bottom resource ids, where 0 means none, so the icon sits on the right.
     */
    private fun updateFiltersOptions(currentState: OrdersHistoryState?) {
        currentState?.let {
            with(binding) {
                when (it.filter) {
                    StateFilter.ALL -> {
                        menuFiltersAll.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_checked_item,
                            0
                        )
                        menuFiltersSuccess.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                        menuFiltersCanceled.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                    }
                    StateFilter.COMPLETED -> {
                        menuFiltersAll.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                        menuFiltersSuccess.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_checked_item,
                            0
                        )
                        menuFiltersCanceled.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                    }
                    StateFilter.CANCELED -> {
                        menuFiltersAll.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                        menuFiltersSuccess.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                        menuFiltersCanceled.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_checked_item,
                            0
                        )
                    }
                }
            }
        }
    }

    /**
     * Same scheme for the four sort rows: the current order gets the checked icon, the other three
     * get the unchecked one, and a null state changes nothing. Filter and order are separate
     * fields, so one state row and one sort row are checked at the same time.
     */
    private fun updateSortingOptions(state: OrdersHistoryState?) {
        state?.let {
            with(binding) {
                when (it.order) {
                    TimeAmountOrder.TIME_DESCENDANT -> {
                        menuFiltersTimeDesc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_checked_item,
                            0
                        )
                        menuFiltersTimeAsc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                        menuFiltersAmountDesc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                        menuFiltersAmountAsc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                    }
                    TimeAmountOrder.TIME_ASCENDANT -> {
                        menuFiltersTimeDesc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                        menuFiltersTimeAsc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_checked_item,
                            0
                        )
                        menuFiltersAmountDesc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                        menuFiltersAmountAsc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                    }
                    TimeAmountOrder.AMOUNT_DESCENDANT -> {
                        menuFiltersTimeDesc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                        menuFiltersTimeAsc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                        menuFiltersAmountDesc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_checked_item,
                            0
                        )
                        menuFiltersAmountAsc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                    }
                    TimeAmountOrder.AMOUNT_ASCENDANT -> {
                        menuFiltersTimeDesc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                        menuFiltersTimeAsc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                        menuFiltersAmountDesc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_unchecked_item,
                            0
                        )
                        menuFiltersAmountAsc.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_checked_item,
                            0
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps the tapped row's id to a change of one field via copy and leaves the other field as it
     * was. Example: with filter ALL and order TIME_DESCENDANT, tapping menu_filters_canceled gives
     * CANCELED with TIME_DESCENDANT, and the redraw checks the Canceled row and the
     * time-descending row. If the state is null, ?.copy keeps it null and the redraw does nothing.
     * An id with no branch changes nothing but still redraws.
     */
    private fun getItemsClickHandler(view: View) {
        when (view.id) {
            R.id.menu_filters_all -> {
                presenter.ordersHistoryState =
                    presenter.ordersHistoryState?.copy(filter = StateFilter.ALL)
            }
            R.id.menu_filters_success -> {
                presenter.ordersHistoryState =
                    presenter.ordersHistoryState?.copy(filter = StateFilter.COMPLETED)
            }
            R.id.menu_filters_canceled -> {
                presenter.ordersHistoryState =
                    presenter.ordersHistoryState?.copy(filter = StateFilter.CANCELED)
            }
            R.id.menu_filters_time_desc -> {
                presenter.ordersHistoryState =
                    presenter.ordersHistoryState?.copy(order = TimeAmountOrder.TIME_DESCENDANT)
            }
            R.id.menu_filters_time_asc -> {
                presenter.ordersHistoryState =
                    presenter.ordersHistoryState?.copy(order = TimeAmountOrder.TIME_ASCENDANT)
            }
            R.id.menu_filters_amount_desc -> {
                presenter.ordersHistoryState =
                    presenter.ordersHistoryState?.copy(order = TimeAmountOrder.AMOUNT_DESCENDANT)
            }
            R.id.menu_filters_amount_asc -> {
                presenter.ordersHistoryState =
                    presenter.ordersHistoryState?.copy(order = TimeAmountOrder.AMOUNT_ASCENDANT)
            }
        }

        // Redraws at once so the checkmarks follow the tap; the state is returned to the caller
        // only when save is pressed.
        renderContentValues()
    }

    /**
     * Turns the current presenter state into JSON and sets it under REQUEST_CODE with the key
     * DIALOG_RESULT, then dismisses. If the sheet is closed any other way, no result is posted and
     * the taps made in it never reach the caller.
     */
    private fun setActionButtonHandler() {
        binding.menuFiltersActionBtn.setOnClickListener {
            val result = Gson().toJson(presenter.ordersHistoryState)
            setFragmentResult(
                REQUEST_CODE,
                bundleOf(DIALOG_RESULT to result)
            )
            dismiss()
        }
    }
}
