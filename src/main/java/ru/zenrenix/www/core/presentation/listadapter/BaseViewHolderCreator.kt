package ru.zenrenix.www.core.presentation.listadapter

import android.view.View

/** Makes the view holders of the rows of one typeId from the layout layoutRes. */
abstract class BaseViewHolderCreator<T, VH : BaseViewHolder<T>>(val typeId: Int, val layoutRes: Int) {

    abstract fun createViewHolder(itemView: View): VH
}
