package ru.zenrenix.www.core.presentation.listadapter

import android.view.View
import androidx.annotation.LayoutRes

/**
 * Makes the view holders of the rows whose typeId is this typeId, from layoutRes.
 */
abstract class BaseViewHolderCreator<T, VH : BaseViewHolder<T>>(
    val typeId: Int,
    @LayoutRes val layoutRes: Int
) {

    abstract fun createViewHolder(itemView: View): VH
}
