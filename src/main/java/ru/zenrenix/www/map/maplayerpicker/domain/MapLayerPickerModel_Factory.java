/*
 * Builds MapLayerPickerModel instances for Dagger from three providers: a scheduler set, a layer
 * list and a repository. get() reads each provider again on every call and passes the values to
 * the static newInstance, so each request yields a new model. create wraps given providers in a
 * factory, and newInstance builds a model directly from ready values.
 */
package ru.zenrenix.www.map.maplayerpicker.domain;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;

public final class MapLayerPickerModel_Factory implements Factory<MapLayerPickerModel> {
  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<List<MapLayerPickerLayer>> mapLayersProvider;

  private final Provider<MapLayerPickerRepository> repositoryProvider;

  public MapLayerPickerModel_Factory(Provider<RxSchedulers> rxSchedulersProvider,
      Provider<List<MapLayerPickerLayer>> mapLayersProvider,
      Provider<MapLayerPickerRepository> repositoryProvider) {
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.mapLayersProvider = mapLayersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MapLayerPickerModel get() {
    // Providers are read in constructor-argument order. Whether the model shares its schedulers,
    // layers or repository with others depends only on how those providers scope their values.
    return newInstance(rxSchedulersProvider.get(), mapLayersProvider.get(), repositoryProvider.get());
  }

  public static MapLayerPickerModel_Factory create(
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<List<MapLayerPickerLayer>> mapLayersProvider,
      Provider<MapLayerPickerRepository> repositoryProvider) {
    return new MapLayerPickerModel_Factory(rxSchedulersProvider, mapLayersProvider, repositoryProvider);
  }

  public static MapLayerPickerModel newInstance(RxSchedulers rxSchedulers,
      List<MapLayerPickerLayer> mapLayers, MapLayerPickerRepository repository) {
    return new MapLayerPickerModel(rxSchedulers, mapLayers, repository);
  }
}
