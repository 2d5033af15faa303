/*
 * Wires the push-token network path for the whole app. The repository and network source
 * interfaces are bound to their implementations. Retrofit is built with the RxJava 2 call adapter
 * against the push server URL read from the context, then turned into FcmNetworkApi. WorkManager
 * is also provided.
 */
package ru.zenrenix.www.fcm.data

import android.content.Context
import androidx.work.WorkManager
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ru.zenrenix.www.fcm.data.network.FcmNetworkApi
import ru.zenrenix.www.fcm.data.network.FcmNetworkSource
import ru.zenrenix.www.fcm.data.network.FcmNetworkSourceImpl

@Module
@InstallIn(SingletonComponent::class)
interface FcmDataModule {

    @Binds
    fun bindFcmRepository(fcmRepositoryImpl: FcmRepositoryImpl): FcmRepository

    @Binds
    fun bindFcmNetworkSource(fcmNetworkSourceImpl: FcmNetworkSourceImpl): FcmNetworkSource

    companion object {

        /**
         * Unscoped, so each injection gets a fresh builder; the adapter lets API methods return
         * Completable.
         */
        @Provides
        fun provideRetrofitBuilder(): Retrofit.Builder =
            Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create())

        /** Retrofit for the push server the app's setting names. */
        @Provides
        fun provideRetrofit(@ApplicationContext context: Context, retrofitBuilder: Retrofit.Builder): Retrofit =
            retrofitBuilder.baseUrl(FcmNetworkSourceImpl.getPushServerURL(context)).build()

        /**
         * retrofit.create makes a proxy whose calls go through the Retrofit built above.
         */
        @Provides
        fun provideFcmNetworkApi(retrofit: Retrofit): FcmNetworkApi = retrofit.create(FcmNetworkApi::class.java)

        @Provides
        fun provideWorkManager(@ApplicationContext context: Context): WorkManager = WorkManager.getInstance(context)
    }
}
