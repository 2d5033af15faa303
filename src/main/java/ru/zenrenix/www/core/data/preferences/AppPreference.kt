package ru.zenrenix.www.core.data.preferences

import android.content.Context
import androidx.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The app's values kept in its shared preferences. */
class AppPreference @Inject constructor(@ApplicationContext private val context: Context) {

    /** The last Z-report of the cashbox, as the server sent it. */
    fun setZReport(report: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("z_report", report).apply()
    }
}
