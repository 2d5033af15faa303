package ru.zenrenix.www.core.presentation.navigation

import android.app.Activity
import android.content.Intent
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject

/** The moves of the activity that shows the screen. */
class MainActivityRouterImpl @Inject constructor(private val activity: Activity) : MainActivityRouter {

    override fun back() {
        activity.onBackPressed()
    }

    override fun showShare(text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, null))
    }
}

@Module
@InstallIn(ActivityComponent::class)
interface MainActivityRouterModule {

    @Binds
    fun bindMainActivityRouter(mainActivityRouterImpl: MainActivityRouterImpl): MainActivityRouter
}
