/*
 * Shows the inherited message screen with an extra action that opens the common preferences
 * screen. Tapping the layout or the tv_go view calls onGoClick, and tapping the frame acts as
 * back. The companion starts the screen with the text and delay as extras.
 */
package ru.zenrenix.www.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl

open class MessageOpenSettings : MessageAct() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the activity is started with no extras at all, which happens when show is
        // not used.
        if (intent.extras == null) throw IllegalArgumentException()

        findViewById<View?>(R.id.message_activity_layout)?.setOnClickListener {
            onGoClick()
        }
        findViewById<View?>(R.id.message_activity_frame)?.setOnClickListener {
            onBackPressed()
        }
        // tv_go is made visible only here, and only if the layout contains it.
        findViewById<View?>(R.id.tv_go)?.apply {
            setOnClickListener {
                onGoClick()
            }
            visibility = View.VISIBLE
        }
    }

    override fun onGoClick() {
        // The base handling runs before navigation.
        super.onGoClick()
        RouterMediatorImpl.navigateToPreferencesCommon(this)
    }

    companion object {
        private const val TEXT = "MESSAGE_ACTIVITY_TEXT"
        private const val DELAY = "MESSAGE_ACTIVITY_DELAY"

        @JvmStatic
        fun show(context: Context, text: String, delay: Int) {
            Intent(context, MessageOpenSettings::class.java).apply {
                putExtra(TEXT, text)
                putExtra(DELAY, delay)
                context.startActivity(this)
            }
        }
    }
}
