/*
 * Hilt wiring for the inbox in the singleton component. The interactor and repository interfaces
 * are bound to CategoryMessagesModel and CategoryMessagesRepositoryImpl, and an entry point hands
 * out the presenter to code that is not injected, such as CategoryMessagesFragment, which looks it
 * up from the application context.
 */
package ru.zenrenix.www.categorymessages.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.zenrenix.www.categorymessages.data.CategoryMessagesRepository
import ru.zenrenix.www.categorymessages.data.CategoryMessagesRepositoryImpl
import ru.zenrenix.www.categorymessages.presentation.CategoryMessagesPresenter

@Module
@InstallIn(SingletonComponent::class)
interface CategoryMessagesModule {

    @Binds
    fun bindCategoryMessagesInteractor(categoryMessagesModel: CategoryMessagesModel): CategoryMessagesInteractor

    @Binds
    fun bindCategoryMessagesRepository(categoryMessagesRepositoryImpl: CategoryMessagesRepositoryImpl): CategoryMessagesRepository

    /** The inbox's presenter for the fragment, whatever activity hosts it. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface CategoryMessagesProvider {
        fun presenter(): CategoryMessagesPresenter
    }
}
