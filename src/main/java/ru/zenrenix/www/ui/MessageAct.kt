package ru.zenrenix.www.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R

/**
 * A message over the screen: the text of the extra "MESSAGE_ACTIVITY_TEXT"; it closes by itself
 * after "MESSAGE_ACTIVITY_DELAY" seconds (0: stays).
 */
open class MessageAct : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(Preferences.getTheme())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        findViewById<TextView>(R.id.tv_message).text = intent.getStringExtra("MESSAGE_ACTIVITY_TEXT")
        val delay = intent.getIntExtra("MESSAGE_ACTIVITY_DELAY", 0)
        if (delay > 0) {
            handler.postDelayed(::finish, delay * 1000L)
        }
    }

    /** The driver goes on from the message: it closes. */
    open fun onGoClick() {
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
