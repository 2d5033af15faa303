package ru.zenrenix.www.core.domain.extensions

import java.time.LocalDateTime
import ru.zenrenix.www.core.presentation.taximeter.MIN_DATE

/** The date an order's times hold while they are not set. */
fun LocalDateTime.getMin(): LocalDateTime = MIN_DATE
