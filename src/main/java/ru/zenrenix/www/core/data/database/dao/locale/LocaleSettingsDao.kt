package ru.zenrenix.www.core.data.database.dao.locale

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.ServerSettings

/** The driver's locale settings: the currency the server counts in (ServerSettings). */
class LocaleSettingsDao @Inject constructor() {

    data class LocaleSettings(val currencyName: String)

    fun observeLocaleSettings(): Observable<LocaleSettings> =
        Observable.fromCallable { LocaleSettings(ServerSettings.getCurrencyName()) }
}
