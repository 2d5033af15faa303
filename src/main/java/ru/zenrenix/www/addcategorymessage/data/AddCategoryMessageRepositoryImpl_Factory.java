/*
 * Builds AddCategoryMessageRepositoryImpl from a DriverDao provider. get asks the provider for a
 * DAO on every call and returns a new repository each time.
 */
package ru.zenrenix.www.addcategorymessage.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.DriverDao;

public final class AddCategoryMessageRepositoryImpl_Factory implements Factory<AddCategoryMessageRepositoryImpl> {
  private final Provider<DriverDao> driverDaoProvider;

  public AddCategoryMessageRepositoryImpl_Factory(Provider<DriverDao> driverDaoProvider) {
    this.driverDaoProvider = driverDaoProvider;
  }

  @Override
  public AddCategoryMessageRepositoryImpl get() {
    return newInstance(driverDaoProvider.get());
  }

  /**
   * Wraps the provider without calling it.
   */
  public static AddCategoryMessageRepositoryImpl_Factory create(
      Provider<DriverDao> driverDaoProvider) {
    return new AddCategoryMessageRepositoryImpl_Factory(driverDaoProvider);
  }

  /**
   * Takes the DAO directly, without any provider.
   */
  public static AddCategoryMessageRepositoryImpl newInstance(DriverDao driverDao) {
    return new AddCategoryMessageRepositoryImpl(driverDao);
  }
}
