package ru.zenrenix.www.core.presentation.media

import android.net.Uri

/** Plays the app's sounds: bundled ones, files, spoken prices and the events' sounds, one after another. */
interface MediaWrapper {

    fun playResource(resource: Int)

    fun stopResource(resource: Int)

    fun playUri(uri: Uri)

    fun stopUri(uri: Uri)

    fun playPrice(price: Double)

    fun stopPrice(price: Double)

    fun playSoundEvent(soundEvent: SoundEvent)

    fun stopSoundEvent(soundEvent: SoundEvent)

    fun stop()
}
