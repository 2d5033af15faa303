/*
 * Provides the message settings screen: an auto-delete period field and an entry that wipes stored
 * chat messages after confirmation. Tapping the entry opens a yes/no dialog through RouterMediator
 * under DELETE_MESSAGES_REQUEST_CODE. The answer comes back as a fragment result, and only an OK
 * answer starts deletion. Deletion runs as one sequential Rx chain on the IO scheduler, and its
 * subscription is held in a CompositeDisposable that is disposed when the fragment is destroyed.
 */
package ru.zenrenix.www.preferences

import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.R
import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatSystemDao
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.extensions.getDialogResult
import ru.zenrenix.www.core.presentation.navigation.RouterMediator
import ru.zenrenix.www.messagedialog.MessageDialogResult

private const val AUTO_DELETE_MESSAGE_TIME = "auto_delete_message_time"
private const val DELETE_ALL_MESSAGE = "delete_all_message"
private const val DELETE_MESSAGES_REQUEST_CODE = "DELETE_MESSAGES_REQUEST_CODE"

@AndroidEntryPoint(BasePreferenceFragment::class)
class MessagePreferencesFragment : Hilt_MessagePreferencesFragment() {

    /**
     * Hilt fills the injected fields when the fragment is attached. Reading any lateinit field
     * before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var chatClientDao: ChatClientDao

    @Inject
    lateinit var chatDriverDao: ChatDriverDao

    @Inject
    lateinit var chatDriversDao: ChatDriversDao

    @Inject
    lateinit var chatOperatorDao: ChatOperatorDao

    @Inject
    lateinit var chatSystemDao: ChatSystemDao

    @Inject
    lateinit var routerMediator: RouterMediator

    @Inject
    lateinit var userSource: UserSource

    /**
     * Holds the running deletion so onDestroy can cancel it. Once disposed, anything added later
     * is disposed at once.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun getPreferenceScreenRes(): Int = R.xml.preferences_message

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        renderAutoDeleteMessageTime()
        renderDeleteAllMessages()

        // The key must match the requestCode passed to the dialog, or the answer never arrives
        // here. Any result other than OK_RESULT deletes nothing.
        setFragmentResultListener(DELETE_MESSAGES_REQUEST_CODE) { _, bundle ->
            val result = bundle.getDialogResult("MESSAGE_DIALOG_RESULT")
            if (result == MessageDialogResult.OK_RESULT) {
                deleteMessages()
            }
        }
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun renderAutoDeleteMessageTime() {
        findPreference<EditTextPreference>(AUTO_DELETE_MESSAGE_TIME)?.also { autoDeleteMessageTimePreference ->
            autoDeleteMessageTimePreference.setNumberInputType(DigitType.INT)
            autoDeleteMessageTimePreference.summaryProvider =
                Preference.SummaryProvider<EditTextPreference> {
                    // Blank, non-numeric or out-of-range text gives null and, like 0, shows
                    // auto-delete as off. For example, "7" shows the enabled summary with 7.
                    val valueInt = autoDeleteMessageTimePreference.text?.toIntOrNull()

                    if (valueInt == null || valueInt == 0)
                        getString(R.string.pref_not_use_auto_delete)
                    else
                        getString(R.string.pref_use_auto_delete, valueInt)

                }
        }
    }

    private fun renderDeleteAllMessages() {
        findPreference<Preference>(DELETE_ALL_MESSAGE)?.apply {
            setOnPreferenceClickListener {
                // With no activity attached, the tap opens nothing, but the true below still
                // reports it as handled.
                activity?.supportFragmentManager?.let { fragmentManager ->
                    val deleteRequest = getString(R.string.s_del_request)
                    val noMessage = getString(R.string.s_no)
                    val yesMessage = getString(R.string.s_yes)

                    routerMediator.navigateToMessageDialog(
                        fragmentManager = fragmentManager,
                        requestCode = DELETE_MESSAGES_REQUEST_CODE,
                        message = deleteRequest,
                        positiveButton = yesMessage,
                        negativeButton = noMessage
                    )
                }
                true
            }
        }
    }

    private fun deleteMessages() {
        // All eight deletions below are scoped to this one user id.
        val user = userSource.user

        // andThen starts each deletion only after the previous one completes. An error stops the
        // rest of the chain and is only logged, and deletions that already ran stay done.
        val deleteDisposable = chatSystemDao.deleteIncomingMessages(user.id)
            .andThen(chatOperatorDao.deleteIncomingMessages(user.id))
            .andThen(chatOperatorDao.deleteOutComingMessages(user.id))
            .andThen(chatDriversDao.deleteOutComingMessages(user.id))
            .andThen(chatDriverDao.deleteIncomingMessages(user.id))
            .andThen(chatDriverDao.deleteOutComingMessages(user.id))
            .andThen(chatClientDao.deleteIncomingMessages(user.id))
            .andThen(chatClientDao.deleteOutComingMessages(user.id))
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { LogUtils.error(it) })

        // Tracked so that leaving the screen disposes the chain mid-way instead of letting it
        // outlive the fragment.
        compositeDisposable.add(deleteDisposable)
    }
}
