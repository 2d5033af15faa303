/*
 * Watches the server's template-message version and, when TemplateMessagesSync accepts it as new,
 * asks the network for the full template list. A second subscription receives that list and passes
 * its version and items to the sync. Both subscriptions start in onCreate and are disposed on
 * destroy.
 */
package ru.zenrenix.www.core.presentation.controller.templatemessage

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

class TemplateMessagesController @Inject constructor(
    network: Network,
    private val templateMessagesSync: TemplateMessagesSync
) : BaseSimpleController() {

    private val templateMessagesNetwork = network.templateMessagesNetwork

    override fun onCreate() {
        // The two streams work as a pair: the first only sends the request, and the reply arrives
        // on the second, which stores it.
        disposeOnDestroy(
            templateMessagesNetwork.observeTemplateMessagesVersion()
                .flatMapMaybe { response ->
                    if (templateMessagesSync.isNewVersion(response.version)) Maybe.fromCallable {
                        // Versions the sync rejects become an empty Maybe, so onNext never fires
                        // for them and no list is requested.
                        response.version
                    } else Maybe.empty()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = LogUtils::error,
                    onNext = { templateMessagesNetwork.requireTemplateMessages() }
                ),
            templateMessagesNetwork.observeTemplateMessages()
                .subscribeBy(
                    onError = LogUtils::error,
                    onNext = { response ->
                        templateMessagesSync.sync(version = response.version, list = response.list)
                    }
                )
        )
    }
}
