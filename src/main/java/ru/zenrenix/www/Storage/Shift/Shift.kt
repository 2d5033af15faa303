package ru.zenrenix.www.Storage.Shift

/** A shift the server offers; a shift to buy costs [cost]. */
data class Shift(val shiftID: Int, val name: String, val cost: Float, val isNeedBuy: Boolean)
