package ru.zenrenix.www.core.presentation.extensions

import java.time.LocalDateTime

/** LocalDateTime.MIN stands for "no date" (an inbox row without messages). */
fun LocalDateTime.isNotEmpty(): Boolean = this != LocalDateTime.MIN

/** "No date" (LocalDateTime.MIN), for a field a source does not fill. */
val LocalDateTime.min: LocalDateTime
    get() = LocalDateTime.MIN
