package ru.zenrenix.www.core.data.network.crewstate

/**
 * The system state behind a crew state, by the number the server sends (its position here).
 */
enum class CrewSystemState {
    FREE, NOT_AVAILABLE,
    ON_ORDER,
    ON_BREAK,
}
