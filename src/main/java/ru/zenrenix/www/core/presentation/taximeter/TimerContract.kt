package ru.zenrenix.www.core.presentation.taximeter

/** Hears a timer of the taximeter. */
interface TimerContract
