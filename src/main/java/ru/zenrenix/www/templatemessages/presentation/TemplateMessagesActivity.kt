/*
 * Shows the saved message templates in a list and lets the user pick, add, edit or delete one,
 * then returns the picked text to the activity that launched it. Row taps go from the adapter
 * straight to the presenter, and the presenter answers through the render and show methods below.
 * Dialogs are opened through router with a request key, and their answers come back through the
 * fragment result listeners set up in onCreate, which hand the text or parsed id to the presenter.
 * The result starts as canceled, so RESULT_OK is reported only by finishActivity.
 */
package ru.zenrenix.www.templatemessages.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.extensions.getDialogResult
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.databinding.ActivityTemplateMessagesBinding
import ru.zenrenix.www.messagedialog.MessageDialogResult
import ru.zenrenix.www.templatemessages.presentation.adapter.TemplateMessageItem
import ru.zenrenix.www.templatemessages.presentation.adapter.TemplateMessageViewHolderCreator

/**
 * Each key links a dialog opened through router to the fragment result listener that handles its
 * answer, so the same key must be used in both places.
 */
private const val ADD_TEMPLATE_REQUEST_CODE = "ADD_TEMPLATE_REQUEST_CODE"
private const val EDIT_TEMPLATE_REQUEST_CODE = "EDIT_TEMPLATE_REQUEST_CODE"
private const val DELETE_TEMPLATE_REQUEST_CODE = "DELETE_TEMPLATE_REQUEST_CODE"

@AndroidEntryPoint(BaseActivity::class)
class TemplateMessagesActivity :
    Hilt_TemplateMessagesActivity<ActivityTemplateMessagesBinding, TemplateMessagesView, TemplateMessagesPresenter>(),
    TemplateMessagesView {

    companion object {

        /**
         * Extra key under which finishActivity stores the chosen template text in the result
         * Intent.
         */
        const val TEMPLATE = "TEMPLATE"

        fun show(
            context: Context,
            launcher: ActivityResultLauncher<Intent>
        ) {
            // SINGLE_TOP avoids stacking a second copy when this activity is already on top, and
            // NO_ANIMATION skips the transition.
            val intent = Intent(context, TemplateMessagesActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION
            )

            // Launching through the caller's launcher is what lets it receive the Intent set by
            // finishActivity.
            launcher.launch(intent)
        }
    }

    /**
     * Created on first access, which happens when onCreate attaches it to the RecyclerView. Each
     * row's click, edit and delete actions are bound directly to presenter methods.
     */
    private val adapter: MultiHolderAdapter<TemplateMessageItem, BaseViewHolder<TemplateMessageItem>> by unsafeLazy {
        MultiHolderAdapter<TemplateMessageItem, BaseViewHolder<TemplateMessageItem>>().apply {
            registerViewHolderCreators(
                TemplateMessageViewHolderCreator(
                    onItemClick = presenter::onItemClick,
                    onEditTemplateClick = presenter::onEditTemplateClick,
                    onDeleteTemplateClick = presenter::onDeleteTemplateClick,
                )
            )
        }
    }

    override fun inflateBinding(): ActivityTemplateMessagesBinding {
        return ActivityTemplateMessagesBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Canceled with an empty Intent by default, so closing the screen any way other than
        // finishActivity returns no template.
        setResult(Activity.RESULT_CANCELED, Intent())

        binding.centeredToolbar.run {
            setSupportActionbar(this@TemplateMessagesActivity)
            setTitle(getString(R.string.template_msg))
        }

        binding.recyclerview.run {
            adapter = this@TemplateMessagesActivity.adapter
            layoutManager = LinearLayoutManager(context)
        }

        // These listeners are registered on every onCreate with this activity as lifecycle owner,
        // so answers from the dialogs reach the presenter again after the activity is recreated.
        supportFragmentManager.setFragmentResultListener(ADD_TEMPLATE_REQUEST_CODE, this) { _, bundle ->
            when (val result = bundle.getString("EDIT_DIALOG_RESULT")) {
                // With no text in the bundle, nothing is added.
                null -> return@setFragmentResultListener
                else -> presenter.onAddTemplateDialog(result)
            }
        }
        supportFragmentManager.setFragmentResultListener(EDIT_TEMPLATE_REQUEST_CODE, this) { _, bundle ->
            val result = bundle.getString("EDIT_DIALOG_RESULT")
            // The id comes back as a string, and toLong throws NumberFormatException if it is not
            // numeric.
            val id = bundle.getString("EDIT_DIALOG_DATA")?.toLong()
            // The edit is dropped without notice unless both the text and the id are present.
            if (result != null && id != null)
                presenter.onEditTemplateDialog(result, id)
        }
        supportFragmentManager.setFragmentResultListener(DELETE_TEMPLATE_REQUEST_CODE, this) { _, bundle ->
            val result = bundle.getDialogResult("MESSAGE_DIALOG_RESULT")

            // Only a confirmed dialog deletes. Any other answer, or a missing id, leaves the list
            // as it is.
            if (result == MessageDialogResult.OK_RESULT) {
                val id = bundle.getString("MESSAGE_DIALOG_DATA") ?: return@setFragmentResultListener
                presenter.onDeleteQuestionDialog(id.toLong())
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.template_messages, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the add item opens a dialog, but true is returned for every item, so every
        // selection counts as handled.
        if (item.itemId == R.id.template_messages_add)
            router.navigateToEditDialog(
                fm = supportFragmentManager,
                requestCode = ADD_TEMPLATE_REQUEST_CODE,
                title = getString(R.string.s_new_template),
                isGrow = true,
            )

        return true
    }

    override fun renderList(list: List<TemplateMessageItem>) {
        adapter.submitList(list)
    }

    override fun renderEmptyTemplatesVisibility(isVisible: Boolean) {
        binding.textEmptyTemplates.isVisible = isVisible
    }

    override fun renderProgressBarVisibility(isVisible: Boolean) {
        binding.progressbar.isVisible = isVisible
    }

    /**
     * The id is sent as string data and returns under EDIT_DIALOG_DATA, where the edit listener
     * parses it back to a Long.
     */
    override fun showEditTemplateDialog(item: TemplateMessageItem) {
        router.navigateToEditDialog(
            fm = supportFragmentManager,
            requestCode = EDIT_TEMPLATE_REQUEST_CODE,
            title = getString(R.string.s_edit_template),
            text = item.text,
            id = item.id.toString(),
            isGrow = true,
        )
    }

    /**
     * The template id travels as the dialog's data and is read back only when the user answers
     * yes.
     */
    override fun showDeleteTemplateDialog(item: TemplateMessageItem) {
        router.navigateToMessageDialog(
            fragmentManager = supportFragmentManager,
            requestCode = DELETE_TEMPLATE_REQUEST_CODE,
            message = getString(R.string.delete_template),
            positiveButton = getString(R.string.s_yes),
            negativeButton = getString(R.string.s_no),
            data = item.id.toString(),
        )
    }

    /**
     * Replaces the canceled default set in onCreate, so the caller receives RESULT_OK with the
     * text under TEMPLATE.
     */
    override fun finishActivity(template: String) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(TEMPLATE, template)
        })
        finish()
    }
}
