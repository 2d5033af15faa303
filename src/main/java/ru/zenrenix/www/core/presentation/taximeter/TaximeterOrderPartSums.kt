/*
 * Immutable holder for how an order's sum splits into cash, cashless, bonus and bank card parts,
 * plus the client's bonus and balance limits and bonus cap and rounding settings.
 */
package ru.zenrenix.www.core.presentation.taximeter

/**
 * Every field defaults to zero or false.
 */
data class TaximeterOrderPartSums(
    val isNotEmpty: Boolean = false,
    val canUseBonus: Boolean = false,
    val cashSum: Float = 0F,
    val cashlessSum: Float = 0F,
    val cashless: Boolean = false,
    val bonusSum: Float = 0F,
    val bankCardSum: Float = 0F,
    val clientUseMaxBonus: Boolean = false,
    val clientBonusBalance: Float = 0F,
    val clientBalance: Float = 0F,
    val clientMinBalance: Float = 0F,
    val clientUseMinBalance: Boolean = false,
    val useMaxBonusSum: Boolean = false,
    val maxBonusSum: Float = 0F,
    val useBonusSumRounding: Boolean = false,
    val bonusSumRounding: Float = 0F,
    val needRecalcSums: Boolean = false
)
