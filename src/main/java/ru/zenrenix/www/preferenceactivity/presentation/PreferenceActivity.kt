/*
 * Hosts the settings fragments in one container. The presenter supplies the start screen, and
 * preference entries push deeper pages. showScreen places the start screen without a back stack
 * entry, while onPreferenceStartFragment replaces the container and adds the transaction to the
 * back stack, so Back returns to the previous page. The global Preferences object is marked open
 * in onCreate and closed, with its change handler cleared, in onDestroy. show builds the launching
 * intent carrying the start screen under ARGUMENT_START_SCREEN, and the presentation module reads
 * it back from there.
 */
package ru.zenrenix.www.preferenceactivity.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import dagger.hilt.android.AndroidEntryPoint

import java.io.Serializable

import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.databinding.ActivityPreferenceBinding
import ru.zenrenix.www.preferenceactivity.domain.PreferenceActivityScreen

@AndroidEntryPoint(BaseActivity::class)
class PreferenceActivity : Hilt_PreferenceActivity<ActivityPreferenceBinding, PreferenceActivityView, PreferenceActivityPresenter>(), PreferenceActivityView,
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    override fun inflateBinding(): ActivityPreferenceBinding {
        return ActivityPreferenceBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.centeredToolbar.apply {
            setSupportActionbar(this@PreferenceActivity)
            setTitle(R.string.menu_setting)
        }

        Preferences.setIsOpenedSettings(true)
    }

    override fun onDestroy() {
        // These Preferences calls run before super.onDestroy, so they happen while the activity is
        // still being torn down.
        Preferences.preferencesWasClosed()
        Preferences.setChangeHandler(null)
        Preferences.setIsOpenedSettings(false)

        super.onDestroy()
    }

    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat?, pref: Preference): Boolean {
        // The fragment class named by the preference is created through the fragment factory, and
        // the preference's extras become its arguments.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, pref.fragment).apply {
            arguments = pref.extras
        }
        showFragment(fragment, isAddToBackStack = true)
        // Returning true tells the preference library that this activity handled the navigation.
        return true
    }

    override fun showScreen(preferencesActivityScreen: PreferenceActivityScreen) {
        // The start screen is not added to the back stack, so pressing Back on it leaves the
        // activity instead of showing an empty container.
        showFragment(preferencesActivityScreen.toFragment(), isAddToBackStack = false)
    }

    private fun showFragment(fragment: Fragment, isAddToBackStack: Boolean) {
        val transaction = supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container_view, fragment)

        if (isAddToBackStack) {
            transaction.addToBackStack(null)
        }

        transaction.commit()
    }

    companion object {

        const val ARGUMENT_START_SCREEN = "ARGUMENT_START_SCREEN"

        fun show(context: Context, startScreen: PreferenceActivitySerializableScreen) {
            Intent(context, PreferenceActivity::class.java).apply {
                // The cast selects the Serializable overload of putExtra, matching the
                // getSerializable read in the presentation module.
                putExtra(ARGUMENT_START_SCREEN, startScreen as Serializable)
                // Opens the activity without a transition animation.
                flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            }.also {
                context.startActivity(it)
            }
        }
    }
}
