/*
 * Screen where the user types a driver name, sees a list of items and opens a chat. Text edits and
 * button taps are trimmed and forwarded to the presenter. The presenter answers through the view
 * methods, which fill the list adapter, toggle the add button, route to operator, all-driver or
 * single-driver chats, and close the screen. List item taps reach the presenter's onItemClick
 * through the holder creator registered on the adapter.
 */
package ru.zenrenix.www.addcategorymessage.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.addcategorymessage.domain.Driver
import ru.zenrenix.www.addcategorymessage.presentation.adapter.AddCategoryMessageItem
import ru.zenrenix.www.addcategorymessage.presentation.adapter.AddCategoryMessageViewHolder
import ru.zenrenix.www.addcategorymessage.presentation.adapter.AddCategoryMessageViewHolderCreator
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.utils.TextChangedListener
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.databinding.ActivityAddCategoryMessageBinding

@AndroidEntryPoint(BaseActivity::class)
class AddCategoryMessageActivity :
    Hilt_AddCategoryMessageActivity<ActivityAddCategoryMessageBinding, AddCategoryMessageView, AddCategoryMessagePresenter>(),
    AddCategoryMessageView {

    companion object {

        /**
         * Starts this screen without a transition animation; SINGLE_TOP reuses an instance already
         * at the top of the task instead of stacking a second copy.
         */
        fun show(context: Context) {
            val intent = Intent(context, AddCategoryMessageActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
            context.startActivity(intent)
        }
    }

    /**
     * The bound reference presenter::onItemClick reads presenter when the adapter is first built,
     * which is its first access in onCreate, not at activity construction.
     */
    private val adapter by unsafeLazy {
        MultiHolderAdapter<AddCategoryMessageItem, AddCategoryMessageViewHolder>()
            .apply {
                registerViewHolderCreators(
                    AddCategoryMessageViewHolderCreator(presenter::onItemClick)
                )
            }
    }

    override fun inflateBinding(): ActivityAddCategoryMessageBinding =
        ActivityAddCategoryMessageBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = this.binding

        // Each edit is trimmed before the presenter sees it, so surrounding spaces never reach the
        // lookup, e.g. " ab " arrives as "ab".
        binding.editTextDriverName.addTextChangedListener(object : TextChangedListener() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.onEditTextDriverNameChanged(s.toString().trim())
            }
        })

        binding.recyclerview.apply {
            adapter = this@AddCategoryMessageActivity.adapter
            layoutManager = LinearLayoutManager(context)
        }

        // Sends the field's trimmed text as it is at tap time rather than relying on the last
        // text-change callback.
        binding.buttonAddDialog.setThrottleClickListener {
            presenter.onAddDialogClick(binding.editTextDriverName.text.toString().trim())
        }
    }

    override fun renderList(list: List<AddCategoryMessageItem>) = adapter.submitList(list)

    override fun renderAddDialogEnabled(isEnabled: Boolean) {
        binding.buttonAddDialog.isEnabled = isEnabled
    }

    override fun showChatOperators() = router.navigateToChatOperators(this)

    override fun showChatDrivers() = router.navigateToChatDrivers(this)

    override fun showChatDriver(driver: Driver) =
        router.navigateToChatDriver(this, driver.id, driver.name)

    override fun finishActivity() = finish()
}
