package ru.zenrenix.www.core.presentation.taximeter

/** A stop of the trip: how long it lasts (seconds) and its id. */
data class TaximeterStop(val time: Int = 0, val id: Int = 0)
