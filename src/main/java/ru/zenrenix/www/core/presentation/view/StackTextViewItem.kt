package ru.zenrenix.www.core.presentation.view

/**
 * A state for the StackTextView: the location or the connection lost (false) or back (true).
 */
data class StackTextViewItem(val type: StackTextViewType, val isConnected: Boolean)
