package ru.zenrenix.www.core.presentation.navigation

/** The moves a screen shown in the main screen asks of it. */
interface MainActivityRouter {

    fun back()

    fun showShare(text: String)
}
