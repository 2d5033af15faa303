/*
 * Supplies locale settings built from the currency name in ServerSettings.
 */
package ru.zenrenix.www.core.data.locale

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.core.domain.repository.LocaleRepository

/** The currency is the one the server's settings name. */
class LocaleRepositoryImpl @Inject constructor() : LocaleRepository {

    /**
     * The currency is read anew at each subscription and emitted once, then the stream completes,
     * so a later change is seen only by a new subscription.
     */
    override fun observeLocaleSettings(): Observable<LocaleSettings> =
        Observable.fromCallable { LocaleSettings(ServerSettings.getCurrencyName()) }
}
