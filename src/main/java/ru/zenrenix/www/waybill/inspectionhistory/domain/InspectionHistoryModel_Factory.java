/*
 * Builds InspectionHistoryModel instances for Dagger from five providers: schedulers, a waybill
 * id, an inspection type, and the waybill and driver-info repositories. create wraps the providers
 * in a factory. Each get call then draws a value from every provider and passes them to
 * newInstance, which calls the model constructor directly and can also be used without providers.
 * No instance is cached here, so every get yields a new model.
 */
package ru.zenrenix.www.waybill.inspectionhistory.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;
import ru.zenrenix.www.core.domain.repository.DriverInfoRepository;
import ru.zenrenix.www.core.domain.repository.WaybillRepository;
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillInspectionType;

public final class InspectionHistoryModel_Factory implements Factory<InspectionHistoryModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  /**
   * Boxed here but unboxed to int when passed to newInstance, so a provider returning null fails
   * with a NullPointerException in get.
   */
  private final Provider<Integer> waybillIdProvider;

  private final Provider<WaybillInspectionType> waybillInspectionTypeProvider;

  private final Provider<WaybillRepository> waybillRepositoryProvider;

  private final Provider<DriverInfoRepository> driverInfoRepositoryProvider;

  public InspectionHistoryModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<Integer> waybillIdProvider,
      Provider<WaybillInspectionType> waybillInspectionTypeProvider,
      Provider<WaybillRepository> waybillRepositoryProvider,
      Provider<DriverInfoRepository> driverInfoRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.waybillIdProvider = waybillIdProvider;
    this.waybillInspectionTypeProvider = waybillInspectionTypeProvider;
    this.waybillRepositoryProvider = waybillRepositoryProvider;
    this.driverInfoRepositoryProvider = driverInfoRepositoryProvider;
  }

  @Override
  public InspectionHistoryModel get() {
    // Providers are queried in constructor-parameter order on each call; whether they hand back
    // shared or new objects is up to each provider.
    return newInstance(schedulersProvider.get(), waybillIdProvider.get(), waybillInspectionTypeProvider.get(), waybillRepositoryProvider.get(), driverInfoRepositoryProvider.get());
  }

  public static InspectionHistoryModel_Factory create(
      Provider<RxSchedulers> schedulersProvider, Provider<Integer> waybillIdProvider,
      Provider<WaybillInspectionType> waybillInspectionTypeProvider,
      Provider<WaybillRepository> waybillRepositoryProvider,
      Provider<DriverInfoRepository> driverInfoRepositoryProvider) {
    return new InspectionHistoryModel_Factory(schedulersProvider, waybillIdProvider, waybillInspectionTypeProvider, waybillRepositoryProvider, driverInfoRepositoryProvider);
  }

  /**
   * Arguments are passed through positionally, so their order must match the
   * InspectionHistoryModel constructor.
   */
  public static InspectionHistoryModel newInstance(RxSchedulers schedulers, int waybillId,
      WaybillInspectionType waybillInspectionType, WaybillRepository waybillRepository,
      DriverInfoRepository driverInfoRepository) {
    return new InspectionHistoryModel(schedulers, waybillId, waybillInspectionType, waybillRepository, driverInfoRepository);
  }
}
