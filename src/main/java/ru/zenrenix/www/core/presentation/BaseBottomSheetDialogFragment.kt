package ru.zenrenix.www.core.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import javax.inject.Provider
import moxy.MvpDelegate
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Base of the bottom sheets with a presenter P over the state S (P_STATE: the parcelable form of
 * that state): inflates the binding B and attaches the sheet to the presenter, which Moxy keeps
 * across recreation, as MvpAppCompatFragment does for a fragment.
 */
abstract class BaseBottomSheetDialogFragment<B : ViewBinding, S : Any, P_STATE : Parcelable, P : MvpPresenter<*>> :
    BottomSheetDialogFragment() {

    @Inject
    lateinit var presenterProvider: Provider<P>

    private var _binding: B? = null

    protected val binding: B
        get() = requireNotNull(_binding)

    lateinit var presenter: P
        private set

    private var isStateSaved = false

    private val mvpDelegate: MvpDelegate<BaseBottomSheetDialogFragment<B, S, P_STATE, P>> by lazy {
        MvpDelegate(this).also {
            it.registerExternalPresenterField(object : PresenterField<Any>(javaClass.name + ".presenter", null, null) {
                @Suppress("UNCHECKED_CAST")
                override fun bind(container: Any, presenter: MvpPresenter<*>) {
                    this@BaseBottomSheetDialogFragment.presenter = presenter as P
                }

                override fun providePresenter(delegated: Any): MvpPresenter<*> = presenterProvider.get()
            })
        }
    }

    protected abstract fun inflateBinding(container: ViewGroup?): B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(container)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        isStateSaved = false
        mvpDelegate.onAttach()
    }

    override fun onResume() {
        super.onResume()
        isStateSaved = false
        mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isStateSaved = true
        mvpDelegate.onSaveInstanceState(outState)
        mvpDelegate.onDetach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (requireActivity().isFinishing || isRemoving && !isStateSaved) {
            mvpDelegate.onDestroy()
        }
    }
}
