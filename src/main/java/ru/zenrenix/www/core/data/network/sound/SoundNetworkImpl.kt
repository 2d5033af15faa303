package ru.zenrenix.www.core.data.network.sound

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.zenrenix.www.utils.Utils

class SoundNetworkImpl : SoundNetwork {

    private val soundSettingsSubject = BehaviorSubject.createDefault<List<SoundSettingResponse>>(emptyList())

    override fun observeSoundSettings(): Observable<List<SoundSettingResponse>> = soundSettingsSubject.hide()

    /** count (int), then event id (int) and sound id (int) each. */
    fun receiveSoundSettings(inBuffer: ByteArray) {
        val count = Utils.ByteaToInt(inBuffer, 0)
        soundSettingsSubject.onNext(List(count) { index ->
            SoundSettingResponse(Utils.ByteaToInt(inBuffer, 4 + index * 8), Utils.ByteaToInt(inBuffer, 8 + index * 8))
        })
    }
}
