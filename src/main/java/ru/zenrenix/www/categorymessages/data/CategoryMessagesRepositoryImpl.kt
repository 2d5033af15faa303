package ru.zenrenix.www.categorymessages.data

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.time.LocalDateTime
import javax.inject.Inject

import ru.zenrenix.www.Core
import ru.zenrenix.www.ServerSettings

import ru.zenrenix.www.categorymessages.data.DriverMessage.DriverIncomingMessage
import ru.zenrenix.www.categorymessages.data.DriverMessage.DriverOutComingMessage
import ru.zenrenix.www.categorymessages.data.OperatorMessage.OperatorIncomingMessage
import ru.zenrenix.www.categorymessages.data.OperatorMessage.OperatorsOutComingMessage
import ru.zenrenix.www.categorymessages.domain.CategoryMessage
import ru.zenrenix.www.categorymessages.domain.CategoryMessage.CategoryDriver
import ru.zenrenix.www.categorymessages.domain.CategoryMessage.CategoryDrivers
import ru.zenrenix.www.categorymessages.domain.CategoryMessage.CategoryNews
import ru.zenrenix.www.categorymessages.domain.CategoryMessage.CategoryOperators
import ru.zenrenix.www.categorymessages.domain.CategoryMessage.CategorySystem
import ru.zenrenix.www.core.data.database.dao.NewsDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatSystemDao
import ru.zenrenix.www.core.data.database.entity.NewsEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriversOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorsOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.SystemIncomingMessageEntity
import ru.zenrenix.www.core.data.database.relation.DriverIncomingMessageRelation
import ru.zenrenix.www.core.data.database.relation.DriverOutComingMessageRelation
import ru.zenrenix.www.core.data.database.relation.OperatorIncomingMessageRelation
import ru.zenrenix.www.core.data.usersource.UserSource

private fun OperatorIncomingMessageRelation.toOperatorIncomingMessage() =
    with(operatorIncomingMessageEntity) {
        OperatorIncomingMessage(
            sendReceiveDate = receiveDate,
            text = text,
            isRead = isRead
        )
    }

/**
 * For outgoing messages isRead carries the delivery status, not whether the recipient has read it.
 */
private fun OperatorsOutComingMessageEntity.toOperatorsOutComingMessage() =
    OperatorsOutComingMessage(
        sendReceiveDate = sendDate,
        text = text,
        isRead = isDelivered
    )

/**
 * driverName is read from the related driver record, not from the message entity.
 */
private fun DriverIncomingMessageRelation.toDriverIncomingMessage() =
    with(driverIncomingMessageEntity) {
        DriverIncomingMessage(
            sendReceiveDate = receiveDate,
            text = text,
            isRead = isRead,
            driverId = driverId,
            driverName = driver.name
        )
    }

/**
 * As with operator messages, isRead here holds the delivery status of the outgoing message.
 */
private fun DriverOutComingMessageRelation.toDriverOutComingMessage() =
    with(driverOutComingMessageEntity) {
        DriverOutComingMessage(
            sendReceiveDate = sendDate,
            text = text,
            isRead = isDelivered,
            driverId = driverId,
            driverName = driver.name
        )
    }

/**
 * The last element is taken as the newest, so the list must be ordered oldest first. An empty list
 * leaves the text and date null.
 */
private fun List<NewsEntity>.toCategoryNews(notReadNewsCount: Int) = CategoryNews(
    notReadIncomingMessagesCount = notReadNewsCount,
    lastMessageText = lastOrNull()?.title,
    lastMessageDate = lastOrNull()?.date
)

private fun List<SystemIncomingMessageEntity>.toCategorySystem(notReadIncomingMessagesCount: Int) =
    CategorySystem(
        notReadIncomingMessagesCount = notReadIncomingMessagesCount,
        lastMessageText = lastOrNull()?.text,
        lastMessageDate = lastOrNull()?.receiveDate
    )

private fun List<OperatorMessage>.toCategoryOperators(notReadIncomingMessagesCount: Int) =
    CategoryOperators(
        notReadIncomingMessagesCount = notReadIncomingMessagesCount,
        lastMessageText = lastOrNull()?.text,
        lastMessageDate = lastOrNull()?.sendReceiveDate
    )

