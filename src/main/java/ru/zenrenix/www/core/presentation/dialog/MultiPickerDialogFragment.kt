/*
 * Shows a bottom sheet listing the Long, String, Boolean triples passed in the arguments, and on
 * Done reports the Long of every triple whose Boolean is true. Arguments are read lazily. A
 * missing title or list throws IllegalArgumentException in onViewCreated, and a missing request
 * code throws only when Done is pressed. The adapter and the Done handler share the `result` list,
 * which is filled from the arguments the first time the adapter is used. The set goes out under
 * the request code together with the optional echoed data, and then the sheet is dismissed.
 */
package ru.zenrenix.www.core.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.zenrenix.www.core.databinding.FragmentMultiPickerBinding
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.utils.unsafeLazy

class MultiPickerDialogFragment : BottomSheetDialogFragment() {
    companion object {
        const val DIALOG_RESULT = "DIALOG_RESULT"
        const val DIALOG_DATA = "DIALOG_DATA"

        const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"
        const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        const val ARGUMENT_LIST = "ARGUMENT_LIST"
        const val ARGUMENT_DATA = "ARGUMENT_DATA"
    }

    /**
     * Null when the dialog is not a BottomSheetDialog, and then the expand step in onViewCreated
     * is skipped.
     */
    private val behavior: BottomSheetBehavior<FrameLayout>? by unsafeLazy { (dialog as? BottomSheetDialog)?.behavior }
    /**
     * Non-null only between onCreateView and onDestroyView, so the view is not held after it is
     * destroyed.
     */
    private var binding: FragmentMultiPickerBinding? = null

    private val requestCode by unsafeLazy {
        arguments?.getString(ARGUMENT_REQUEST_CODE)
            ?: throw IllegalArgumentException("Argument requestCode is null")
    }

    private val title by unsafeLazy {
        arguments?.getString(ARGUMENT_TITLE)
            ?: throw IllegalArgumentException("Argument title is null")
    }

    /**
     * The cast can only check the array type, not Triple's type arguments. Any other value, or no
     * value, makes the cast yield null and throws.
     */
    @Suppress("UNCHECKED_CAST")
    private val list by unsafeLazy {
        (arguments?.get(ARGUMENT_LIST) as? Array<Triple<Long, String, Boolean>>)?.toList()
            ?: throw IllegalArgumentException("Argument list is null")
    }

    /**
     * Optional, and passed back unchanged in DIALOG_DATA.
     */
    private val data by unsafeLazy { arguments?.getString(ARGUMENT_DATA) }

    private val result = mutableListOf<Triple<Long, String, Boolean>>()
    /**
     * The copy into result runs once per fragment instance. A recreated view reuses this adapter
     * and does not add the items again.
     */
    private val adapter by unsafeLazy {
        result.addAll(list)
        MultiPickerDialogAdapter(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMultiPickerBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireNotNull(binding)) {
            textTitle.text = title

            recyclerView.adapter = adapter

            buttonDone.setThrottleClickListener {
                // Example: result [(1,"a",true),(2,"b",false),(3,"c",true)] posts {1, 3}. If
                // nothing is checked, an empty set is posted.
                setResult(
                    result.filter { it.third }.map { it.first }.toSet()
                )
                dismiss()
            }
        }

        // Opens fully, and dragging down hides the sheet instead of stopping at the collapsed
        // height.
        behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Posts the same bundle to the parent fragment manager and, when it is a different manager, to
     * the activity's, so a listener on either receives it. DIALOG_DATA echoes ARGUMENT_DATA and may be null.
     */
    private fun setResult(set: Set<Long>) {
        setFragmentResult(
            requestCode,
            bundleOf(
                DIALOG_RESULT to set,
                DIALOG_DATA to data
            )
        )
        // requireActivity throws if the fragment is no longer attached.
        val activityManager = requireActivity().supportFragmentManager
        if (activityManager !== parentFragmentManager) {
            activityManager.setFragmentResult(
                requestCode,
                bundleOf(
                    DIALOG_RESULT to set,
                    DIALOG_DATA to data
                )
            )
        }
    }
}
