package ru.zenrenix.www.chat.data.preferencesource

interface ChatPreferenceSource {

    /** No notification for the messages of drivers. */
    var isDriverIncomingMessageMute: Boolean
}
