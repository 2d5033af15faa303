package ru.zenrenix.www.core.presentation.media.soundeventprovider

import android.net.Uri
import ru.zenrenix.www.core.presentation.media.SoundEvent

/**
 * The sound of an event: the driver's choice, else the server's, else the bundled one.
 */
interface SoundEventProvider {

    fun getSoundEventUri(soundEvent: SoundEvent): Uri
}
