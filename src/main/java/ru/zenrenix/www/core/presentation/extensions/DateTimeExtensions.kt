package ru.zenrenix.www.core.presentation.extensions

import java.time.LocalDateTime
import java.time.ZoneOffset

/** Seconds since the epoch, the date read as UTC. */
fun LocalDateTime.toUnixTime(): Long = toEpochSecond(ZoneOffset.UTC)

/** The UTC date of these seconds since the epoch. */
fun Long.toLocalDateTime(): LocalDateTime = LocalDateTime.ofEpochSecond(this, 0, ZoneOffset.UTC)
