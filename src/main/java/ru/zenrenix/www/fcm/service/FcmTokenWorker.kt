/*
 * Background job that takes a push token from the work input, sends it through the repository,
 * then saves it locally, logging any failure. The repository comes from the application-level
 * FcmProvider entry point when the worker is constructed.
 */
package ru.zenrenix.www.fcm.service

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.extensions.ioToMain
import ru.zenrenix.www.fcm.data.FcmRepository

class FcmTokenWorker(
    private val context: Context,
    params: WorkerParameters
) : RxWorker(context, params) {

    private val fcmProvider = EntryPointAccessors.fromApplication(context.applicationContext, FcmProvider::class.java)
    private val repository: FcmRepository = fcmProvider.fcmRepository

    override fun createWork(): Single<Result> {
        return Single
            .fromCallable { this.inputData.getString("FCM_TOKEN") }
            .flatMapCompletable { token ->
                repository.sendToken(token)
                    .ioToMain()
                    .andThen(repository.saveToken(token))
            }
            .doOnError { error -> LogUtils.error(error) }
            .toSingleDefault(Result.success())
    }

    override fun getBackgroundScheduler(): Scheduler {
        // Subscription to the createWork chain starts on the main thread instead of the worker's
        // default background executor.
        return AndroidSchedulers.mainThread()
    }
}