/**
 * The drivers category has no unread count, only the last message's text and date, both null when
 * the list is empty.
 */
private fun List<DriversOutComingMessageEntity>.toCategoryDrivers() = CategoryDrivers(
    lastMessageText = lastOrNull()?.text,
    lastMessageDate = lastOrNull()?.sendDate
)

/**
 * On an empty list every field falls back to a non-null default: empty text, LocalDateTime.MIN,
 * driver id 0 and an empty name. The unread count comes from the caller, not from this list.
 */
private fun List<DriverMessage>.toCategoryDriver(
    notReadIncomingMessagesCount: Int
) = CategoryDriver(
    notReadIncomingMessagesCount = notReadIncomingMessagesCount,
    lastMessageText = lastOrNull()?.text ?: "",
    lastMessageDate = lastOrNull()?.sendReceiveDate ?: LocalDateTime.MIN,
    driverId = lastOrNull()?.driverId ?: 0L,
    driverName = lastOrNull()?.driverName ?: ""
)

class CategoryMessagesRepositoryImpl @Inject constructor(
    private val userSource: UserSource,
    private val chatSystemDao: ChatSystemDao,
    private val chatOperatorDao: ChatOperatorDao,
    private val chatDriversDao: ChatDriversDao,
    private val chatDriverDao: ChatDriverDao,
    private val newsDao: NewsDao
) : CategoryMessagesRepository {

    override fun isAuthorized(): Boolean = Core.getSuccessAuth()

    override fun isCanAddCategory(): Boolean =
        ServerSettings.isAllDriversMessages() || ServerSettings.isDriverMessages()

    override fun getCategories(): Observable<List<CategoryMessage>> =
        userSource.observeUser().switchMap { user ->
            Observables.combineLatest(
                getCategoryNews(user.id),
                getCategorySystem(user.id),
                getCategoryOperators(user.id),
                chatDriversDao.getOutComingMessages(user.id).map { list -> list.toCategoryDrivers() },
                getCategoriesDriver(user.id)
            ) { news, system, operators, drivers, driverList ->
                listOf(news, system, operators, drivers) + driverList
            }
        }

    /** The DAO gives the newest news first; the mapper takes the last as the newest. */
    private fun getCategoryNews(userId: Long): Observable<CategoryMessage> =
        newsDao.observeNews(userId).map { news -> news.reversed().toCategoryNews(news.count { !it.isRead }) }

    private fun getCategorySystem(userId: Long): Observable<CategoryMessage> =
        chatSystemDao.getIncomingMessages(userId).map { list ->
            list.sortedBy { it.receiveDate }.toCategorySystem(list.count { !it.isRead })
        }

    private fun getCategoryOperators(userId: Long): Observable<CategoryMessage> =
        Observables.combineLatest(
            chatOperatorDao.getIncomingMessages(userId).map { list -> list.map { it.toOperatorIncomingMessage() } },
            chatOperatorDao.getOutComingMessages(userId).map { list -> list.map { it.toOperatorsOutComingMessage() } }
        ) { incoming, outComing ->
            (incoming + outComing).sortedBy { it.sendReceiveDate }
                .toCategoryOperators(incoming.count { !it.isRead })
        }

    /** One row per driver, the latest conversation first. */
    private fun getCategoriesDriver(userId: Long): Observable<List<CategoryMessage>> =
        Observables.combineLatest(
            chatDriverDao.getIncomingMessages(userId).map { list -> list.map { it.toDriverIncomingMessage() } },
            chatDriverDao.getOutComingMessages(userId).map { list -> list.map { it.toDriverOutComingMessage() } }
        ) { incoming, outComing ->
            (incoming + outComing).sortedBy { it.sendReceiveDate }
                .groupBy { it.driverId }.values
                .map { messages -> messages.toCategoryDriver(messages.count { it is DriverIncomingMessage && !it.isRead }) }
                .sortedByDescending { it.lastMessageDate }
        }
}
