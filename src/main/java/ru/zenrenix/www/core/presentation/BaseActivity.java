package ru.zenrenix.www.core.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import javax.inject.Inject;
import javax.inject.Provider;

import moxy.MvpAppCompatActivity;
import moxy.MvpPresenter;
import moxy.MvpView;
import moxy.presenter.PresenterField;

import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.core.presentation.context.ContextLocaleWrapper;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

/**
 * Base of the binding screens: inflates the binding, hands out the router and the presenter.
 * The presenter comes from the injected provider and is kept by Moxy across recreation; the
 * activity itself is attached to it as the view V.
 */
public abstract class BaseActivity<B extends ViewBinding, V extends MvpView, P extends MvpPresenter<V>>
        extends MvpAppCompatActivity {

    @Inject
    Provider<RouterMediator> routerProvider;

    @Inject
    Provider<P> presenterProvider;

    private B binding;

    private P presenter;

    public BaseActivity() {
        getMvpDelegate().registerExternalPresenterField(
                new PresenterField<Object>(getClass().getName() + ".presenter", null, null) {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void bind(Object container, MvpPresenter presenter) {
                        BaseActivity.this.presenter = (P) presenter;
                    }

                    @Override
                    public MvpPresenter<?> providePresenter(Object container) {
                        return presenterProvider.get();
                    }
                });
    }

    protected abstract B inflateBinding();

    /** The screen speaks the language of the settings. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextLocaleWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Before super, so the views are made in the theme of the settings.
        getDelegate().setLocalNightMode(Preferences.getThemeMode());
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
    }

    public B getBinding() {
        return binding;
    }

    public P getPresenter() {
        return presenter;
    }

    public RouterMediator getRouter() {
        return routerProvider.get();
    }
}
