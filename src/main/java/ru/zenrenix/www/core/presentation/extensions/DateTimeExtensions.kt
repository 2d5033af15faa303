package ru.zenrenix.www.core.presentation.extensions

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/** Milliseconds since the epoch, the date read as UTC. */
fun LocalDateTime.toUnixTime(): Long = toInstant(ZoneOffset.UTC).toEpochMilli()

/** The UTC date of these milliseconds since the epoch. */
fun Long.toLocalDateTime(): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneOffset.UTC)
