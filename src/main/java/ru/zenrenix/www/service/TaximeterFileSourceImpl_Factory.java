/*
 * Supplies TaximeterFileSourceImpl instances to Dagger from a Context provider and a
 * DriverInfoNetwork provider. get asks each provider for a value on every call and passes both
 * through newInstance. Each get therefore constructs a new TaximeterFileSourceImpl.
 */
package ru.zenrenix.www.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork;

public final class TaximeterFileSourceImpl_Factory implements Factory<TaximeterFileSourceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DriverInfoNetwork> driverInfoProvider;

  public TaximeterFileSourceImpl_Factory(Provider<Context> contextProvider,
      Provider<DriverInfoNetwork> driverInfoProvider) {
    this.contextProvider = contextProvider;
    this.driverInfoProvider = driverInfoProvider;
  }

  @Override
  public TaximeterFileSourceImpl get() {
    // Arguments are passed in the constructor's order, context and then driverInfo.
    return newInstance(contextProvider.get(), driverInfoProvider.get());
  }

  public static TaximeterFileSourceImpl_Factory create(Provider<Context> contextProvider,
      Provider<DriverInfoNetwork> driverInfoProvider) {
    return new TaximeterFileSourceImpl_Factory(contextProvider, driverInfoProvider);
  }

  public static TaximeterFileSourceImpl newInstance(Context context, DriverInfoNetwork driverInfo) {
    return new TaximeterFileSourceImpl(context, driverInfo);
  }
}
