/*
 * Declares a file-private enum with two constants, LIST and DETAIL.
 */
package ru.zenrenix.www.core.data.network.order

private enum class WorkContext {
    LIST,
    DETAIL
}
