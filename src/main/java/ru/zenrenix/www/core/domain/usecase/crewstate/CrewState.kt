/*
 * Immutable crew state entry; the defaults give an unnamed, non-settable NOT_AVAILABLE state.
 */
package ru.zenrenix.www.core.domain.usecase.crewstate

data class CrewState(
    val name: String = "",
    val systemState: CrewSystemState = CrewSystemState.NOT_AVAILABLE,
    val canSet: Boolean = false,
)
