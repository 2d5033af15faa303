package ru.zenrenix.www.core.presentation.bill

/** Hears that the bill changed. */
interface BillUpdateListener
