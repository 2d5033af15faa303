/*
 * Exposes the locale settings as an RxJava stream for observers.
 */
package ru.zenrenix.www.core.domain.repository

import io.reactivex.Observable
import ru.zenrenix.www.core.domain.locale.LocaleSettings

interface LocaleRepository {

    fun observeLocaleSettings(): Observable<LocaleSettings>
}
