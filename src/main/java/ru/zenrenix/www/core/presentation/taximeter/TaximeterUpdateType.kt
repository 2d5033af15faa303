package ru.zenrenix.www.core.presentation.taximeter

/** What of the taximeter changed. */
enum class TaximeterUpdateType
