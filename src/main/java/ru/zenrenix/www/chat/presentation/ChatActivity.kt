/*
 * Hosts the chat screen: it renders what its presenter pushes through the ChatView methods and
 * forwards user actions back to the presenter. Lists go to a multi-holder adapter whose observer
 * scrolls to the newest item. Message selection runs in a toolbar action mode whose delete item
 * opens a confirmation dialog, and the answer arrives through a fragment result listener. Template
 * and map screens report back through activity-result launchers, and the chat broadcast receiver
 * is registered only between onStart and onStop. Mute state is cached in two fields and applied
 * whenever the options menu is rebuilt.
 */
package ru.zenrenix.www.chat.presentation

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.R
import ru.zenrenix.www.chat.presentation.adapter.ChatIncomingMessageViewHolderCreator
import ru.zenrenix.www.chat.presentation.adapter.ChatMessageDateViewHolderCreator
import ru.zenrenix.www.chat.presentation.adapter.ChatOutComingMessageViewHolderCreator
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.extensions.getDialogResult
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.databinding.ActivityChatBinding
import ru.zenrenix.www.messagedialog.MessageDialogResult
import ru.zenrenix.www.misc.RoutePoint
import java.util.Locale
import javax.inject.Inject

private const val CHAT_TEMPLATE_EXCEPTION = "CHAT_TEMPLATE_REQUEST_EXCEPTION"

private const val CHAT_MAP_EXCEPTION = "CHAT_MAP_REQUEST_EXCEPTION"

private const val DELETE_CHAT_MESSAGE_REQUEST_CODE = "DELETE_CHAT_MESSAGE_REQUEST_CODE"

private const val LOCATION = "point"

/**
 * Hilt entry point; the receiver field below is injected with a receiver bound to this chat's
 * opponent.
 */
@AndroidEntryPoint(BaseActivity::class)
class ChatActivity : Hilt_ChatActivity<ActivityChatBinding, ChatView, ChatPresenter>(), ChatView {

    @Inject
    lateinit var chatMessageReceiver: ChatMessageReceiver

    /**
     * Intent extra keys. The launcher functions and the Hilt module repeat these same string
     * literals, so a renamed key must change in all three places.
     */
    companion object {
        const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        const val ARGUMENT_OPPONENT = "ARGUMENT_OPPONENT"
        const val ARGUMENT_IS_CAN_SEND_MESSAGE = "ARGUMENT_IS_CAN_SEND_MESSAGE"
        const val ARGUMENT_ORDER_ID = "ARGUMENT_ORDER_ID"
        const val CHAT_ACTIVITY_ARGUMENT_EXCEPTION = "CHAT_ACTIVITY_ARGUMENT_EXCEPTION"
    }

