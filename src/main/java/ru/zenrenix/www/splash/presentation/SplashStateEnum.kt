/*
 * Declares four plain splash state constants that carry no values or behaviour.
 */
package ru.zenrenix.www.splash.presentation

enum class SplashStateEnum { STARTED, PAUSED, RESUMED, RESUMED_WITH_AUTHORIZATION }
