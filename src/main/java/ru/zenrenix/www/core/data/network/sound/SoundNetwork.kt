package ru.zenrenix.www.core.data.network.sound

import io.reactivex.Observable

interface SoundNetwork {

    /** The server's sounds of the events; none until the server sends them. */
    fun observeSoundSettings(): Observable<List<SoundSettingResponse>>
}
