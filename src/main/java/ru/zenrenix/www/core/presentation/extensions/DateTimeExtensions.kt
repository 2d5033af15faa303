package ru.zenrenix.www.core.presentation.extensions

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset

/** Milliseconds since the epoch, the date read as UTC. */
fun LocalDateTime.toUnixTime(): Long = toInstant(ZoneOffset.UTC).toEpochMilli()

/** The UTC date of these milliseconds since the epoch. */
fun Long.toLocalDateTime(): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneOffset.UTC)

/** Seconds since the epoch, the date read as UTC. */
fun LocalDateTime.toEpochSecond(): Long = toEpochSecond(ZoneOffset.UTC)

/** Milliseconds since the epoch, the date read as UTC. */
fun LocalDateTime.toEpochMilli(): Long = toUnixTime()

/** Seconds since the epoch of the day's start, read as UTC. */
fun LocalDate.toEpochSecond(): Long = atStartOfDay().toEpochSecond()

/** The UTC day of these seconds since the epoch. */
fun Long.epochSecondToLocalDate(): LocalDate = LocalDateTime.ofEpochSecond(this, 0, ZoneOffset.UTC).toLocalDate()
