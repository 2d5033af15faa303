package ru.zenrenix.www.core.data.database.converter

import androidx.room.TypeConverter
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Dates are stored as UTC epoch seconds.
 */
class LocalDateTimeConverter {

    @TypeConverter
    fun fromLocalDateTime(date: LocalDateTime?): Long? = date?.toEpochSecond(ZoneOffset.UTC)

    @TypeConverter
    fun toLocalDateTime(seconds: Long?): LocalDateTime? =
        seconds?.let { LocalDateTime.ofEpochSecond(it, 0, ZoneOffset.UTC) }
}
