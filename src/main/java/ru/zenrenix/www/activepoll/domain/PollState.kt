/*
 * Immutable snapshot of a poll being answered: chosen variant, texts, comment and options.
 */
package ru.zenrenix.www.activepoll.domain

data class PollState(
    val variantId: Int = 0,
    val name: String = "",
    val message: String = "",
    val currentComment: String = "",
    val listVariants: List<PollVariant> = emptyList()
)
