package ru.zenrenix.www.core.data.preferences

import android.content.Context
import androidx.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import ru.zenrenix.www.R

/** The app's values kept in its shared preferences, and settings that screens are handed by injection. */
@Singleton
class AppPreference @Inject constructor(@param:ApplicationContext private val context: Context) {

    /** The app's name, as its launcher shows it. */
    val resAppName: String
        get() = context.getString(R.string.app_name)

    /** The last Z-report of the cashbox, as the server sent it. */
    fun setZReport(report: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("z_report", report).apply()
    }
}
