/*
 * One crew state: id 0, empty name, NOT_AVAILABLE and no custom work type by default.
 */
package ru.zenrenix.www.core.data.network.crewstate

data class CrewStateResponse(
    val id: Int = 0,
    val name: String = "",
    val systemState: CrewSystemState = CrewSystemState.NOT_AVAILABLE,
    val allowCustomWorkType: Boolean = false,
)
