package ru.zenrenix.www.chat.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import javax.inject.Inject

import ru.zenrenix.www.core.presentation.notification.receiver.NotificationChatMessage
import ru.zenrenix.www.core.presentation.notification.receiver.toParcelableChatOpponent

/**
 * Matching compares opponent classes only and ignores ids, so any Driver or Client message matches
 * any open chat of that kind.
 */
class ChatMessageReceiver @Inject constructor(private val opponent: ParcelableChatOpponent) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras ?: return
        val chatNotificationMessage = bundle.getParcelable<NotificationChatMessage>("BROADCAST_CHAT_ARGUMENT") ?: return
        val chatOpponent = chatNotificationMessage.opponent.toParcelableChatOpponent()

        // Consume the broadcast when the message is for the same kind of opponent as this chat
        if (this.opponent::class.java == chatOpponent::class.java) {
            // This has effect only on ordered broadcasts.
            abortBroadcast()
        }
    }
}
