/*
 * Builds OrderBillDetailModel instances for Dagger from four held providers: schedulers, the bill
 * detail category, the bill detail repository and the order history repository. Each get() call
 * asks every provider for a value and passes all four into the model constructor through
 * newInstance. The create method wraps a set of providers in a new factory, and newInstance serves
 * callers that already hold resolved dependencies. Nothing is cached here, so whether models or
 * dependencies are shared depends only on what the providers return.
 */
package ru.zenrenix.www.bill.orderbilldetail.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;
import ru.zenrenix.www.core.domain.repository.OrderHistoryRepository;

public final class OrderBillDetailModel_Factory implements Factory<OrderBillDetailModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<OrderBillDetailCategory> orderCategoryProvider;

  private final Provider<OrderBillDetailRepository> repositoryProvider;

  private final Provider<OrderHistoryRepository> orderHistoryRepositoryProvider;

  public OrderBillDetailModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<OrderBillDetailCategory> orderCategoryProvider,
      Provider<OrderBillDetailRepository> repositoryProvider,
      Provider<OrderHistoryRepository> orderHistoryRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.orderCategoryProvider = orderCategoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.orderHistoryRepositoryProvider = orderHistoryRepositoryProvider;
  }

  @Override
  public OrderBillDetailModel get() {
    // Arguments must follow the constructor's order: schedulers, category, repository, then the
    // history repository.
    return newInstance(schedulersProvider.get(), orderCategoryProvider.get(), repositoryProvider.get(), orderHistoryRepositoryProvider.get());
  }

  public static OrderBillDetailModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<OrderBillDetailCategory> orderCategoryProvider,
      Provider<OrderBillDetailRepository> repositoryProvider,
      Provider<OrderHistoryRepository> orderHistoryRepositoryProvider) {
    return new OrderBillDetailModel_Factory(schedulersProvider, orderCategoryProvider, repositoryProvider, orderHistoryRepositoryProvider);
  }

  public static OrderBillDetailModel newInstance(RxSchedulers schedulers,
      OrderBillDetailCategory orderCategory, OrderBillDetailRepository repository,
      OrderHistoryRepository orderHistoryRepository) {
    return new OrderBillDetailModel(schedulers, orderCategory, repository, orderHistoryRepository);
  }
}
