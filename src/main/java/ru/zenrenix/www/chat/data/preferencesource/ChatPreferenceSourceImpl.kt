package ru.zenrenix.www.chat.data.preferencesource

import javax.inject.Inject
import ru.zenrenix.www.Preferences

/** The mute of the chat menu is the settings' "notify of new messages", turned round. */
class ChatPreferenceSourceImpl @Inject constructor() : ChatPreferenceSource {

    override var isDriverIncomingMessageMute: Boolean
        get() = !Preferences.isNotificationNewMessage()
        set(value) = Preferences.setNotificationNewMessage(!value)
}
