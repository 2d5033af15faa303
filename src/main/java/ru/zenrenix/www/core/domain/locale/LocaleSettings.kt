package ru.zenrenix.www.core.domain.locale

/** The regional settings the screens show amounts with. */
data class LocaleSettings(val currencyName: String = "")
