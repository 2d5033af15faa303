/*
 * Carries work-calendar requests out to the binary network layer and parses the replies back into
 * observable state. sendGetWorkCalendar turns a date range into epoch-second bounds. The replies
 * arrive separately through receiveWorkCalendarVersion and receiveWorkCalendar, and each is stored
 * in its own NetworkSubject. Observers and the workCalendar getter read those subjects.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

import javax.inject.Inject

import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.calendar.CalendarNetwork
import ru.zenrenix.www.core.data.network.calendar.WorkCalendarDayResponse
import ru.zenrenix.www.core.data.network.calendar.WorkCalendarResponse
import ru.zenrenix.www.core.presentation.extensions.epochSecondToLocalDate
import ru.zenrenix.www.core.presentation.extensions.toEpochSecond
import ru.zenrenix.www.utils.Utils

class CalendarNetworkImpl @Inject constructor(
    private val network: Network
) : CalendarNetwork {

    /**
     * Starts at 0, a value the receivers never publish because they skip any version that is not
     * above zero.
     */
    private val workCalendarVersionSubject = NetworkSubject<Int>(0)

    private val workCalendarSubject = NetworkSubject<WorkCalendarResponse>(WorkCalendarResponse())

    override fun observeWorkCalendarVersion(): Observable<NetworkHolder<Int>> {
        // distinctUntilChanged drops consecutive equal holders, so a repeated version reply does
        // not re-notify observers.
        return workCalendarVersionSubject.observeNetworkHolder()
            .distinctUntilChanged()
    }

    override fun observeWorkCalendar(): Observable<NetworkHolder<WorkCalendarResponse>> {
        return workCalendarSubject.observeNetworkHolder()
    }

    /**
     * Until a calendar reply with a positive version arrives, this is the empty default response.
     */
    override val workCalendar: WorkCalendarResponse
        get() = workCalendarSubject.notNullValue

    override fun sendGetWorkCalendar(dateFrom: LocalDate, dateTo: LocalDate) {
        val dateFromEpochSecond = dateFrom.toEpochSecond().toInt()
        // Using LocalTime.MAX makes the upper bound the last second of dateTo, so that whole day
        // falls inside the range. Both bounds are narrowed to 32-bit ints.
        val dateToEpochSecond = LocalDateTime.of(dateTo, LocalTime.MAX).toEpochSecond().toInt()

        network.sendGetWorkCalendar(dateFromEpochSecond, dateToEpochSecond)
    }

    override fun receiveWorkCalendarVersion(inBuffer: ByteArray) {
        // Reads a 4-byte int at offset 0. Zero or negative values are ignored.
        val version = Utils.ByteaToInt(inBuffer, 0)

        if (version > 0) {
            workCalendarVersionSubject.onNext(version)
        }
    }

    /**
     * The layout is version at offset 0, count at offset 4, then count records of 12 bytes each
     * (event id, epoch-second date, shift time). For example, count 2 puts the records at 8 and 20
     * and needs 32 bytes.
     */
    override fun receiveWorkCalendar(inBuffer: ByteArray) {
        val version = Utils.ByteaToInt(inBuffer, 0)
        val count = Utils.ByteaToInt(inBuffer, 4)

        val days = mutableListOf<WorkCalendarDayResponse>()
        var i = 8

        for (j in 0 until count) {
            val eventId = Utils.ByteaToInt(inBuffer, i)
            val date = Utils.ByteaToInt(inBuffer, i + 4).toLong()
            val shiftTime = Utils.ByteaToInt(inBuffer, i + 8)
            i += 12

            days.add(WorkCalendarDayResponse(eventId, date.epochSecondToLocalDate(), shiftTime))
        }

        // The days are parsed in every case, but they are published only for a positive version.
        if (version > 0) {
            workCalendarSubject.onNext(WorkCalendarResponse(version, days))
        }
    }

}
