/*
 * Screen that shows a single news push: the title, the text with links and the formatted date, all
 * read from intent extras. Each extra is read lazily, so a missing one throws on first use in
 * onCreate. A boolean extra decides whether the toolbar back arrow or a button to launch the app
 * is shown. A new intent restarts the screen instead of updating it.
 */
package ru.zenrenix.www.fcmmessage.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.extensions.renderLinks
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.databinding.ActivityFcmMessageBinding
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.splash.presentation.StartActivity

@AndroidEntryPoint(BaseActivity::class)
class FcmMessageActivity : Hilt_FcmMessageActivity<ActivityFcmMessageBinding, FcmMessageView, FcmMessagePresenter>(),
    FcmMessageView {

    companion object {

        const val ARGUMENT_MESSAGE_DATE = "ARGUMENT_MESSAGE_DATE"
        const val ARGUMENT_MESSAGE_TITLE = "ARGUMENT_MESSAGE_TITLE"
        const val ARGUMENT_MESSAGE_TEXT = "ARGUMENT_MESSAGE_TEXT"
        const val ARGUMENT_IS_ACTIVITY_STARTED_FROM_NEW_TASK =
            "ARGUMENT_IS_ACTIVITY_STARTED_FROM_NEW_TASK"
    }

    /**
     * Read on first access in onCreate. A missing title throws IllegalArgumentException there.
     */
    private val messageTitle by unsafeLazy {
        intent.extras?.getString(ARGUMENT_MESSAGE_TITLE)
            ?: throw IllegalArgumentException("FCM_MESSAGE_ACTIVITY_ARGUMENT_EXCEPTION")
    }

    private val messageText by unsafeLazy {
        intent.extras?.getString(ARGUMENT_MESSAGE_TEXT)
            ?: throw IllegalArgumentException("FCM_MESSAGE_ACTIVITY_ARGUMENT_EXCEPTION")
    }

    private val messageDate by unsafeLazy {
        // The date travels as a Serializable. A value of any other type fails the cast to null and
        // throws just like a missing one.
        intent.extras?.getSerializable(ARGUMENT_MESSAGE_DATE) as? LocalDateTime
            ?: throw IllegalArgumentException("FCM_MESSAGE_ACTIVITY_ARGUMENT_EXCEPTION")
    }

    private val isActivityStartedFromNewTask by unsafeLazy {
        // getBoolean returns false for an absent key, so this throws only when the intent has no
        // extras at all.
        intent.extras?.getBoolean(ARGUMENT_IS_ACTIVITY_STARTED_FROM_NEW_TASK)
            ?: throw IllegalArgumentException("FCM_MESSAGE_ACTIVITY_ARGUMENT_EXCEPTION")
    }

    /**
     * Day and month are zero-padded and hours use the 24-hour clock, so 9:07 PM shows as 21:07.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")

    override fun inflateBinding(): ActivityFcmMessageBinding {
        return ActivityFcmMessageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.centeredToolbar.apply {
            this.setTitle(getString(R.string.news))
            this.setSupportActionbar(activity = this@FcmMessageActivity)
            // The back arrow is hidden when the screen is started from a new task. The start-app
            // button below is shown in exactly that case instead.
            this.setShowBackButton(this@FcmMessageActivity, !isActivityStartedFromNewTask)
        }

        binding.textTitle.text = messageTitle

        binding.textMessage.renderLinks(text = messageText)

        binding.textDate.text = messageDate.format(dateTimeFormatter)

        binding.buttonStartApp.apply {
            this.visibility = if (isActivityStartedFromNewTask) View.VISIBLE else View.GONE
            this.setThrottleClickListener {
                StartActivity.show(this@FcmMessageActivity)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        // The new intent launches a fresh copy and this instance finishes. This keeps the lazy
        // fields, which hold the first intent's values, from being reused for a different message.
        super.onNewIntent(intent)
        startActivity(intent)
        finish()
    }
}
