package ru.zenrenix.www.core.presentation.taximeter

/** A city of a market order, its border as points. */
data class TaximeterCity(val id: Int, val name: String, val points: List<TaximeterMapPoint>)
