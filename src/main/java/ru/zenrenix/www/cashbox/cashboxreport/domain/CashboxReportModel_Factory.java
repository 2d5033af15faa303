/*
 * Supplies CashboxReportModel instances to Dagger from four providers: schedulers, the cash box
 * repository, app preferences and the QR code use case. Each get() pulls one value from each
 * provider and calls the model constructor via newInstance. Nothing is cached, so any sharing
 * depends on the providers themselves. create wraps the providers in a new factory, and
 * newInstance serves callers that already hold resolved dependencies.
 */
package ru.zenrenix.www.cashbox.cashboxreport.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.domain.RxSchedulers;
import ru.zenrenix.www.core.domain.repository.CashBoxRepository;
import ru.zenrenix.www.core.domain.usecase.qrcode.GetQrCodeUseCase;

public final class CashboxReportModel_Factory implements Factory<CashboxReportModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<CashBoxRepository> cashboxRepositoryProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<GetQrCodeUseCase> getQrCodeUseCaseProvider;

  public CashboxReportModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<CashBoxRepository> cashboxRepositoryProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<GetQrCodeUseCase> getQrCodeUseCaseProvider) {
    this.schedulersProvider = schedulersProvider;
    this.cashboxRepositoryProvider = cashboxRepositoryProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.getQrCodeUseCaseProvider = getQrCodeUseCaseProvider;
  }

  @Override
  public CashboxReportModel get() {
    // Providers are queried in constructor order, and a new model is built on every call whatever
    // the providers return.
    return newInstance(schedulersProvider.get(), cashboxRepositoryProvider.get(), appPreferenceProvider.get(), getQrCodeUseCaseProvider.get());
  }

  public static CashboxReportModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<CashBoxRepository> cashboxRepositoryProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<GetQrCodeUseCase> getQrCodeUseCaseProvider) {
    return new CashboxReportModel_Factory(schedulersProvider, cashboxRepositoryProvider, appPreferenceProvider, getQrCodeUseCaseProvider);
  }

  public static CashboxReportModel newInstance(RxSchedulers schedulers,
      CashBoxRepository cashboxRepository, AppPreference appPreference,
      GetQrCodeUseCase getQrCodeUseCase) {
    // Parameter order here fixes which dependency feeds which constructor argument.
    return new CashboxReportModel(schedulers, cashboxRepository, appPreference, getQrCodeUseCase);
  }
}
