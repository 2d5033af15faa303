package ru.zenrenix.www.core.presentation.bill

/** Hears the bill's result. */
interface BillResultListener
