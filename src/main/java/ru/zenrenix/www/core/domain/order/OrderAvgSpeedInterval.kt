package ru.zenrenix.www.core.domain.order

/** The average speed from a minute of a day of the week on. */
data class OrderAvgSpeedInterval(val dayOfWeek: Int, val startTimeMinuteOfDay: Int, val avgSpeed: Int)
