/*
 * Tells Hilt which implementation to inject for each chat interface inside an activity. It also
 * turns the ParcelableChatOpponent that the graph supplies into the ChatOpponent the chat classes
 * ask for.
 */
package ru.zenrenix.www.chat.domain

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import ru.zenrenix.www.chat.data.ChatRepository
import ru.zenrenix.www.chat.data.ChatRepositoryImpl
import ru.zenrenix.www.chat.data.databasesource.ChatDatabaseSource
import ru.zenrenix.www.chat.data.databasesource.ChatDatabaseSourceImpl
import ru.zenrenix.www.chat.data.networksource.ChatNetworkSource
import ru.zenrenix.www.chat.data.networksource.ChatNetworkSourceImpl
import ru.zenrenix.www.chat.data.preferencesource.ChatPreferenceSource
import ru.zenrenix.www.chat.data.preferencesource.ChatPreferenceSourceImpl
import ru.zenrenix.www.chat.presentation.ParcelableChatOpponent
import ru.zenrenix.www.chat.presentation.toChatOpponent

/**
 * Installed in ActivityComponent, so these bindings resolve only for activity-level injection and
 * below; the module declares no scope of its own.
 */
@Module
@InstallIn(ActivityComponent::class)
internal interface ChatModule {

    @Binds
    fun bindChatInteractor(chatModel: ChatModel): ChatInteractor

    @Binds
    fun bindChatRepository(chatRepositoryImpl: ChatRepositoryImpl): ChatRepository

    @Binds
    fun bindChatDatabaseSource(chatDatabaseSourceImpl: ChatDatabaseSourceImpl): ChatDatabaseSource

    @Binds
    fun bindChatNetworkSource(chatNetworkSourceImpl: ChatNetworkSourceImpl): ChatNetworkSource

    @Binds
    fun bindChatPreferenceSource(chatPreferenceSourceImpl: ChatPreferenceSourceImpl): ChatPreferenceSource

    companion object {

        /**
         * Unscoped, so each request converts the parcelable again into a new ChatOpponent.
         */
        @Provides
        fun provideChatOpponent(parcelableChatOpponent: ParcelableChatOpponent): ChatOpponent =
            parcelableChatOpponent.toChatOpponent()
    }
}
