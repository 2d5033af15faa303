package ru.zenrenix.www.core.data.database.converter

import androidx.room.TypeConverter
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Dates are stored as epoch nanoseconds of the local time taken as UTC (INTEGER columns), the
 * date's full precision, so two stamps taken in one second stay apart.
 */
class LocalDateTimeConverter {

    @TypeConverter
    fun fromLocalDateTime(date: LocalDateTime?): Long? = date?.let { it.toEpochSecond(ZoneOffset.UTC) * NANOS + it.nano }

    @TypeConverter
    fun toLocalDateTime(nanos: Long?): LocalDateTime? =
        nanos?.let { LocalDateTime.ofEpochSecond(Math.floorDiv(it, NANOS), Math.floorMod(it, NANOS).toInt(), ZoneOffset.UTC) }

    private companion object {
        const val NANOS = 1_000_000_000L
    }
}
