package ru.zenrenix.www.core.data.database.converter

import androidx.room.TypeConverter
import java.time.LocalDateTime
import java.time.ZoneOffset

/** Dates are stored as epoch seconds of the local time taken as UTC (INTEGER columns). */
class LocalDateTimeConverter {

    @TypeConverter
    fun fromLocalDateTime(date: LocalDateTime?): Long? = date?.toEpochSecond(ZoneOffset.UTC)

    @TypeConverter
    fun toLocalDateTime(seconds: Long?): LocalDateTime? = seconds?.let { LocalDateTime.ofEpochSecond(it, 0, ZoneOffset.UTC) }
}
