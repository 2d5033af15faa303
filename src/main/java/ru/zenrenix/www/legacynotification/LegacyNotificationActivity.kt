/*
 * Shows a notification-like message as its own activity. The companion show packs the title, text,
 * optional icon resource and optional click intent into extras, then starts the activity in a new
 * task. onCreate applies the stored theme, inflates the layout, then reads the extras through lazy
 * fields and binds them to views. Tapping the message launches the click intent, if there is one,
 * and closes the activity; tapping the surrounding window just closes it. An intent delivered
 * through onNewIntent is relaunched as a fresh instance, because the lazy fields have already
 * cached the first intent's extras.
 */
package ru.zenrenix.www.legacynotification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.context.ContextLocaleWrapper
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.utils.unsafeLazy

private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
private const val ARGUMENT_TEXT = "ARGUMENT_TEXT"
private const val ARGUMENT_LARGE_ICON = "ARGUMENT_LARGE_ICON"
private const val ARGUMENT_CLICK_INTENT = "ARGUMENT_CLICK_INTENT"
private const val LEGACY_NOTIFICATION_ACTIVITY_EXCEPTION =
    "LEGACY_NOTIFICATION_ACTIVITY_EXCEPTION"

@Deprecated("Not used by NotificationDelegate")
class LegacyNotificationActivity : AppCompatActivity() {

    private val windowLayout by unsafeLazy { findViewById<FrameLayout>(R.id.activity_legacy_notification_window_layout) }
    private val messageLayout by unsafeLazy { findViewById<ConstraintLayout>(R.id.activity_legacy_notification_message_layout) }
    private val textTitle by unsafeLazy { findViewById<TextView>(R.id.activity_legacy_notification_title) }
    private val textMessage by unsafeLazy { findViewById<TextView>(R.id.activity_legacy_notification_message) }
    private val imageView by unsafeLazy { findViewById<ImageView>(R.id.activity_legacy_notification_image_view) }
    /**
     * Title and text are required. A missing extra throws IllegalArgumentException the first time
     * onCreate reads it, so the activity fails to open.
     */
    private val argumentTitle: String by unsafeLazy {
        intent.extras?.getString(ARGUMENT_TITLE) ?: throw IllegalArgumentException(
            LEGACY_NOTIFICATION_ACTIVITY_EXCEPTION,
        )
    }
    private val argumentText: String by unsafeLazy {
        intent.extras?.getString(ARGUMENT_TEXT) ?: throw IllegalArgumentException(
            LEGACY_NOTIFICATION_ACTIVITY_EXCEPTION,
        )
    }
    // A null icon is stored as a null extra, so read it as-is instead of defaulting to 0
    private val argumentLargeIcon: Int? by unsafeLazy {
        intent.extras?.get(ARGUMENT_LARGE_ICON) as? Int
    }
    private val argumentClickIntent: Intent? by unsafeLazy {
        intent.extras?.getParcelable(ARGUMENT_CLICK_INTENT)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and night mode are set before super.onCreate so that they apply to the views
        // inflated below.
        setTheme(Preferences.getTheme())
        delegate.localNightMode = Preferences.getThemeMode()

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_legacy_notification)

        // Rendering must follow setContentView, because the view fields resolve through
        // findViewById on first access and would find nothing before the layout exists.
        renderTitle(argumentTitle)
        renderText(argumentText)
        renderLargeIcon(argumentLargeIcon)
        renderMessageLayout(argumentClickIntent)
        renderWindowLayout()
    }

    private fun renderTitle(title: String) {
        textTitle.text = title
    }

    private fun renderText(text: String) {
        textMessage.text = text
    }

    private fun renderLargeIcon(largeIcon: Int?) {
        largeIcon?.let { imageView.setImageResource(it) }
        // A null icon hides the image with GONE, so the layout keeps no empty slot for it.
        imageView.visibility = if (largeIcon != null) View.VISIBLE else View.GONE
    }

    private fun renderMessageLayout(clickIntent: Intent?) {
        messageLayout.setThrottleClickListener {
            // With no click intent, the tap only dismisses the activity.
            clickIntent?.let { startActivity(it) }
            finish()
        }
    }

    private fun renderWindowLayout() {
        windowLayout.setThrottleClickListener { finish() }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new instance reads the new extras, and this one finishes so that only one copy
        // remains.
        startActivity(intent)
        finish()
    }

    companion object {

        fun show(
            context: Context,
            title: String,
            text: String,
            largeIcon: Int?,
            clickIntent: Intent?,
        ) {
            val intent = Intent(context, LegacyNotificationActivity::class.java).apply {
                putExtra(ARGUMENT_TITLE, title)
                putExtra(ARGUMENT_TEXT, text)
                putExtra(ARGUMENT_LARGE_ICON, largeIcon)
                putExtra(ARGUMENT_CLICK_INTENT, clickIntent)
                // The new-task flag is needed because context may be an application or service
                // context rather than an activity. Assigning flags this way replaces any other
                // flags.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
