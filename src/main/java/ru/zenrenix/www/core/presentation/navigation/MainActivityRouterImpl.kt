package ru.zenrenix.www.core.presentation.navigation

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject
import ru.zenrenix.www.R
import ru.zenrenix.www.cashbox.maincashbox.presentation.MainCashboxFragment

/** Shows the screens in the main activity's fragment container, each on the back stack. */
class MainActivityRouterImpl @Inject constructor(private val activity: Activity) : MainActivityRouter {

    private val fragmentManager get() = (activity as FragmentActivity).supportFragmentManager

    override fun back() {
        fragmentManager.popBackStack()
    }

    override fun showMyCashbox() {
        fragmentManager.beginTransaction()
            .replace(R.id.fragment_container, MainCashboxFragment())
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    override fun showSnackBar(container: View, anchor: View?, message: String) {
        Snackbar.make(container, message, Snackbar.LENGTH_LONG).setAnchorView(anchor).show()
    }

    override fun showShare(text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, null))
    }

    @Module
    @InstallIn(ActivityComponent::class)
    interface MainActivityRouterModule {

        @Binds
        fun bindMainActivityRouter(router: MainActivityRouterImpl): MainActivityRouter
    }
}
