/*
 * Hilt bindings in the activity component: NewsInteractor resolves to NewsModel and NewsRepository
 * to NewsRepositoryImpl, each supplied through injection.
 */
package ru.zenrenix.www.news.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import ru.zenrenix.www.news.core.data.NewsRepositoryImpl
import ru.zenrenix.www.news.data.NewsRepository

@Module
@InstallIn(ActivityComponent::class)
interface NewsModule {

    @Binds
    fun bindNewsInteractor(newsModel: NewsModel): NewsInteractor

    @Binds
    fun bindNewsRepository(newsRepositoryImpl: NewsRepositoryImpl): NewsRepository
}
