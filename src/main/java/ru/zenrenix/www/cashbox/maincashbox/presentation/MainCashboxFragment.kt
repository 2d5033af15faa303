/*
 * Draws the cashbox screen from the presenter's render calls and opens the control or report
 * screen when the presenter asks. Menu rows go through one MultiHolderAdapter with two holder
 * creators: plain rows use item_cashbox_menu, and the report row uses
 * item_cashbox_menu_with_comment. Both holders pass the clicked row's menu type to
 * presenter.onMenuItemClick, which decides whether anything opens. Each navigation replaces this
 * fragment in its container and adds the change to the back stack.
 */
package ru.zenrenix.www.cashbox.maincashbox.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.cashbox.R
import ru.zenrenix.www.cashbox.cashboxcontrol.presentation.CashboxControlFragment
import ru.zenrenix.www.cashbox.cashboxreport.presentation.CashboxReportFragment
import ru.zenrenix.www.cashbox.databinding.FragmentMainCashboxBinding
import ru.zenrenix.www.cashbox.maincashbox.domain.MainCashboxState
import ru.zenrenix.www.cashbox.maincashbox.presentation.adapter.CashboxMenuItemType
import ru.zenrenix.www.cashbox.maincashbox.presentation.adapter.CashboxMenuViewItem
import ru.zenrenix.www.cashbox.maincashbox.presentation.adapter.CashboxReportViewItem
import ru.zenrenix.www.cashbox.maincashbox.presentation.adapter.CashboxMenuReportViewHolder
import ru.zenrenix.www.cashbox.maincashbox.presentation.adapter.CashboxMenuViewHolder
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter

/** The driver's cashbox: balance and status, and the menu of its operations. */
@AndroidEntryPoint(BaseFragment::class)
class MainCashboxFragment :
    Hilt_MainCashboxFragment<FragmentMainCashboxBinding, MainCashboxState, MainCashboxParcelableState, MainCashboxPresenter>(),
    MainCashboxView {

    /**
     * Created together with the fragment, so the same adapter serves every view this fragment
     * creates; onDestroyView detaches it from the list.
     */
    private val adapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun inflateBinding(container: ViewGroup?): FragmentMainCashboxBinding =
        FragmentMainCashboxBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { mainActivityRouter.back() }
        adapter.registerViewHolderCreators(
            object : BaseViewHolderCreator<CashboxMenuViewItem, CashboxMenuViewHolder>(
                CashboxMenuItemType.CASHBOX_MENU.ordinal, R.layout.item_cashbox_menu
            ) {
                // The lambda receives the clicked row's item and forwards its CashboxMenuItem
                // type. Blocked types are dropped by the presenter, not here.
                override fun createViewHolder(itemView: View) =
                    CashboxMenuViewHolder(itemView) { presenter.onMenuItemClick(it.type) }
            },
            object : BaseViewHolderCreator<CashboxReportViewItem, CashboxMenuReportViewHolder>(
                CashboxMenuItemType.CASHBOX_REPORT.ordinal, R.layout.item_cashbox_menu_with_comment
            ) {
                override fun createViewHolder(itemView: View) =
                    CashboxMenuReportViewHolder(itemView) { presenter.onMenuItemClick(it.type) }
            }
        )
        binding.recyclerMenu.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerMenu.adapter = adapter
    }

    override fun onDestroyView() {
        // Cleared before super so the RecyclerView unregisters from the adapter. The adapter
        // outlives the view, and a live link would keep the destroyed view tree reachable.
        binding.recyclerMenu.adapter = null
        super.onDestroyView()
    }

    override fun renderBalance(balance: String) {
        // The text arrives already formatted from the presenter and is empty while no balance is
        // known.
        binding.layoutBalance.accountSum.text = balance
    }

    override fun renderStatus(status: Int, blockedReason: String) {
        // The reason goes on a second line only when it is non-empty. A status with a reason gives
        // two lines; an empty reason leaves only the status text, with no trailing newline.
        binding.textCashboxStatus.text = listOf(getString(status), blockedReason).filter(String::isNotEmpty).joinToString("\n")
    }

    override fun renderMenu(menu: List<BaseListItem>) = adapter.submitList(menu)

    /**
     * The flag travels in the fragment's arguments, so the control screen still knows it after
     * being recreated.
     */
    override fun showCashboxControl(isReplenish: Boolean) = show(
        CashboxControlFragment().apply { arguments = bundleOf(CashboxControlFragment.ARGUMENT_IS_REPLENISH to isReplenish) }
    )

    override fun showCashboxReport() = show(CashboxReportFragment())

    /** In this screen's place, back to it by the back stack. */
    private fun show(fragment: Fragment) {
        // The container id is read from this view's parent, so the new screen takes the same
        // container. requireView throws if the view is already gone.
        parentFragmentManager.beginTransaction()
            .replace((requireView().parent as View).id, fragment)
            .addToBackStack(null)
            .commit()
    }
}
