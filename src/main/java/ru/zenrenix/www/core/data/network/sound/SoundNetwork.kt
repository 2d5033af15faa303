package ru.zenrenix.www.core.data.network.sound

import io.reactivex.Observable

interface SoundNetwork {

    /** The server's sounds of the events; none until the server sends them. */
    fun observeSoundSettings(): Observable<List<SoundSettingResponse>>

    /** The server's sounds, ids and hashes, without their files. */
    fun observeSoundVersion(): Observable<SoundListResponse>

    /** Asks the server for the files of these sounds. */
    fun requireSounds(ids: List<Int>)

    /** The files of the sounds asked for. */
    fun observeSounds(): Observable<SoundListResponse>

    fun observeSoundRulesVersion(): Observable<SoundRulesResponse>

    fun requireSoundRules()

    fun observeSoundRules(): Observable<SoundRulesResponse>
}
