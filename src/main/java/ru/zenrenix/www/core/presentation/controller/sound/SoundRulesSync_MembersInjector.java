/*
 * Gives an already built SoundRulesSync its TableVersionDao by delegating to
 * BaseSync_MembersInjector. This is the same step SoundRulesSync_Factory performs after
 * construction.
 */
package ru.zenrenix.www.core.presentation.controller.sound;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.BaseSync_MembersInjector;
import ru.zenrenix.www.core.data.database.dao.TableVersionDao;

public final class SoundRulesSync_MembersInjector implements MembersInjector<SoundRulesSync> {
  private final Provider<TableVersionDao> tableVersionDaoProvider;

  public SoundRulesSync_MembersInjector(Provider<TableVersionDao> tableVersionDaoProvider) {
    this.tableVersionDaoProvider = tableVersionDaoProvider;
  }

  public static MembersInjector<SoundRulesSync> create(
      Provider<TableVersionDao> tableVersionDaoProvider) {
    return new SoundRulesSync_MembersInjector(tableVersionDaoProvider);
  }

  @Override
  public void injectMembers(SoundRulesSync instance) {
    // The provider is asked on every call, not once at creation, so the DAO handed over follows
    // the provider's scoping at injection time.
    BaseSync_MembersInjector.injectTableVersionDao(instance, tableVersionDaoProvider.get());
  }
}
