/*
 * Declares two application state queries: whether the main activity has been created and whether
 * the app is in the background.
 */
package ru.zenrenix.www.core.presentation

interface TMApplication {

    fun isMainActivityCreated(): Boolean

    fun isOnBackground(): Boolean
}
