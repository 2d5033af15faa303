package ru.zenrenix.www.core.data.network.sound

/**
 * The server's sound for an event: the event's SoundEvent id and the downloaded sound's id.
 */
data class SoundSettingResponse(val soundEventId: Int, val soundId: Int)
