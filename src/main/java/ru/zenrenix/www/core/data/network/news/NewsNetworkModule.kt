/*
 * A Hilt module in the singleton component that binds NewsNetwork and TemplateMessagesNetwork to
 * their implementation classes.
 */
package ru.zenrenix.www.core.data.network.news

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.zenrenix.www.core.data.network.templatemessage.TemplateMessagesNetwork
import ru.zenrenix.www.core.data.network.templatemessage.TemplateMessagesNetworkImpl

/** The news and template-message parts of the server link. */
@Module
@InstallIn(SingletonComponent::class)
interface NewsNetworkModule {

    @Binds
    fun bindNewsNetwork(newsNetworkImpl: NewsNetworkImpl): NewsNetwork

    /**
     * Lets the interface be injected in place of TemplateMessagesNetworkImpl.
     */
    @Binds
    fun bindTemplateMessagesNetwork(templateMessagesNetworkImpl: TemplateMessagesNetworkImpl): TemplateMessagesNetwork
}
