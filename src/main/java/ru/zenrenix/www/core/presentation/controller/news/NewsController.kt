package ru.zenrenix.www.core.presentation.controller.news

import android.content.Context
import android.content.Intent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.database.dao.NewsDao
import ru.zenrenix.www.core.data.network.news.NewsNetwork
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.core.presentation.notification.receiver.NotificationNews
import ru.zenrenix.www.utils.MyActivityLifecycleCallbacks

/**
 * Shows notifications for news that the server adds or changes. Once the main activity first
 * exists, it also shows those still unread.
 */
class NewsController @Inject constructor(
        network: Network,
        private val context: Context,
        private val newsDao: NewsDao,
        userSource: UserSource,
        private val newsSync: NewsSync,
        private val activityLifecycleCallbacks: MyActivityLifecycleCallbacks
) : BaseSimpleController() {

    private val newsNetwork: NewsNetwork = network.newsNetwork

    override fun onCreate() {
        disposeOnDestroy(
                newsNetwork.observeNews()
                        .map { response ->
                            newsSync.sync(response.version, response.list)

                            // Only items that sync inserted or updated trigger a notification.
                            // Nothing is shown when both are empty.
                            return@map listOf(
                                    newsSync.insertedItems,
                                    newsSync.updatedItems
                            )
                                    .flatten()
                                    .map { it.toNotificationNews() }
                        }
                        .filter { it.isNotEmpty() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = LogUtils::error,
                                onNext = ::sendBroadcastShowNotification
                        ),

                activityLifecycleCallbacks.observeIsMainActivityExist()
                        .filter { it }
                        .take(1L)
                        .flatMapSingle {
                            // Runs once, on the first time the main activity exists, because of
                            // take(1).
                            Single.fromCallable {
                                // The database and user lookup run on the io scheduler, off the
                                // main thread.
                                newsDao.getNews(userSource.getUser().id)
                                        .filter { !it.isRead }
                                        .map { it.toNotificationNews() }
                            }
                                    .subscribeOn(Schedulers.io())
                        }
                        .filter { it.isNotEmpty() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMapCompletable {
                            Completable.fromAction {
                                sendBroadcastShowNotification(it)
                            }
                        }
                        .subscribeBy(onError = LogUtils::error)
        )
    }

    private fun sendBroadcastShowNotification(news: List<NotificationNews>) {
        val intent = Intent("BROADCAST_NEWS_ACTION").setPackage(context.packageName)
        // Put as a Parcelable list: NewsNotificationReceiver reads it with getParcelableArrayList.
        intent.putParcelableArrayListExtra("BROADCAST_NEWS_ARGUMENT", ArrayList(news))

        // Ordered, so receivers run one at a time and one can stop the rest. Only this app's
        // receivers get it.
        context.sendOrderedBroadcast(intent, null)
    }
}
