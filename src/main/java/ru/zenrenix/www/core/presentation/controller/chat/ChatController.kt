/*
 * Runs chat background work for the controller's lifecycle. In onCreate it subscribes to the
 * incoming-message streams from a delegate and starts an hourly timer that purges old chat
 * messages; once the network starts, it subscribes to the outgoing-message stream. Every
 * subscription only logs its errors and is registered with disposeOnDestroy, so it is released
 * when the controller is destroyed. The purge reads its on/off flag and hour limit from
 * Preferences at each tick, so changes to those settings apply without a restart.
 */
package ru.zenrenix.www.core.presentation.controller.chat

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatSystemDao
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

/**
 * Контроллер для управления чатом
 */
class ChatController @Inject constructor(
    private val incomingMessageDelegate: ChatControllerIncomingMessageDelegate,
    private val outComingMessageDelegate: ChatNetworkControllerOutComingMessageDelegate,
    private val chatSystemDao: ChatSystemDao,
    private val chatOperatorDao: ChatOperatorDao,
    private val chatDriversDao: ChatDriversDao,
    private val chatDriverDao: ChatDriverDao,
    private val chatClientDao: ChatClientDao,
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            incomingMessageDelegate.observeIncomingMessages().subscribeBy(onError = LogUtils::error),
            incomingMessageDelegate.observeClientHistoryMessages().subscribeBy(onError = LogUtils::error),
            incomingMessageDelegate.observeConfirmationOfDeliveringMessage().subscribeBy(onError = LogUtils::error),
            incomingMessageDelegate.observeConfirmationOfClientReadMessages().subscribeBy(onError = LogUtils::error),
            Observable.interval(1, TimeUnit.HOURS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { autoDeleteMessages() }
                .subscribeBy(onError = LogUtils::error)
        )
    }

    override fun onAfterStartNetwork() {
        disposeOnDestroy(
            outComingMessageDelegate.observeOutComingMessages().subscribeBy(onError = LogUtils::error)
        )
    }

    private fun autoDeleteMessages(): Completable {
        return if (isUseAutoDeleteChatMessages()) {
            val uid = userSource.user.id
            // The cutoff is now minus the configured hours. For example, 24 hours at 15:00 gives
            // 15:00 on the previous day, and that cutoff is passed to each DAO delete for the
            // current user.
            val chatHistoryLimit = LocalDateTime.now().minusHours(
                getAutoDeleteChatMessagesHour().toLong()
            )

            // The deletes run one after another on the io scheduler. andThen starts each one only
            // after the previous one completes, and a failing delete skips the rest.
            chatSystemDao.deleteIncomingMessages(uid, chatHistoryLimit)
                .andThen(chatOperatorDao.deleteIncomingMessages(uid, chatHistoryLimit))
                .andThen(chatOperatorDao.deleteOutComingMessages(uid, chatHistoryLimit))
                .andThen(chatDriversDao.deleteOutComingMessages(uid, chatHistoryLimit))
                .andThen(chatDriverDao.deleteIncomingMessages(uid, chatHistoryLimit))
                .andThen(chatDriverDao.deleteOutComingMessages(uid, chatHistoryLimit))
                .andThen(chatClientDao.deleteIncomingMessages(uid, chatHistoryLimit))
                .andThen(chatClientDao.deleteOutComingMessages(uid, chatHistoryLimit))
                .subscribeOn(Schedulers.io())
        } else {
            // When auto-delete is off, the tick completes at once with nothing deleted.
            Completable.complete()
        }
    }

    private fun isUseAutoDeleteChatMessages(): Boolean = Preferences.isUseAutoDeleteMessageTime()

    private fun getAutoDeleteChatMessagesHour(): Int = Preferences.getAutoDeleteMessageTime()
}
