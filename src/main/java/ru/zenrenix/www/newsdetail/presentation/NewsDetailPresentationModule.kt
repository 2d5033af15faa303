/*
 * Supplies the shown news item's id to NewsDetailModel under the NEWS_ID name, reading the
 * activity's intent extra; when the extra is absent the id is 0.
 */
package ru.zenrenix.www.newsdetail.presentation

import android.app.Activity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Named
import ru.zenrenix.www.newsdetail.domain.NEWS_ID

@Module
@InstallIn(ActivityComponent::class)
interface NewsDetailPresentationModule {

    companion object {

        /** The id of the stored news item, as NewsDetailActivity.show puts it. */
        @Provides
        @Named(NEWS_ID)
        fun provideNewsId(activity: Activity): Long =
            activity.intent.getLongExtra(NewsDetailActivity.ARGUMENT_NEWS_ID, 0L)
    }
}
