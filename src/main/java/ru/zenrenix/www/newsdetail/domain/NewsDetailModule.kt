/*
 * Hilt bindings in the activity component: NewsDetailInteractor resolves to NewsDetailModel and
 * NewsDetailRepository to NewsDetailRepositoryImpl; the model's NEWS_ID Long comes from
 * NewsDetailPresentationModule.
 */
package ru.zenrenix.www.newsdetail.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import ru.zenrenix.www.newsdetail.data.NewsDetailRepository
import ru.zenrenix.www.newsdetail.data.NewsDetailRepositoryImpl

@Module
@InstallIn(ActivityComponent::class)
interface NewsDetailModule {

    @Binds
    fun bindNewsDetailInteractor(newsDetailModel: NewsDetailModel): NewsDetailInteractor

    @Binds
    fun bindNewsDetailRepository(newsDetailRepositoryImpl: NewsDetailRepositoryImpl): NewsDetailRepository
}
