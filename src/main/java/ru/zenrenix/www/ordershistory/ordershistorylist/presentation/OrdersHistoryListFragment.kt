/*
 * A screen listing the driver's orders for a chosen day, driven by a Moxy presenter that Hilt
 * supplies through an entry point. The presenter pushes render commands (list, header, chips,
 * progress, empty text) and show commands (date picker, filter sheet, detail screen). The fragment
 * turns taps back into presenter calls. The filter sheet is a child fragment that returns the
 * edited state as JSON through the fragment result API, and onCreate decodes it. Times are unix
 * seconds, and a day is midnight UTC of its date, so the date chip and the date picker work in
 * UTC.
 */
package ru.zenrenix.www.ordershistory.ordershistorylist.presentation

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import dagger.hilt.android.EntryPointAccessors
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.utils.amnt2Str
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.ItemOrderHistoryFiltersChipsBinding
import ru.zenrenix.www.ordershistory.databinding.ItemOrdersHeaderBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.OrdersHistoryDetailFragment
import ru.zenrenix.www.ordershistory.ordershistorylist.domain.OrdersHistoryListModule
import ru.zenrenix.www.ordershistory.ordershistorylist.domain.OrdersHistoryState
import ru.zenrenix.www.ordershistory.ordershistorylist.domain.StateFilter
import ru.zenrenix.www.ordershistory.ordershistorylist.domain.TimeAmountOrder
import ru.zenrenix.www.ordershistory.ordershistorylist.presentation.adapter.OrderHistoryItemViewHolder
import ru.zenrenix.www.ordershistory.ordershistorylist.presentation.adapter.OrderHistoryItemViewHolderCreator
import ru.zenrenix.www.ordershistory.ordershistorylist.presentation.adapter.OrderHistoryOrderItem
import ru.zenrenix.www.ordershistory.ordershistorylistfilter.presentation.OrdersHistoryFilterBottomSheetDialogFragment
import ru.zenrenix.www.ordershistory.utils.BitmapUtils

/** The driver's orders of one day: the day's profit, the date, filter and sort chips, the orders. */
internal class OrdersHistoryListFragment : MvpAppCompatFragment(R.layout.fragment_orders_history_list), OrdersHistoryListView {

    /**
     * moxyPresenter creates the presenter when first needed and keeps it across configuration
     * changes. requireContext is reached only at that point, after attach.
     */
    private val presenter by moxyPresenter {
        EntryPointAccessors.fromApplication(
            requireContext().applicationContext,
            OrdersHistoryListModule.OrdersHistoryListProvider::class.java
        ).ordersHistoryListPresenter()
    }

    /**
     * The row creator gets the presenter's click handler, the time and sum formatters below, a
     * painter that tints icons, and a supplier that reads the interactor's order settings on each
     * call.
     */
    private val adapter by unsafeLazy {
        MultiHolderAdapter<OrderHistoryOrderItem, OrderHistoryItemViewHolder>().apply {
            registerViewHolderCreators(
                OrderHistoryItemViewHolderCreator(
                    presenter::onItemClick,
                    ::formatTime,
                    ::formatSum,
                    { drawable, color -> BitmapUtils.getDrawableTintColored(requireContext(), drawable, color) },
                    { presenter.interactor.orderSettings }
                )
            )
        }
    }

    private lateinit var header: ItemOrdersHeaderBinding

