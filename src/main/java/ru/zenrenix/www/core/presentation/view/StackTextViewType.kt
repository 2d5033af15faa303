package ru.zenrenix.www.core.presentation.view

/**
 * What a line of the StackTextView tells of; each type has one line at most.
 */
enum class StackTextViewType {
    LOCATION, NETWORK
}
