/*
 * Drives a bottom sheet's presenter in one of two ways, chosen by whether presenterProvider was
 * filled before onCreate. With a provider, a lazily built MvpDelegate registers the presenter
 * field and receives the lifecycle calls. Without one, the presenter is built by reflection and no
 * delegate exists, so every delegate call is skipped. The binding lives from onCreateView to
 * onDestroyView.
 */
package ru.zenrenix.www.core.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import javax.inject.Provider
import moxy.MvpDelegate
import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Base of the bottom sheets with a presenter P over the state S (P_STATE: the parcelable form of
 * that state): inflates the binding B and attaches the sheet to the presenter, which Moxy keeps
 * across recreation, as MvpAppCompatFragment does for a fragment. A sheet that is not injected
 * makes its presenter from its arguments (P's constructor takes the Bundle).
 */
abstract class BaseBottomSheetDialogFragment<B : ViewBinding, S : Any, P_STATE : Parcelable, P : Any> :
    BottomSheetDialogFragment() {

    /**
     * Left unset for sheets that are not injected; whether it is set decides which of the two
     * paths the sheet takes.
     */
    @Inject
    lateinit var presenterProvider: Provider<P>

    private var _binding: B? = null

    val binding: B
        get() = requireNotNull(_binding)

    lateinit var presenter: P
        private set

    private var isStateSaved = false

    /**
     * Null without a provider. It is lazy so the isInitialized check runs on first use in
     * onCreate, not at construction, when no field can be injected yet.
     */
    private val mvpDelegate: MvpDelegate<BaseBottomSheetDialogFragment<B, S, P_STATE, P>>? by lazy {
        if (!::presenterProvider.isInitialized) return@lazy null
        MvpDelegate(this).also {
            it.registerExternalPresenterField(object : PresenterField<Any>(javaClass.name + ".presenter", null, null) {
                @Suppress("UNCHECKED_CAST")
                override fun bind(container: Any, presenter: MvpPresenter<*>) {
                    this@BaseBottomSheetDialogFragment.presenter = presenter as P
                }

                override fun providePresenter(delegated: Any): MvpPresenter<*> = presenterProvider.get() as MvpPresenter<*>
            })
        }
    }

    protected abstract fun inflateBinding(container: ViewGroup?): B

    /** Shows the presenter's values; first once the views exist. */
    open fun renderContentValues() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::presenterProvider.isInitialized) {
            @Suppress("UNCHECKED_CAST")
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[3] as Class<P>
            // P needs a public constructor taking a Bundle, and a null arguments is passed on as
            // null. Moxy does not keep this presenter, so a recreated sheet builds a new one.
            presenter = type.getConstructor(Bundle::class.java).newInstance(arguments)
        }
        mvpDelegate?.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderContentValues()
    }

    override fun onStart() {
        super.onStart()
        isStateSaved = false
        mvpDelegate?.onAttach()
    }

    override fun onResume() {
        super.onResume()
        isStateSaved = false
        mvpDelegate?.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the state as saved, so that onDestroy keeps the presenter for the recreated sheet.
        isStateSaved = true
        mvpDelegate?.onSaveInstanceState(outState)
        mvpDelegate?.onDetach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate?.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mvpDelegate?.onDetach()
        mvpDelegate?.onDestroyView()
        // Dropped so the views are not held after onDestroyView; binding throws until onCreateView
        // runs again.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed only when the activity is finishing, or when the sheet is
        // removed without a saved state. Destruction after a save keeps it for the next instance.
        if (requireActivity().isFinishing || isRemoving && !isStateSaved) {
            mvpDelegate?.onDestroy()
        }
    }
}
