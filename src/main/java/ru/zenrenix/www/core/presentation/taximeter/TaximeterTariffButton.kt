package ru.zenrenix.www.core.presentation.taximeter

/** A button of the tariff that the taximeter shows. */
data class TaximeterTariffButton(
    val code: String = "",
    val text: String = "",
    val iconName: String? = null,
    val isVisible: Boolean = false,
    val isEnabled: Boolean = false,
    val isLongClick: Boolean = false
)
