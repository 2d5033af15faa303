/*
 * Hilt module in the activity component that reads the chat arguments from the hosting activity's
 * intent. This lets the opponent, the send flag and the order id be injected; ChatMessageReceiver
 * receives the opponent this way.
 */
package ru.zenrenix.www.chat.presentation

import android.app.Activity

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface ChatPresentationModule {

    companion object {

        @Provides
        fun provideParcelableChatOpponent(activity: Activity): ParcelableChatOpponent {
            // Throws when the intent has no extras or no opponent under the key.
            return activity.intent.extras?.getParcelable<ParcelableChatOpponent>("ARGUMENT_OPPONENT")
                    ?: throw IllegalArgumentException("CHAT_ACTIVITY_ARGUMENT_EXCEPTION")
        }

        @Provides
        fun provideIsCanSendMessage(activity: Activity): Boolean {
            // getBoolean returns false for a missing key, so this throws only when the intent has
            // no extras at all.
            return activity.intent.extras?.getBoolean("ARGUMENT_IS_CAN_SEND_MESSAGE")
                    ?: throw IllegalArgumentException("CHAT_ACTIVITY_ARGUMENT_EXCEPTION")
        }

        @Provides
        fun provideOrderId(activity: Activity): Long? {
            // getLong yields 0 when the key is absent, so chats opened without an order id get 0
            // rather than null; null comes only from an intent without extras.
            return activity.intent.extras?.getLong("ARGUMENT_ORDER_ID")
        }
    }
}
