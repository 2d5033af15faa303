package ru.zenrenix.www.core.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import javax.inject.Inject
import javax.inject.Provider
import moxy.MvpAppCompatFragment
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.zenrenix.www.core.data.analytics.EventModel
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.core.presentation.navigation.RouterMediator

/**
 * Base of the main screen's fragments with a presenter P over the state S (P_STATE: its parcelable
 * form): inflates the binding B, hands out the routers and the presenter, which Moxy keeps across
 * recreation, and reports the screen's analytics event when it is shown.
 */
abstract class BaseFragment<B : ViewBinding, S : Any, P_STATE : Parcelable, P : MvpPresenter<*>> : MvpAppCompatFragment() {

    @Inject
    @get:JvmName("mainActivityRouterValue")
    lateinit var mainActivityRouter: MainActivityRouter

    @Inject
    lateinit var routerProvider: Provider<RouterMediator>

    @Inject
    lateinit var presenterProvider: Provider<P>

    /** The event reported each time the screen is shown; null: none. */
    open var analyticConstant: String? = null

    private var _binding: B? = null

    val binding: B
        get() = requireNotNull(_binding)

    /** The router and presenter, for the screens that ask for them by their getters' names. */
    fun getMainActivityRouter(): MainActivityRouter = mainActivityRouter

    fun getPresenter(): P = presenter

    @get:JvmName("presenterValue")
    lateinit var presenter: P
        private set

    init {
        mvpDelegate.registerExternalPresenterField(object : PresenterField<Any>(javaClass.name + ".presenter", null, null) {
            @Suppress("UNCHECKED_CAST")
            override fun bind(container: Any, presenter: MvpPresenter<*>) {
                this@BaseFragment.presenter = presenter as P
            }

            override fun providePresenter(delegated: Any): MvpPresenter<*> = presenterProvider.get()
        })
    }

    protected abstract fun inflateBinding(container: ViewGroup?): B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        analyticConstant?.let { sendStatEvent(EventModel(it)) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** No analytics service serves the app here: the event goes to the log. */
    fun sendStatEvent(event: EventModel) {
        LogUtils.debug("event ${event.name}")
    }
}
