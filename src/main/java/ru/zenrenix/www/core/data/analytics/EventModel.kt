package ru.zenrenix.www.core.data.analytics

/** An analytics event of a screen: its name. */
data class EventModel(val name: String)
