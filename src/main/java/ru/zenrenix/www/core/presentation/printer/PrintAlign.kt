package ru.zenrenix.www.core.presentation.printer

enum class PrintAlign {
    LEFT, CENTER, RIGHT
}
