package ru.zenrenix.www.core.presentation.taximeter

import java.time.LocalDateTime

/** The date the taximeter's times hold while they are not set: the start of the epoch. */
val MIN_DATE: LocalDateTime = LocalDateTime.of(1970, 1, 1, 0, 0)
