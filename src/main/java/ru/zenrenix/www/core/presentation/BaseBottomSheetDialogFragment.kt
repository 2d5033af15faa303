package ru.zenrenix.www.core.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.ParameterizedType
import ru.zenrenix.www.core.presentation.utils.unsafeLazy

/**
 * A bottom sheet over its view binding VB; S and PS name the state of the screen and its parcelable
 * form. The presenter P is made from the sheet's arguments (P's constructor takes the Bundle) and
 * lives as long as the sheet.
 */
abstract class BaseBottomSheetDialogFragment<VB : ViewBinding, S, PS : Parcelable, P : Any> : BottomSheetDialogFragment() {

    private var viewBinding: VB? = null

    val binding: VB
        get() = requireNotNull(viewBinding)

    @Suppress("UNCHECKED_CAST")
    val presenter: P by unsafeLazy {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[3] as Class<P>
        type.getConstructor(Bundle::class.java).newInstance(arguments)
    }

    abstract fun inflateBinding(container: ViewGroup?): VB

    /** Shows the presenter's values; first once the views exist. */
    open fun renderContentValues() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding(container).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderContentValues()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
