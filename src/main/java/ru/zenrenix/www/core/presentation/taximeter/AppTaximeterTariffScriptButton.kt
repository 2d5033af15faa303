package ru.zenrenix.www.core.presentation.taximeter

/** A button of the tariff's script: its name, whether it takes a long press, what a press does. */
data class AppTaximeterTariffScriptButton(
    val name: String,
    val longClicked: Boolean,
    val onClick: () -> Unit
)
