/*
 * Shows the inbox list together with progress, not-authorized and add-button states, all driven by
 * the presenter's render calls. The presenter comes from Hilt through an entry point rather than
 * field injection, and Moxy keeps it across recreation. Row clicks go to presenter.onItemClick and
 * the add button to onAddClick. The presenter answers with one of the show calls, each of which
 * starts another screen from the fragment's context.
 */
package ru.zenrenix.www.categorymessages.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.EntryPointAccessors
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import ru.zenrenix.www.R
import ru.zenrenix.www.addcategorymessage.presentation.AddCategoryMessageActivity
import ru.zenrenix.www.categorymessages.domain.CategoryMessagesModule
import ru.zenrenix.www.categorymessages.presentation.adapter.CategoryMessageItem
import ru.zenrenix.www.categorymessages.presentation.adapter.CategoryMessageViewHolder
import ru.zenrenix.www.categorymessages.presentation.adapter.CategoryMessageViewHolderCreator
import ru.zenrenix.www.chat.presentation.showDriverChat
import ru.zenrenix.www.chat.presentation.showDriversChat
import ru.zenrenix.www.chat.presentation.showOperatorsChat
import ru.zenrenix.www.chat.presentation.showSystemChat
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.news.presentation.NewsActivity

/** The Messages tab: one row per conversation; a row opens its chat. */
class CategoryMessagesFragment : MvpAppCompatFragment(R.layout.fragment_category_messages), CategoryMessagesView {

    companion object {
        fun newInstance() = CategoryMessagesFragment()
    }

    /**
     * moxyPresenter calls this factory only when Moxy holds no presenter for this fragment, so the
     * lookup does not repeat on recreation. The application context is required because the entry
     * point lives in the singleton component.
     */
    private val presenter by moxyPresenter {
        EntryPointAccessors.fromApplication(
            requireContext().applicationContext,
            CategoryMessagesModule.CategoryMessagesProvider::class.java
        ).presenter()
    }

    /**
     * Built on first use in onViewCreated. presenter::onItemClick binds the click handler to the
     * presenter at that moment, and the adapter then serves every later view.
     */
    private val adapter by unsafeLazy {
        MultiHolderAdapter<CategoryMessageItem, CategoryMessageViewHolder>().apply {
            registerViewHolderCreators(CategoryMessageViewHolderCreator(presenter::onItemClick))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.recyclerview).let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(view.context)
            recyclerView.adapter = adapter
        }
        view.findViewById<View>(R.id.buttonAdd).setThrottleClickListener { presenter.onAddClick() }
    }

    override fun renderList(list: List<CategoryMessageItem>) = adapter.submitList(list)

    override fun renderNoAuthorizedVisibility(isVisible: Boolean) {
        // These lookups go through requireView, which throws when there is no view; Moxy delivers
        // view commands only while the view is attached.
        requireView().findViewById<View>(R.id.textNoAuthorized).isVisible = isVisible
    }

    override fun renderProgressBarVisibility(isVisible: Boolean) {
        requireView().findViewById<View>(R.id.progressBar).isVisible = isVisible
    }

    override fun renderAddCategoryVisibility(isVisible: Boolean) {
        requireView().findViewById<View>(R.id.buttonAdd).isVisible = isVisible
    }

    override fun showNews() = NewsActivity.show(requireContext())

    override fun showChatSystem() = showSystemChat(requireContext())

    override fun showChatOperators() = showOperatorsChat(requireContext())

    override fun showChatDrivers() = showDriversChat(requireContext())

    override fun showChatDriver(driverId: Long, driverName: String) =
        showDriverChat(requireContext(), driverId, driverName)

    override fun showAddCategoryMessages() = AddCategoryMessageActivity.show(requireContext())
}
