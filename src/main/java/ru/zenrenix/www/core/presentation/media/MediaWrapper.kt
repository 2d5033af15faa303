package ru.zenrenix.www.core.presentation.media

/** Plays the app's sounds. */
interface MediaWrapper {

    fun playSoundEvent(soundEvent: SoundEvent)
}
