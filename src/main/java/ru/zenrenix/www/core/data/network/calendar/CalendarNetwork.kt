package ru.zenrenix.www.core.data.network.calendar

import io.reactivex.Observable
import java.time.LocalDate
import ru.zenrenix.www.core.data.network.NetworkHolder

/** The driver's work calendar on the server: its version and its days. */
interface CalendarNetwork {

    fun observeWorkCalendarVersion(): Observable<NetworkHolder<Int>>

    fun observeWorkCalendar(): Observable<NetworkHolder<WorkCalendarResponse>>

    val workCalendar: WorkCalendarResponse

    fun sendGetWorkCalendar(dateFrom: LocalDate, dateTo: LocalDate)

    fun receiveWorkCalendarVersion(inBuffer: ByteArray)

    fun receiveWorkCalendar(inBuffer: ByteArray)
}

/** A day of the work calendar: its event, date and shift time. */
data class WorkCalendarDayResponse(val eventId: Int, val date: LocalDate, val shiftTime: Int)

data class WorkCalendarResponse(val version: Int = 0, val days: List<WorkCalendarDayResponse> = emptyList())
