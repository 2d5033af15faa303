/*
 * Builds WaybillController objects for dependency injection: get() takes a WaybillNetwork, a
 * WaybillDao and a Base64FileProvider from their providers, constructs the controller with them
 * through newInstance, and only then writes the user source field via
 * BaseSimpleController_MembersInjector. A new controller is made on every get() call, while the
 * providers decide whether the parts are shared.
 */
package ru.zenrenix.www.waybill.controller;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.waybill.WaybillDao;
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;
import ru.zenrenix.www.core.presentation.file.Base64FileProvider;

public final class WaybillController_Factory implements Factory<WaybillController> {
  private final Provider<WaybillNetwork> waybillNetworkProvider;

  private final Provider<WaybillDao> waybillDaoProvider;

  private final Provider<Base64FileProvider> base64FileProvider;

  private final Provider<UserSource> userSourceProvider;

  public WaybillController_Factory(Provider<WaybillNetwork> waybillNetworkProvider,
      Provider<WaybillDao> waybillDaoProvider, Provider<Base64FileProvider> base64FileProvider,
      Provider<UserSource> userSourceProvider) {
    this.waybillNetworkProvider = waybillNetworkProvider;
    this.waybillDaoProvider = waybillDaoProvider;
    this.base64FileProvider = base64FileProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public WaybillController get() {
    // The three provider calls run left to right before the constructor, and the user source is
    // fetched only after construction, so the constructor never sees it.
    WaybillController instance = newInstance(waybillNetworkProvider.get(), waybillDaoProvider.get(), base64FileProvider.get());
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static WaybillController_Factory create(
      Provider<WaybillNetwork> waybillNetworkProvider, Provider<WaybillDao> waybillDaoProvider,
      Provider<Base64FileProvider> base64FileProvider, Provider<UserSource> userSourceProvider) {
    return new WaybillController_Factory(waybillNetworkProvider, waybillDaoProvider, base64FileProvider, userSourceProvider);
  }

  /**
   * Skips field injection; code calling this directly must set the user source afterward.
   */
  public static WaybillController newInstance(WaybillNetwork waybillNetwork,
      WaybillDao waybillDao, Base64FileProvider base64FileProvider) {
    return new WaybillController(waybillNetwork, waybillDao, base64FileProvider);
  }
}
