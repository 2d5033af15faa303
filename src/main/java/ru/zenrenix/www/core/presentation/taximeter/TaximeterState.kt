package ru.zenrenix.www.core.presentation.taximeter

/** Whether the taximeter of the current order counts: not set up, set up, counting. */
enum class TaximeterState {
    None,
    Inited,
    Started;

    fun isStarted() = this == Started
}
