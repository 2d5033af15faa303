/*
 * Turns a NotificationChatMessage broadcast into a CHAT notification. System opponents get the
 * INTERNAL_MESSAGE sound and every other opponent gets MESSAGE. An intent for ChatActivity carries
 * the opponent's name, its parcelable form and the send permission, plus the order id for clients.
 * Icon, text, sound Uri and intent then go to NotificationDelegate. The extension function at the
 * end maps each opponent subtype onto its ParcelableChatOpponent counterpart.
 */
package ru.zenrenix.www.core.presentation.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import javax.inject.Inject

import ru.zenrenix.www.R
import ru.zenrenix.www.chat.presentation.ChatActivity
import ru.zenrenix.www.chat.presentation.ParcelableChatOpponent
import ru.zenrenix.www.core.presentation.media.SoundEvent
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProvider
import ru.zenrenix.www.core.presentation.notification.NotificationDelegate
import ru.zenrenix.www.core.presentation.notification.NotificationType

class ChatNotificationReceiver @Inject constructor(
    private val activityContext: Context,
    private val notificationDelegate: NotificationDelegate,
    private val soundEventProvider: SoundEventProvider
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // When the extras or the message are missing, the broadcast is ignored and no notification
        // is shown.
        val chat = intent.extras?.getParcelable<NotificationChatMessage>(BROADCAST_CHAT_ARGUMENT) ?: return

        val soundEvent = when (chat.opponent) {
            is NotificationChatOpponent.System -> SoundEvent.INTERNAL_MESSAGE
            else -> SoundEvent.MESSAGE
        }

        // Built with the injected activityContext rather than the context passed to onReceive.
        val chatIntent = Intent(activityContext, ChatActivity::class.java).apply {
            putExtra("ARGUMENT_TITLE", chat.opponent.name)
            putExtra("ARGUMENT_OPPONENT", chat.opponent.toParcelableChatOpponent())
            putExtra("ARGUMENT_IS_CAN_SEND_MESSAGE", chat.isCanSendMessage)

            if (chat.opponent is NotificationChatOpponent.Client) {
                // A client message without an orderId throws IllegalArgumentException here, so no
                // notification is shown for it.
                val orderId = requireNotNull(chat.orderId)

                putExtra("ARGUMENT_ORDER_ID", orderId)
            }

            // CLEAR_TOP closes any activities above an existing ChatActivity in the task, and
            // NO_ANIMATION suppresses the transition.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
        }

        val iconId = R.drawable.ic_chat
        // This can block on the network sound settings when no preference is stored for the event.
        val soundEventUri = soundEventProvider.getSoundEventUri(soundEvent)

        notificationDelegate.showNotification(
            type = NotificationType.CHAT,
            title = chat.opponent.name,
            text = chat.text,
            expandedText = chat.text,
            iconId = iconId,
            soundEventUri = soundEventUri,
            pendingIntent = chatIntent
        )
    }

    /**
     * onReceive reads the message under BROADCAST_CHAT_ARGUMENT.
     */
    companion object {
        const val BROADCAST_CHAT_ACTION = "BROADCAST_CHAT_ACTION"
        const val BROADCAST_CHAT_ARGUMENT = "BROADCAST_CHAT_ARGUMENT"
    }
}

/**
 * The when covers every subtype: Operator maps to Operators, Driver keeps its id, and Client keeps
 * both id and remoteId.
 */
fun NotificationChatOpponent.toParcelableChatOpponent(): ParcelableChatOpponent {
    return when (val opponent = this) {
        is NotificationChatOpponent.System -> ParcelableChatOpponent.System
        is NotificationChatOpponent.Operator -> ParcelableChatOpponent.Operators
        is NotificationChatOpponent.Driver -> ParcelableChatOpponent.Driver(opponent.id)
        is NotificationChatOpponent.Client -> ParcelableChatOpponent.Client(opponent.id, opponent.remoteId)
    }
}
