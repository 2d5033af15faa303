/*
 * Keeps local sound files and sound rules in step with the server through four independent network
 * subscriptions, all handed to disposeOnDestroy together. A sound version list prunes stale local
 * files and requests only the sounds whose file is missing or whose hash differs. Received sounds
 * are written to "<id>.s". A rules version triggers a rules request only when
 * SoundRulesSync.isNewVersion accepts it, and the received rules are passed to sync with their
 * version.
 */
package ru.zenrenix.www.core.presentation.controller.sound

import android.content.Context
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.sound.SoundResponse
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.core.presentation.extensions.getFileHash
import ru.zenrenix.www.core.presentation.extensions.getFiles
import ru.zenrenix.www.core.presentation.extensions.saveFile

class SoundController @Inject constructor(
    private val context: Context,
    private val soundRulesSync: SoundRulesSync,
    network: Network
) : BaseSimpleController() {

    private val soundNetwork = network.soundNetwork

    override fun onCreate() {
        // Example: the version list has ids 3 and 7 and the local files are 3.s and 5.s. 5.s is
        // deleted and 7 is requested. 3 is requested only if its hash differs. An empty id list
        // sends no request.
        disposeOnDestroy(
            soundNetwork.observeSoundVersion()
                .map { response -> response.list }
                .doOnNext { list -> deleteSoundFiles(list) }
                .map { list -> getRequireSoundList(list).map { response -> response.id } }
                .filter { idList -> idList.isNotEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(LogUtils::error, onNext = { soundNetwork.requireSounds(it) }),

            soundNetwork.observeSounds()
                .map { response -> response.list }
                .subscribeBy(LogUtils::error, onNext = { saveSoundFiles(it) }),

            soundNetwork.observeSoundRulesVersion()
                .flatMapMaybe { response ->
                    if (soundRulesSync.isNewVersion(response.version)) Maybe.fromCallable { response.version } else Maybe.empty()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(LogUtils::error, onNext = { soundNetwork.requireSoundRules() }),

            soundNetwork.observeSoundRules()
                .subscribeBy(LogUtils::error, onNext = { response -> soundRulesSync.sync(response.version, response.list) })
        )
    }

    /**
     * A file survives only if its name without extension equals some listed id, so any file from
     * getFiles("s") with another name is removed.
     */
    private fun deleteSoundFiles(list: List<SoundResponse>) {
        context.getFiles("s")
            .filter { soundFile -> list.none { it.id.toString() == soundFile.nameWithoutExtension } }
            .forEach { context.deleteFile(it.name) }
    }

    // Sounds that have no local file or whose local file hash differs
    private fun getRequireSoundList(list: List<SoundResponse>): List<SoundResponse> {
        val files = context.getFiles("s")
        val requireList = mutableListOf<SoundResponse>()

        list.forEach { soundResponse ->
            val fileFile = files.firstOrNull { file -> soundResponse.id.toString() == file.nameWithoutExtension }

            // The hash comparison ignores case, so "AB12" and "ab12" count as a match.
            if (fileFile == null || !context.getFileHash(fileFile.name).equals(soundResponse.hash, true)) {
                requireList.add(soundResponse)
            }
        }

        return requireList
    }

    fun saveSoundFiles(list: List<SoundResponse>) {
        // A null data throws from requireNotNull. Sounds earlier in the list stay saved, and in
        // RxJava 2 the exception reaches LogUtils::error and ends this subscription.
        list.forEach { soundResponse -> context.saveFile("${soundResponse.id}.s", requireNotNull(soundResponse.data)) }
    }
}