    /**
     * Read on first access, which happens in onCreate. A missing title extra throws
     * IllegalArgumentException and stops the screen.
     */
    private val chatTitle: String by unsafeLazy {
        intent.extras?.getString(ARGUMENT_TITLE) ?: throw IllegalArgumentException(
            CHAT_ACTIVITY_ARGUMENT_EXCEPTION
        )
    }
    /**
     * Created on first use in onCreate. One adapter serves date rows and incoming and outgoing
     * message rows, and each message creator routes clicks and long clicks to the presenter.
     */
    private val adapter: MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>> by unsafeLazy {
        MultiHolderAdapter<BaseListItem,BaseViewHolder<BaseListItem>>().apply {
            registerViewHolderCreators(
                ChatMessageDateViewHolderCreator(),
                ChatIncomingMessageViewHolderCreator(presenter::onItemClick, presenter::onItemLongClick),
                ChatOutComingMessageViewHolderCreator(presenter::onItemClick, presenter::onItemLongClick),
            )
        }
    }
    /**
     * Keeps the newest message in view: after any insertion or removal the list jumps to the last
     * position, for example to index 9 when 10 items remain.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            binding.recyclerview.scrollToPosition(adapter.itemCount - 1)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            binding.recyclerview.scrollToPosition(adapter.itemCount - 1)
        }
    }

    /**
     * Toolbar action mode used while messages are selected; the presenter opens and closes it
     * through switchActionMode.
     */
    private val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.chat_select_mode, menu)
            return true
        }

        // Returning false tells the framework the menu was not changed, so it stays as inflated in
        // onCreateActionMode.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                // Deletion is not done here. This opens a yes/no dialog under a request key, and
                // the result listener set in onCreate performs the delete on OK.
                R.id.chat_select_mode_delete -> {
                    router.navigateToMessageDialog(
                        fragmentManager = supportFragmentManager,
                        requestCode = "DELETE_CHAT_MESSAGE_REQUEST_CODE",
                        message = getString(R.string.s_del_request),
                        positiveButton = getString(R.string.s_yes),
                        negativeButton = getString(R.string.s_no)
                    )
                }
            }

            // Reports every click as handled, including unknown items.
            return true
        }

        // Runs when the action mode ends, for example when the user dismisses it, so the presenter
        // is told it can leave select mode.
        override fun onDestroyActionMode(mode: ActionMode) {
            presenter.onDestroyActionMode()
        }
    }

    /**
     * Map picker result. On RESULT_OK the picked point must be present under the point extra, or
     * IllegalArgumentException is thrown; a cancelled result does nothing.
     */
    private val mapLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == AppCompatActivity.RESULT_OK) {
            val point = activityResult.data?.extras?.getSerializable("point") as? RoutePoint
                ?: throw IllegalArgumentException("CHAT_MAP_REQUEST_EXCEPTION")
            // Points whose isEmptyCoords is true are dropped without sending anything.
            if (!point.isEmptyCoords()) {
                // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale,
                // so the coordinates text has one fixed form.
                val formattedCoords = String.format(
                    Locale.ENGLISH,
                    getString(R.string.message_coords_formate),
                    point.lat,
                    point.lon
                )
                presenter.onActivityResultLocation(formattedCoords)
            }
        }
    }
    /**
     * Template picker result. The chosen text replaces the input field contents without sending
     * it, and a missing TEMPLATE extra on RESULT_OK throws.
     */
    private val templateMessagesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == AppCompatActivity.RESULT_OK) {
                val template = activityResult.data?.extras?.getString("TEMPLATE")
                    ?: throw IllegalArgumentException("CHAT_TEMPLATE_REQUEST_EXCEPTION")
                binding.editTextMessage.setText(template)
            }
        }
    /**
     * Mute menu state is cached here and applied in onPrepareOptionsMenu. The defaults keep the
     * mute item hidden until the presenter shows it.
     */
    private var menuMuteIconId = R.drawable.ic_sound_off
    private var menuIsMuteVisible = false

    override fun inflateBinding(): ActivityChatBinding =
        ActivityChatBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before the list is first filled and removed in onDestroy.
        adapter.registerAdapterDataObserver(adapterDataObserver)

        binding.centeredToolbar.apply {
            setSupportActionbar(this@ChatActivity)
            setTitle(chatTitle)
        }
        binding.recyclerview.apply {
            adapter = this@ChatActivity.adapter
            // stackFromEnd anchors a short list to the bottom, next to the input panel.
            layoutManager = LinearLayoutManager(context).apply {
                stackFromEnd = true
            }
        }
        binding.buttonTemplate.setThrottleClickListener {
            router.navigateToTemplateMessages(this, templateMessagesLauncher)
        }
        binding.buttonLocation.setThrottleClickListener {
            router.navigateToMap(this, mapLauncher)
        }
        // Sends the raw input text; clearing the field is left to the presenter via
        // clearEditMessageText.
        binding.buttonSendMessage.setThrottleClickListener {
            presenter.onSendMessageClick(binding.editTextMessage.text.toString())
        }

        // Listens under the same key the delete action passes to the dialog. Only an OK result
        // deletes the selected messages; any other result keeps them.
        supportFragmentManager.setFragmentResultListener(
            "DELETE_CHAT_MESSAGE_REQUEST_CODE",
            this
        ) { _, bundle ->
            val dialogResult = bundle.getDialogResult("MESSAGE_DIALOG_RESULT")
            if (dialogResult == MessageDialogResult.OK_RESULT) {
                presenter.onDeleteMessages()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Priority 1 runs this receiver ahead of default-priority receivers of an ordered
        // broadcast, so it can abort messages for the open chat before they reach others.
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        registerReceiver(chatMessageReceiver, IntentFilter().apply {
            priority = 1
            addAction("BROADCAST_CHAT_ACTION")
        }, RECEIVER_NOT_EXPORTED)
    }

    override fun onStop() {
        // Stays paired with registration in onStart, because unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(chatMessageReceiver)
        super.onStop()
    }

    override fun onDestroy() {
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.chat, menu)
        return true
    }

    /**
     * Applies the cached icon and visibility each time the menu is invalidated.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.chat_mute).apply {
            setIcon(menuMuteIconId)
            isVisible = menuIsMuteVisible
        }
        return true
    }

    /**
     * Both items only notify the presenter; the visible change comes back through the render
     * methods.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.chat_mute -> presenter.onMuteClick()
            R.id.chat_select_all -> presenter.onSelectAllClick()
        }
        return true
    }

    // Restarts the screen so it picks up the new intent's arguments
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        startActivity(intent)
        finish()
    }

    /**
     * Replaces the shown list; any inserts or removals this causes trigger the scroll observer.
     */
    override fun renderList(list: List<BaseListItem>) {
        adapter.submitList(list)
    }

    override fun clearEditMessageText() {
        binding.editTextMessage.text = null
    }

    /**
     * Starts the action mode on entering select mode and finishes it on leaving.
     */
    override fun switchActionMode(isSelectMode: Boolean) {
        if (isSelectMode) {
            binding.centeredToolbar.startActionMode(this, actionModeCallback)
        } else {
            binding.centeredToolbar.finishActionMode()
        }
    }

    /**
     * The action mode title shows only the number of selected messages, such as 3.
     */
    override fun renderSelectCount(count: Int) {
        binding.centeredToolbar.setActionModeTitle(count.toString())
    }

    /**
     * GONE rather than INVISIBLE gives the panel's space back to the list.
     */
    override fun renderMessagePanelVisibility(isVisible: Boolean) {
        binding.messagePanel.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Muted shows the sound-off icon and unmuted the sound-on icon; invalidateOptionsMenu makes
     * onPrepareOptionsMenu apply it.
     */
    override fun renderMuteIcon(isMute: Boolean) {
        menuMuteIconId = if (isMute) R.drawable.ic_sound_off else R.drawable.ic_sound_on
        invalidateOptionsMenu()
    }

    /**
     * Follows the same deferred path as the icon: store the value, then rebuild the menu.
     */
    override fun renderMuteVisibility(isVisible: Boolean) {
        menuIsMuteVisible = isVisible
        invalidateOptionsMenu()
    }
}
