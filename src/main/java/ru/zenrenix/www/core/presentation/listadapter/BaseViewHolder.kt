package ru.zenrenix.www.core.presentation.listadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(listItem: T)

    /** The adapter lets the holder go, to be bound again later. */
    open fun recycle() {}
}
