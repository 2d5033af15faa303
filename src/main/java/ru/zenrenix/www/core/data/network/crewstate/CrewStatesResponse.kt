/*
 * The crew states with their version; version 0 and no items by default.
 */
package ru.zenrenix.www.core.data.network.crewstate

data class CrewStatesResponse(
    val version: Int = 0,
    val items: List<CrewStateResponse> = emptyList(),
)
