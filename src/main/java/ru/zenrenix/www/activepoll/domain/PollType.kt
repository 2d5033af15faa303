/*
 * Immutable poll description holding its answer variants and a timeout value.
 */
package ru.zenrenix.www.activepoll.domain

data class PollType(
    val id: Int = 0,
    val name: String = "",
    val message: String = "",
    val variantList: List<PollVariant> = ArrayList(),
    val timeOut: Int = 0
)
