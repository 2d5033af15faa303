/*
 * Fixed set of system crew states; CrewState defaults to NOT_AVAILABLE.
 */
package ru.zenrenix.www.core.domain.usecase.crewstate

enum class CrewSystemState {
    FREE, NOT_AVAILABLE,
    ON_ORDER,
    ON_BREAK,
}
