/*
 * Applies the app's chosen language to Android contexts: wrap builds a context whose configuration
 * uses the locale stored in Preferences, while setLocale changes an existing context's resources
 * in place. The preference value "default" maps to systemLocale, which must be assigned before
 * that value is resolved, or requireNotNull throws. Both paths also set the JVM default locale and
 * the layout direction.
 */
package ru.zenrenix.www.core.presentation.context

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import java.util.Locale
import ru.zenrenix.www.Preferences

class ContextLocaleWrapper(context: Context) : ContextWrapper(context) {

    companion object {

        var systemLocale: Locale? = null

        fun wrap(baseContext: Context): ContextWrapper {
            val contextLocale: Locale = getContextLocale(baseContext)
            val preferenceLocale: Locale = getPreferenceLocale()
            var newContext: Context = baseContext

            // Only the language is compared, so a change of country alone leaves the base context
            // untouched. On API 24 and up a new configuration context is created, while older
            // versions update the existing resources and reuse the base context.
            if (preferenceLocale.language != contextLocale.language) {
                val configuration: Configuration = baseContext.resources.configuration

                Locale.setDefault(preferenceLocale)
                configuration.setLocale(preferenceLocale)
                configuration.setLayoutDirection(preferenceLocale)

                newContext = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    baseContext.createConfigurationContext(configuration)
                } else {
                    baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
                    baseContext
                }
            }

            return ContextLocaleWrapper(newContext)
        }

        fun setLocale(context: Context, localeCode: String) {
            setLocale(context, localeCode.toLocale())
        }

        fun setLocale(context: Context, locale: Locale) {
            val configuration = context.resources.configuration

            Locale.setDefault(locale)
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)

            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        }

        fun getContextLocale(context: Context): Locale {
            val configuration: Configuration = context.resources.configuration

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and up, the first entry of the locale list is taken as the context's
                // locale.
                configuration.locales[0]
            } else {
                configuration.locale
            }
        }

        fun getPreferenceLocale(): Locale {
            return Preferences.getLang().toLocale()
        }

        private fun String.toLocale(): Locale {
            return if (this == "default") {
                requireNotNull(systemLocale)
            } else {
                Locale(this)
            }
        }
    }
}
