/*
 * Builds OrdersHistoryChatModel instances for Dagger from three providers: the chat repository, a
 * Long item value and RxSchedulers. Each call to get reads all three providers again and passes
 * their values to newInstance, which calls the model's constructor directly.
 */
package ru.zenrenix.www.ordershistory.orderhistorychat.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;
import ru.zenrenix.www.ordershistory.orderhistorychat.data.OrdersHistoryChatRepository;

public final class OrdersHistoryChatModel_Factory implements Factory<OrdersHistoryChatModel> {
  private final Provider<OrdersHistoryChatRepository> repositoryProvider;

  private final Provider<Long> itemProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  public OrdersHistoryChatModel_Factory(Provider<OrdersHistoryChatRepository> repositoryProvider,
      Provider<Long> itemProvider, Provider<RxSchedulers> schedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.itemProvider = itemProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public OrdersHistoryChatModel get() {
    // itemProvider yields a Long that is unboxed into newInstance's long parameter, so a null from
    // that provider throws NullPointerException here.
    return newInstance(repositoryProvider.get(), itemProvider.get(), schedulersProvider.get());
  }

  public static OrdersHistoryChatModel_Factory create(
      Provider<OrdersHistoryChatRepository> repositoryProvider, Provider<Long> itemProvider,
      Provider<RxSchedulers> schedulersProvider) {
    return new OrdersHistoryChatModel_Factory(repositoryProvider, itemProvider, schedulersProvider);
  }

  /**
   * Builds a model from values the caller already holds, without any providers.
   */
  public static OrdersHistoryChatModel newInstance(OrdersHistoryChatRepository repository,
      long item, RxSchedulers schedulers) {
    return new OrdersHistoryChatModel(repository, item, schedulers);
  }
}
