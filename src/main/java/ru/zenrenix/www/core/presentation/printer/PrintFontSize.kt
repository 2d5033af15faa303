package ru.zenrenix.www.core.presentation.printer

enum class PrintFontSize {
    SMALL, MEDIUM, LARGE
}
