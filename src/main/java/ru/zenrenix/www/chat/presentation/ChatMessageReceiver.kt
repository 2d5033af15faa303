package ru.zenrenix.www.chat.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import javax.inject.Inject

import ru.zenrenix.www.core.presentation.notification.receiver.NotificationChatMessage
import ru.zenrenix.www.core.presentation.notification.receiver.toParcelableChatOpponent

/**
 * Matching compares the whole opponent, ids included, so only messages for the open chat match.
 */
class ChatMessageReceiver @Inject constructor(private val opponent: ParcelableChatOpponent) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras ?: return
        val chatNotificationMessage = bundle.getParcelable<NotificationChatMessage>("BROADCAST_CHAT_ARGUMENT") ?: return
        val chatOpponent = chatNotificationMessage.opponent.toParcelableChatOpponent()

        // Consume the broadcast when the message is for the same opponent as this chat
        if (this.opponent == chatOpponent) {
            // This has effect only on ordered broadcasts.
            abortBroadcast()
        }
    }
}
