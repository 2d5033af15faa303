package ru.zenrenix.www.core.presentation;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import javax.inject.Inject;
import javax.inject.Provider;

import moxy.MvpAppCompatFragment;
import moxy.MvpPresenter;
import moxy.presenter.PresenterField;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

/**
 * Base of the screens shown in the main activity: the view binding VB it inflates, its presenter P
 * (made by the injected provider, kept by Moxy) over the state S, PS being the screen's parcelable
 * state, and the main activity's router.
 */
public abstract class BaseFragment<VB extends ViewBinding, S, PS extends Parcelable, P extends MvpPresenter<?>>
        extends MvpAppCompatFragment {

    @Inject
    MainActivityRouter mainActivityRouter;

    @Inject
    Provider<RouterMediator> routerProvider;

    @Inject
    Provider<P> presenterProvider;

    private VB binding;

    private P presenter;

    @SuppressWarnings("unchecked")
    protected BaseFragment() {
        getMvpDelegate().registerExternalPresenterField(new PresenterField<Object>("presenter", null, null) {
            @Override
            public void bind(Object container, MvpPresenter presenter) {
                BaseFragment.this.presenter = (P) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(Object container) {
                return presenterProvider.get();
            }
        });
    }

    public abstract VB inflateBinding(@Nullable ViewGroup container);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(container);
        return binding.getRoot();
    }

    public VB getBinding() {
        return binding;
    }

    public P getPresenter() {
        return presenter;
    }

    public MainActivityRouter getMainActivityRouter() {
        return mainActivityRouter;
    }
}
