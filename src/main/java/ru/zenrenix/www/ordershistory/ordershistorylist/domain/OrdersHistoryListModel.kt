/*
 * Keeps the orders history screen state and connects it to two repositories. Each repository
 * stream is moved to the main thread, and every emission is written into the state through
 * updateState, so state changes only while a subscriber is attached. Loaded history is filtered
 * and sorted by the filter and order held in the state when the list arrives. A day request
 * records the day in the state before the repository is asked for it.
 */
package ru.zenrenix.www.ordershistory.ordershistorylist.domain

import io.reactivex.Observable
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.core.domain.repository.OrderSettingsRepository
import ru.zenrenix.www.ordershistory.ordershistorylist.data.OrdersHistoryListRepository
import ru.zenrenix.www.ordershistory.utils.NumberUtils

internal class OrdersHistoryListModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: OrdersHistoryListRepository,
    private val orderSettingsRepository: OrderSettingsRepository
): BaseModel<OrdersHistoryState>(OrdersHistoryState(), schedulers), OrdersHistoryListInteractor {

    /**
     * Filtering runs on whatever thread the repository emits on; only the state write moves to the
     * main thread. The state stores the filtered, sorted list, not the raw one.
     */
    override fun loadOrdersHistory(): Observable<ArrayList<OrderHistoryItem>> {
        return repository.loadOrdersHistory()
            .flatMap {
                Observable.just(filterResult(it))
            }
            .observeOn(schedulers.main())
            .doOnNext { orderList ->
                updateState { copy(historyItems = orderList) }
            }
    }

    override fun sendOrdersHistoryReq(onDay: Int?) {
        // Null means today, as midnight seconds from getCurrentDay; the chosen day is stored in
        // the state before the request is sent.
        val currentDay = onDay?:getCurrentDay()
        updateState { copy(date = currentDay) }
        repository.sendOrdersHistoryReq(currentDay)
    }

    override fun getServerTimeOffset(): Int {
        return repository.getServerTimeOffset()
    }

    override fun getServerTimeZone(): Int {
        return repository.getServerTimeZone()
    }

    override fun observeIsConnected(): Observable<Boolean> {
        return repository.observeIsConnected()
            .observeOn(schedulers.main())
            .doOnNext { connected -> updateState { copy(connected = connected) } }
    }

    /**
     * The setter hands a whole new state object to updateState instead of copying single fields.
     */
    override var currentState: OrdersHistoryState
        get() = state
        set(value) { updateState(value) }

    override fun observeOrderHistoryDaysLength(): Observable<Int> {
        return repository.observeOrderHistoryDaysLength()
            .observeOn(schedulers.main())
            .doOnNext { days -> updateState { copy(historyDaysLength = days) } }
    }

    override val orderHistoryDaysLength: Int
        get() = state.historyDaysLength

    override var isLoadingInProgress: Boolean
        get() = state.loadingInProgress
        set(loading) {
            updateState { copy(loadingInProgress = loading) }
        }

    override fun observeOrderSettings(): Observable<OrderSettings> {
        return orderSettingsRepository.observeOrderSettings()
            .ioToMain()
            .doOnNext { orderSettings -> updateState { copy(orderSettings = orderSettings) } }
    }

    override val orderSettings: OrderSettings?
        get() = state.orderSettings

    override val isInetConnected: Boolean
        get() = state.connected

    /**
     * An empty input is returned as the same list object; otherwise a new list is built. ALL keeps
     * every item, COMPLETED keeps items whose isCompletedOrder is true, and CANCELED keeps the
     * rest, so items A (completed) and B (not) give [B] under CANCELED.
     */
    private fun filterResult(history: ArrayList<OrderHistoryItem>): ArrayList<OrderHistoryItem> {
        if (history.isNotEmpty()) {
            val filter = state.filter
            val order = state.order

            val historySelected = ArrayList<OrderHistoryItem>()
            history.forEach { historyItem ->
                if (
                    (filter == StateFilter.CANCELED && !historyItem.isCompletedOrder()) ||
                    (filter == StateFilter.COMPLETED && historyItem.isCompletedOrder())
                ) {
                    historySelected.add(historyItem)
                } else if (filter == StateFilter.ALL) {
                    historySelected.add(historyItem)
                }
            }
            // Amount orders compare NumberUtils.getClearProfit of each item's completion flag,
            // amount and additionalOperSum; time orders compare finishTime.
            when (order) {
                TimeAmountOrder.TIME_ASCENDANT -> historySelected.sortWith(HistoryItemDateAscComparator())
                TimeAmountOrder.TIME_DESCENDANT -> historySelected.sortWith(HistoryItemDateDescComparator())
                TimeAmountOrder.AMOUNT_ASCENDANT -> historySelected.sortWith(HistoryItemAmountAscComparator())
                TimeAmountOrder.AMOUNT_DESCENDANT -> historySelected.sortWith(HistoryItemAmountDescComparator())
            }
            return historySelected
        }

        return history
    }

    private fun getCurrentDay(): Int {
        // LocalDate months run from 1 to 12 while Calendar months start at 0, so March (3) is
        // passed as 2.
        return yearMonthDay2UnixTime(LocalDate.now().year, LocalDate.now().month.value - 1, LocalDate.now().dayOfMonth)
    }

    private fun yearMonthDay2UnixTime(year: Int, month: Int, day: Int): Int {
        val cal = Calendar.getInstance()
        // clear resets every field, including the time of day, so the result is midnight of that
        // date in the default time zone.
        cal.clear()
        cal[Calendar.MONTH] = month
        cal[Calendar.YEAR] = year
        cal[Calendar.DAY_OF_MONTH] = day
        val date = cal.time
        return date2UnixTime(date)
    }

    fun date2UnixTime(time: Date): Int {
        // getTimezoneOffset gives minutes as UTC minus local time, so in a UTC+3 zone it is -180
        // and 10800 seconds are added. Local midnight, 21:00 UTC the day before, thus becomes
        // 00:00 UTC of the same calendar date.
        return (time.time / 1000 - time.timezoneOffset * 60).toInt()
    }

    /**
     * o2 is compared to o1, so the larger profit sorts first.
     */
    private class HistoryItemAmountDescComparator : Comparator<OrderHistoryItem> {
        override fun compare(o1: OrderHistoryItem, o2: OrderHistoryItem):
                Int = NumberUtils.getClearProfit(o2.isCompletedOrder(), o2.amount, o2.additionalOperSum)
                    .compareTo(NumberUtils.getClearProfit(o1.isCompletedOrder(), o1.amount, o1.additionalOperSum))
    }

    private class HistoryItemAmountAscComparator : Comparator<OrderHistoryItem> {
        override fun compare(o1: OrderHistoryItem, o2: OrderHistoryItem):
                Int = NumberUtils.getClearProfit(o1.isCompletedOrder(), o1.amount, o1.additionalOperSum)
                    .compareTo(NumberUtils.getClearProfit(o2.isCompletedOrder(), o2.amount, o2.additionalOperSum))
    }

    private class HistoryItemDateDescComparator : Comparator<OrderHistoryItem> {
        override fun compare(o1: OrderHistoryItem, o2: OrderHistoryItem): Int = o2.finishTime.compareTo(o1.finishTime)
    }

    private class HistoryItemDateAscComparator : Comparator<OrderHistoryItem> {
        override fun compare(o1: OrderHistoryItem, o2: OrderHistoryItem): Int = o1.finishTime.compareTo(o2.finishTime)
    }
}
