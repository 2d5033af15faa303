/*
 * Shows the poll whose id and type id come in the intent; the type, looked up through Core, gives
 * the name, the message, the variants and the time-out. The answer lives in an immutable PollState
 * that is replaced by copy on each pick and on each edit of the comment. The send button sends the
 * chosen variant and the comment. Both sending and the timer's end call close, which clears the
 * active poll in Core before finishing.
 */
package ru.zenrenix.www.activepoll.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import ru.zenrenix.www.Core
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.R
import ru.zenrenix.www.activepoll.domain.Poll
import ru.zenrenix.www.activepoll.domain.PollState
import ru.zenrenix.www.activepoll.domain.PollType

/**
 * A poll the dispatcher put to the driver: its name (the action bar's title) and message, the
 * variants to pick, a comment and the time left. The answer goes to the server and the screen
 * closes; so it does, unanswered, when the time is out.
 */
class ActivePollActivity : AppCompatActivity() {

    private var state = PollState()

    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_active_poll)
        val pollId = intent.getIntExtra(EXTRA_POLL_ID, 0)
        // An unknown type id falls back to an empty PollType, so the screen still opens with its
        // defaults.
        val type = Core.getPollType(intent.getIntExtra(EXTRA_POLL_TYPE_ID, 0)) ?: PollType()
        state = PollState(name = type.name, message = type.message, listVariants = type.variantList)
        title = state.name
        findViewById<TextView>(R.id.text_poll_message).text = state.message
        val send = findViewById<Button>(R.id.button_poll_send)
        val variants = findViewById<RadioGroup>(R.id.group_poll_variants)
        // Each button carries its variant id in its tag; the check listener reads the id back from
        // there to put it into state.
        state.listVariants.forEach { variant ->
            variants.addView(RadioButton(this).apply { text = variant.name; tag = variant.id })
        }
        variants.setOnCheckedChangeListener { group, checkedId ->
            state = state.copy(variantId = group.findViewById<RadioButton>(checkedId).tag as Int)
            send.isEnabled = true
        }
        findViewById<EditText>(R.id.edit_poll_comment).doAfterTextChanged { state = state.copy(currentComment = it.toString()) }
        send.setOnClickListener {
            Network.getInstance().sendPollAnswer(pollId, state.variantId, state.currentComment)
            close()
        }
        val timeLeft = findViewById<TextView>(R.id.text_poll_time_left)
        // Counts down the type's time-out, given in seconds, ticking once a second. onTick shows
        // whole seconds left: for example, 29500 ms shows 29.
        timer = object : CountDownTimer(type.timeOut * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                timeLeft.text = getString(R.string.poll_time_left, millisUntilFinished / 1000)
            }

            override fun onFinish() = close()
        }.start()
    }

    /** The poll is over: the main screen opens it no more. */
    private fun close() {
        Core.setActivePoll(Poll(0, 0), null)
        finish()
    }

    override fun onDestroy() {
        // Cancelled so that a timer still running after the screen is gone does not call close and
        // clear the poll again.
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_POLL_ID = "POLL_ID"
        private const val EXTRA_POLL_TYPE_ID = "POLL_TYPE_ID"

        fun show(activity: Activity, poll: Poll) {
            // With SINGLE_TOP, a second copy does not stack when this screen is already on top.
            activity.startActivity(Intent(activity, ActivePollActivity::class.java)
                .putExtra(EXTRA_POLL_ID, poll.id)
                .putExtra(EXTRA_POLL_TYPE_ID, poll.pollTypeId)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
    }
}
