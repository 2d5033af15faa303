/*
 * Hilt wiring for the new-conversation screen in the activity component: a request for the
 * interactor gets AddCategoryMessageModel, and a request for the repository gets
 * AddCategoryMessageRepositoryImpl.
 */
package ru.zenrenix.www.addcategorymessage.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import ru.zenrenix.www.addcategorymessage.data.AddCategoryMessageRepository
import ru.zenrenix.www.addcategorymessage.data.AddCategoryMessageRepositoryImpl

@Module
@InstallIn(ActivityComponent::class)
interface AddCategoryMessageModule {

    @Binds
    fun bindAddCategoryMessageInteractor(addCategoryMessageModel: AddCategoryMessageModel): AddCategoryMessageInteractor

    @Binds
    fun bindAddCategoryMessageRepository(addCategoryMessageRepositoryImpl: AddCategoryMessageRepositoryImpl): AddCategoryMessageRepository
}
