/*
 * Imports chat histories from serialized files in the app's files directory into the Room chat
 * tables. migrate starts loadChat, which reads the files and yields a list of (login, chat list,
 * new-format flag) triples. Each triple goes to ChatMigrationDelegate for new-format files or to
 * OldChatMigrationDelegate for old ones. Both delegates receive the same set of DAOs from the
 * database and do the writing. Errors are only logged.
 */
package ru.zenrenix.www.core.data.database.migration.chat

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.util.Locale
import ru.zenrenix.www.Storage.DriverMessage.ChatList
import ru.zenrenix.www.Storage.DriverMessage.DrvMessages
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.utils.Utils

class ChatMigration(
    context: Context,
    database: AppDatabase
) {

    private val chatMigrationDelegate: ChatMigrationDelegate = ChatMigrationDelegate(
        context = context,
        chatSystemDao = database.getChatSystemDao(),
        chatOperatorDao = database.getChatOperatorDao(),
        chatDriversDao = database.getChatDriversDao(),
        chatDriverDao = database.getChatDriverDao(),
        operatorDao = database.getOperatorDao(),
        driverDao = database.getDriverDao(),
        userDao = database.getUserDao()
    )

    private val oldChatMigrationDelegate: OldChatMigrationDelegate = OldChatMigrationDelegate(
        context = context,
        chatSystemDao = database.getChatSystemDao(),
        chatOperatorDao = database.getChatOperatorDao(),
        chatDriversDao = database.getChatDriversDao(),
        chatDriverDao = database.getChatDriverDao(),
        operatorDao = database.getOperatorDao(),
        driverDao = database.getDriverDao(),
        userDao = database.getUserDao()
    )

    private val directory: String = context.filesDir.absolutePath

    /**
     * No subscribeOn is applied, so the file scan in fromCallable runs on the thread that calls
     * migrate. The returned Disposable is not kept.
     */
    fun migrate() {
        loadChat().subscribeBy(
            onError = LogUtils::error
        )
    }

    private fun loadChat(): Completable {
        return Single.fromCallable {
            // Each entry holds the login, the loaded chats, and true for a "chats_" file or false
            // for a "message_chains_" file.
            val chatList = mutableListOf<Triple<String, ChatList, Boolean>>()

            File(directory)
                .list { _, name -> name.contains("chats_") }
                ?.forEach {
                    // Cuts the 6-character "chats_" prefix and the 4-character extension, so
                    // "chats_1234.dat" gives login "1234".
                    val login = it.substring(6, it.length - 4)

                    // Files that load as null are skipped and do not stop the others.
                    val userChatList = loadSerializableFile(login) ?: return@forEach

                    chatList += Triple(login, userChatList, true)
                }

            // Old-format chat files are used only when no new-format ones were found
            if (chatList.isEmpty()) {
                File(directory)
                    .list { _, name -> name.contains("message_chains_") }
                    ?.forEach {
                        // 15 is the length of "message_chains_", so "message_chains_42.dat" gives
                        // "42".
                        val login = it.substring(15, it.length - 4)

                        val oldUserChatList = loadOldSerializableFile(login) ?: return@forEach

                        chatList += Triple(login, oldUserChatList, false)
                    }
            }

            chatList
        }
            .filter { it.isNotEmpty() }
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapCompletable {
                val (login, userChatList, isNewChat) = it

                if (isNewChat) {
                    // login.toInt() throws for a non-numeric login. Inside flatMapCompletable that
                    // exception becomes an error of the whole chain.
                    chatMigrationDelegate.handleUserChat(
                        userRemoteId = login.toInt(),
                        chatList = userChatList
                    )
                } else {
                    oldChatMigrationDelegate.handleUserChat(
                        userRemoteId = login.toInt(),
                        chatList = userChatList
                    )
                }
            }
    }

    private fun loadSerializableFile(login: String): ChatList? {
        val fileName = String.format(Locale.ENGLISH, "chats_%s.dat", login)
        // A null result passes the nullable cast. Any other non-ChatList object throws
        // ClassCastException inside fromCallable and fails the load.
        return Utils.loadFileBySerializable(fileName) as ChatList?
    }

    private fun loadOldSerializableFile(login: String): ChatList? {
        val fileName = String.format(Locale.ENGLISH, "message_chains_%s.dat", login)
        return DrvMessages.loadOldSerializableFile(fileName)
    }
}
