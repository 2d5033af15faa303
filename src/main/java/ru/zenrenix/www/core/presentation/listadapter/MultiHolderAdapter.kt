package ru.zenrenix.www.core.presentation.listadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A list of rows of several types, each drawn by the creator registered for its typeId. Rows are
 * the same row when type and id match, and unchanged when equal.
 */
open class MultiHolderAdapter<T : BaseListItem, VH : BaseViewHolder<T>> : ListAdapter<T, VH>(
    object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.typeId == newItem.typeId && oldItem.id == newItem.id

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
) {

    private val creators = mutableMapOf<Int, BaseViewHolderCreator<*, *>>()

    fun registerViewHolderCreators(vararg viewHolderCreators: BaseViewHolderCreator<*, *>) {
        viewHolderCreators.forEach { creators[it.typeId] = it }
    }

    override fun getItemViewType(position: Int): Int = getItem(position).typeId

    /** The creator of the row's typeId makes it; its holder binds rows of that type only. */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val creator = requireNotNull(creators[viewType])
        return creator.createViewHolder(LayoutInflater.from(parent.context).inflate(creator.layoutRes, parent, false)) as VH
    }

    override fun onViewRecycled(holder: VH) = holder.recycle()

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }
}
