/*
 * Sends the sound and sound-rule requests through Network and parses the server's answers into
 * responses that it publishes on subjects. receive routes each buffer by its packet head, and
 * receiveSoundSettings parses a raw byte array. The settings subject is a BehaviorSubject that
 * starts with an empty list, so a new observer gets the latest list at once. The other four
 * subjects are PublishSubjects, so observers only see packets that arrive after they subscribe. In
 * the buffers, each string and byte blob is an int length followed by that many bytes.
 */
package ru.zenrenix.www.core.data.network.sound

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.utils.Utils

class SoundNetworkImpl(private val network: Network) : SoundNetwork {

    private val soundSettingsSubject = BehaviorSubject.createDefault<List<SoundSettingResponse>>(emptyList())

    private val soundVersionSubject = PublishSubject.create<SoundListResponse>()

    private val soundsSubject = PublishSubject.create<SoundListResponse>()

    private val soundRulesVersionSubject = PublishSubject.create<SoundRulesResponse>()

    private val soundRulesSubject = PublishSubject.create<SoundRulesResponse>()

    override fun observeSoundSettings(): Observable<List<SoundSettingResponse>> = soundSettingsSubject.hide()

    override fun observeSoundVersion(): Observable<SoundListResponse> = soundVersionSubject.hide()

    override fun observeSounds(): Observable<SoundListResponse> = soundsSubject.hide()

    override fun observeSoundRulesVersion(): Observable<SoundRulesResponse> = soundRulesVersionSubject.hide()

    override fun observeSoundRules(): Observable<SoundRulesResponse> = soundRulesSubject.hide()

    override fun requireSounds(ids: List<Int>) {
        // Exactly 4 bytes per int, count first. For ids [7, 9] the body is 12 bytes holding 2, 7
        // and 9, little-endian.
        val body = ByteBuffer.allocate(4 * (ids.size + 1)).order(ByteOrder.LITTLE_ENDIAN).putInt(ids.size)
        ids.forEach { body.putInt(it) }
        network.send(Network.Head.SOUNDS_REQUEST, body.array())
    }

    override fun requireSoundRules() {
        // The rules request carries an empty body.
        network.send(Network.Head.SOUND_RULES_REQUEST, ByteArray(0))
    }

    /** count (int), then event id (int) and sound id (int) each. */
    fun receiveSoundSettings(inBuffer: ByteArray) {
        // Count at offset 0, then 8 bytes per setting: entry i has its event id at 4 + 8i and its
        // sound id at 8 + 8i. With a count of 2, the second entry is read from offsets 12 and 16.
        val count = Utils.ByteaToInt(inBuffer, 0)
        soundSettingsSubject.onNext(List(count) { index ->
            SoundSettingResponse(Utils.ByteaToInt(inBuffer, 4 + index * 8), Utils.ByteaToInt(inBuffer, 8 + index * 8))
        })
    }

    /** The sound packets, as Network.Head describes them. */
    fun receive(head: Short, body: ByteBuffer) {
        // Any head other than the three named ones is parsed as a full sound-rules packet.
        when (head) {
            Network.Head.SOUND_VERSION -> {
                // The version packet's first int is read and dropped; then come the count and, for
                // each sound, an id and a hash string, with no file bytes.
                body.getInt()
                soundVersionSubject.onNext(SoundListResponse(List(body.getInt()) { SoundResponse(body.getInt(), readString(body)) }))
            }
            // This packet starts directly with the count, and each sound also carries its file
            // bytes.
            Network.Head.SOUNDS -> soundsSubject.onNext(SoundListResponse(List(body.getInt()) {
                SoundResponse(body.getInt(), readString(body), readBytes(body))
            }))
            // Only the version is read, so the rule list stays empty.
            Network.Head.SOUND_RULES_VERSION -> soundRulesVersionSubject.onNext(SoundRulesResponse(body.getInt()))
            else -> soundRulesSubject.onNext(SoundRulesResponse(body.getInt(), List(body.getInt()) {
                SoundRuleResponse(body.getInt(), readString(body), readBytes(body))
            }))
        }
    }

    /**
     * A negative length throws NegativeArraySizeException. A length larger than the bytes that
     * remain throws BufferUnderflowException.
     */
    private fun readBytes(body: ByteBuffer) = ByteArray(body.getInt()).also { body.get(it) }

    private fun readString(body: ByteBuffer) = String(readBytes(body), Charsets.UTF_8)
}
