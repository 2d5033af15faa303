/*
 * Produces SoundRulesSync objects by constructing each with a SoundRuleDao and then passing it to
 * BaseSync_MembersInjector together with a TableVersionDao. Unlike the news and template-message
 * syncs, this constructor takes no UserSource.
 */
package ru.zenrenix.www.core.presentation.controller.sound;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.BaseSync_MembersInjector;
import ru.zenrenix.www.core.data.database.dao.SoundRuleDao;
import ru.zenrenix.www.core.data.database.dao.TableVersionDao;

public final class SoundRulesSync_Factory implements Factory<SoundRulesSync> {
  private final Provider<SoundRuleDao> soundRuleDaoProvider;

  private final Provider<TableVersionDao> tableVersionDaoProvider;

  public SoundRulesSync_Factory(Provider<SoundRuleDao> soundRuleDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider) {
    this.soundRuleDaoProvider = soundRuleDaoProvider;
    this.tableVersionDaoProvider = tableVersionDaoProvider;
  }

  @Override
  public SoundRulesSync get() {
    SoundRulesSync instance = newInstance(soundRuleDaoProvider.get());
    // The instance must exist before the second DAO can be injected, and newInstance alone stops
    // before this step.
    BaseSync_MembersInjector.injectTableVersionDao(instance, tableVersionDaoProvider.get());
    return instance;
  }

  public static SoundRulesSync_Factory create(Provider<SoundRuleDao> soundRuleDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider) {
    return new SoundRulesSync_Factory(soundRuleDaoProvider, tableVersionDaoProvider);
  }

  public static SoundRulesSync newInstance(SoundRuleDao soundRuleDao) {
    return new SoundRulesSync(soundRuleDao);
  }
}
