/*
 * Runs as a started service that holds the server connection and the injected controllers for as
 * long as it lives. onCreate registers the service in Core, calls onCreate on every controller,
 * initialises the account and bank card storages, and subscribes to login results. Each successful
 * login then calls onAfterStartNetwork on every controller, and the service connects if the
 * network is disconnected. onDestroy undoes these steps: it drops the subscription, disconnects,
 * destroys the controllers and clears Core's reference. onBind returns null, so clients cannot
 * bind to it.
 */
package ru.zenrenix.www.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.Set;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.disposables.Disposable;
import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Storage.Accounts.AccountsStorage;
import ru.zenrenix.www.core.data.network.authorization.CommonAuthorizationResult;
import ru.zenrenix.www.Storage.BankCard.BankCardStorage;
import ru.zenrenix.www.core.domain.LogUtils;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController;
import ru.zenrenix.www.misc.Enums;

/**
 * The app's background service: it keeps the connection to the dispatch server while it runs and
 * hosts the controllers, started here and told each time the driver is logged in.
 */
@AndroidEntryPoint(Service.class)
public class TMService extends Hilt_TMService {

    @Inject
    Network network;

    /**
     * Hilt fills this set from every multibinding contribution of BaseSimpleController. The
     * controllers are called in the set's iteration order.
     */
    @Inject
    Set<BaseSimpleController> controllers;

    private Disposable authorization;

    @Override
    public void onCreate() {
        super.onCreate();
        Core.setTMService(this);
        for (BaseSimpleController controller : controllers) {
            controller.onCreate();
        }
        AccountsStorage.INSTANCE.init();
        BankCardStorage.getInstance().init();
        authorization = Core.observeWrongAuthorization()
                .filter(CommonAuthorizationResult::isSuccess)
                .subscribe(result -> {
                    for (BaseSimpleController controller : controllers) {
                        controller.onAfterStartNetwork();
                    }
                }, LogUtils.INSTANCE::error);
        // Only the disconnected status starts a connect; any other status leaves the network as it
        // is.
        if (network.connectStatusSubject.getValue() == Enums.NetworkStateEnum.disconnected) {
            network.connect();
        }
    }

    @Override
    public void onDestroy() {
        // The subscription is disposed first, so a late login result cannot call
        // onAfterStartNetwork on controllers that are being destroyed.
        authorization.dispose();
        network.disconnect();
        for (BaseSimpleController controller : controllers) {
            controller.onDestroy();
        }
        Core.setTMService(null);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
