package ru.zenrenix.www.core.presentation.listadapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A list of rows of several kinds: each row is shown by the creator registered for its typeId.
 */
class MultiHolderAdapter<T : BaseListItem, VH : BaseViewHolder<*>> : ListAdapter<T, VH>(DiffCallback<T>()) {

    private val creators = mutableMapOf<Int, BaseViewHolderCreator<*, *>>()

    fun registerViewHolderCreators(vararg viewHolderCreators: BaseViewHolderCreator<*, *>) {
        viewHolderCreators.forEach { creators[it.typeId] = it }
    }

    override fun getItemViewType(position: Int): Int = getItem(position).typeId

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val creator = requireNotNull(creators[viewType]) { "No view holder creator for type $viewType" }
        val itemView = LayoutInflater.from(parent.context).inflate(creator.layoutRes, parent, false)
        return creator.createViewHolder(itemView) as VH
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        (holder as BaseViewHolder<T>).bind(getItem(position))
    }

    private class DiffCallback<T : BaseListItem> : DiffUtil.ItemCallback<T>() {

        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
            oldItem.typeId == newItem.typeId && oldItem.id == newItem.id

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
}
