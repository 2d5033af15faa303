/*
 * Creates SoundController instances from three providers: a Context, a SoundRulesSync and a
 * Network. get resolves them and passes them in that order to newInstance. create is the static
 * entry that wraps the providers, and newInstance lets a caller build a controller directly from
 * existing objects.
 */
package ru.zenrenix.www.core.presentation.controller.sound;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;

public final class SoundController_Factory implements Factory<SoundController> {
  private final Provider<Context> contextProvider;

  private final Provider<SoundRulesSync> soundRulesSyncProvider;

  private final Provider<Network> networkProvider;

  public SoundController_Factory(Provider<Context> contextProvider,
      Provider<SoundRulesSync> soundRulesSyncProvider, Provider<Network> networkProvider) {
    this.contextProvider = contextProvider;
    this.soundRulesSyncProvider = soundRulesSyncProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public SoundController get() {
    // Getting the SoundRulesSync here triggers its own provider, so building a controller also
    // yields its sync object.
    return newInstance(contextProvider.get(), soundRulesSyncProvider.get(), networkProvider.get());
  }

  public static SoundController_Factory create(Provider<Context> contextProvider,
      Provider<SoundRulesSync> soundRulesSyncProvider, Provider<Network> networkProvider) {
    return new SoundController_Factory(contextProvider, soundRulesSyncProvider, networkProvider);
  }

  public static SoundController newInstance(Context context, SoundRulesSync soundRulesSync,
      Network network) {
    return new SoundController(context, soundRulesSync, network);
  }
}
