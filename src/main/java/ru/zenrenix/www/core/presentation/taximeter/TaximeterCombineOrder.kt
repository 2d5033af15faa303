/*
 * Immutable value for one order within a combined trip: identifiers, status codes, client and
 * address text, intermediate stops and an optional route.
 */
package ru.zenrenix.www.core.presentation.taximeter

/**
 * Every property has a default, so an empty instance is valid; status codes default to -1, ids to
 * 0, text to empty and route to null.
 */
data class TaximeterCombineOrder(
        val id: Int = 0,
        val clientGroupId: Int = 0,
        val callBackToClientState: Int = -1,
        val clientSmsStatus: Int = -1,
        val sourceTime: Int = -1,
        val gprsState: GPRSOrderStateEnum = GPRSOrderStateEnum.None,
        val clientNumber: String = "",
        val clientPhone: String = "",
        val clientName: String = "",
        val customer: String = "",
        val passenger: String = "",
        val clientGroupName: String = "",
        val comments: String = "",
        val sourceAddress: String = "",
        val source: String = "",
        val destAddress: String = "",
        val stops: List<String> = listOf(),
        val route: TaximeterRoutePoints? = null
)