    private lateinit var chips: ItemOrderHistoryFiltersChipsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered in onCreate with the fragment as lifecycle owner, so a result that
        // arrives while the fragment is stopped is delivered once it starts. A missing string, or
        // JSON that parses to null, skips onFilterResult.
        childFragmentManager.setFragmentResultListener(OrdersHistoryFilterBottomSheetDialogFragment.REQUEST_CODE, this) { _, result ->
            result.getString(OrdersHistoryFilterBottomSheetDialogFragment.DIALOG_RESULT)
                ?.let { Gson().fromJson(it, OrdersHistoryState::class.java) }
                ?.let(presenter::onFilterResult)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // header and chips are bindings of included layouts. They are set here, before any render
        // command uses them, because Moxy attaches the view only from onStart.
        header = ItemOrdersHeaderBinding.bind(view.findViewById(R.id.header))
        chips = ItemOrderHistoryFiltersChipsBinding.bind(view.findViewById(R.id.chips))
        header.historyItemHeaderTitle.setText(R.string.s_profit_of_day)
        chips.ordersHistoryFilterControl.setText(R.string.filters_and_sort)
        chips.ordersHistoryFilterClear.setText(R.string.orders_history_clear)
        chips.ordersHistoryFilterDate.setOnClickListener { presenter.onDateClick() }
        // The control, filter and sort chips all open the same sheet, showing the current state.
        chips.ordersHistoryFilterControl.setOnClickListener { presenter.onFilterClick() }
        chips.ordersHistoryFilterFilter.setOnClickListener { presenter.onFilterClick() }
        chips.ordersHistoryFilterSort.setOnClickListener { presenter.onFilterClick() }
        chips.ordersHistoryFilterClear.setOnClickListener { presenter.onClearFilterClick() }
        view.findViewById<RecyclerView>(R.id.recyclerview).let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(view.context)
            recyclerView.adapter = adapter
        }
    }

    override fun onDestroyView() {
        // The fragment keeps the adapter after its view is gone, for example while the detail
        // screen is on the back stack. Clearing it lets the old RecyclerView be released.
        view?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter = null
        super.onDestroyView()
    }

    override fun renderList(list: List<OrderHistoryOrderItem>) = adapter.submitList(list)

    override fun renderHeader(profit: Float, count: Int, currency: String) {
        header.historyItemHeaderProfit.text = formatSum(profit, currency)
        header.historyItemHeaderOrderCount.text = getString(R.string.s_orders_count, count)
    }

    override fun renderControls(state: OrdersHistoryState) {
        // state.date is midnight UTC in seconds. Formatting in UTC shows that date in every device
        // zone, whereas a local formatter west of UTC would show the day before.
        chips.ordersHistoryFilterDate.text = dayFormat().format(Date(state.date * 1000L))
        chips.ordersHistoryFilterFilter.setText(
            when (state.filter) {
                StateFilter.ALL -> R.string.orders_history_filters_all_state
                StateFilter.COMPLETED -> R.string.orders_history_filters_completed_state
                StateFilter.CANCELED -> R.string.orders_history_filters_canceled_state
            }
        )
        chips.ordersHistoryFilterSort.setText(
            when (state.order) {
                TimeAmountOrder.TIME_DESCENDANT -> R.string.orders_history_filters_time_desc
                TimeAmountOrder.TIME_ASCENDANT -> R.string.orders_history_filters_time_asc
                TimeAmountOrder.AMOUNT_DESCENDANT -> R.string.orders_history_filters_amount_desc
                TimeAmountOrder.AMOUNT_ASCENDANT -> R.string.orders_history_filters_amount_asc
            }
        )
        chips.ordersHistoryFilterClear.isVisible = !state.isDefaultControls()
    }

    override fun renderProgressVisibility(isVisible: Boolean) {
        requireView().findViewById<View>(R.id.progressBar).isVisible = isVisible
    }

    override fun renderEmptyVisibility(isVisible: Boolean) {
        requireView().findViewById<View>(R.id.textEmpty).isVisible = isVisible
    }

    override fun showFilter(state: OrdersHistoryState) {
        OrdersHistoryFilterBottomSheetDialogFragment.newInstance(state).show(childFragmentManager, null)
    }

    override fun showDatePicker(day: Int, historyDaysLength: Int) {
        // The picker's starting fields are read in UTC so that it opens on the date the stored day
        // stands for.
        val date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = day * 1000L }
        DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                // clear() zeroes the time fields, so the picked date becomes exactly 00:00 UTC in
                // seconds, the same form as state.date.
                clear()
                set(year, month, dayOfMonth)
            }
            presenter.onDaySelected((picked.timeInMillis / 1000).toInt())
        }, date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH]).apply {
            // The limits use the device clock in milliseconds. For example, historyDaysLength 30
            // sets minDate 30 × 86,400,000 = 2,592,000,000 ms before now. The 24L keeps the
            // product in Long.
            val today = System.currentTimeMillis()
            datePicker.maxDate = today
            datePicker.minDate = today - historyDaysLength * 24L * 60 * 60 * 1000
        }.show()
    }

    override fun showDetail(orderId: Long) {
        // replace(id, …) puts the detail screen into this fragment's own container. addToBackStack
        // lets Back return to the list with a new view, which onDestroyView prepares for.
        parentFragmentManager.beginTransaction()
            .replace(id, OrdersHistoryDetailFragment.newInstance(orderId))
            .addToBackStack(null)
            .commit()
    }

    /**
     * Adds offset seconds to time, then formats hours and minutes in the device's default zone.
     */
    private fun formatTime(time: Int, offset: Int): String =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date((time + offset) * 1000L))

    /**
     * trim drops the trailing space when the currency is empty, which renderHeader receives for a
     * day with no orders.
     */
    private fun formatSum(sum: Float, currency: String) = "${amnt2Str(sum)} $currency".trim()

    /**
     * A new formatter on each call, set to UTC so that midnight-UTC day stamps show their own
     * date.
     */
    private fun dayFormat() = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
