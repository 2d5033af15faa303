/*
 * Builds LocationController objects for Dagger's dependency graph. The graph calls create with
 * three providers. Each later get pulls one LocationSource, one MediaWrapper and one Network from
 * them and hands them to newInstance, which calls the constructor. The static newInstance also
 * lets a caller build a controller from objects it already has, without any providers.
 */
package ru.zenrenix.www.core.presentation.controller.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.presentation.media.MediaWrapper;

public final class LocationController_Factory implements Factory<LocationController> {
  private final Provider<LocationSource> locationSourceProvider;

  private final Provider<MediaWrapper> mediaWrapperProvider;

  private final Provider<Network> networkProvider;

  public LocationController_Factory(Provider<LocationSource> locationSourceProvider,
      Provider<MediaWrapper> mediaWrapperProvider, Provider<Network> networkProvider) {
    this.locationSourceProvider = locationSourceProvider;
    this.mediaWrapperProvider = mediaWrapperProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public LocationController get() {
    // Every provider is asked again on each call, so whether two controllers share a dependency
    // depends on how those providers are scoped.
    return newInstance(locationSourceProvider.get(), mediaWrapperProvider.get(), networkProvider.get());
  }

  public static LocationController_Factory create(
      Provider<LocationSource> locationSourceProvider, Provider<MediaWrapper> mediaWrapperProvider,
      Provider<Network> networkProvider) {
    return new LocationController_Factory(locationSourceProvider, mediaWrapperProvider, networkProvider);
  }

  public static LocationController newInstance(LocationSource locationSource,
      MediaWrapper mediaWrapper, Network network) {
    return new LocationController(locationSource, mediaWrapper, network);
  }
}
