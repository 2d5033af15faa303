/*
 * Gives a SoundPreferenceDialogFragment its MediaStoreProvider through a Dagger MembersInjector.
 * The Provider passed at construction is queried once per injectMembers call, and the result is
 * written straight into the fragment's field.
 */
package ru.zenrenix.www.preferences.soundpreference;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.file.MediaStoreProvider;

public final class SoundPreferenceDialogFragment_MembersInjector implements MembersInjector<SoundPreferenceDialogFragment> {
  /**
   * Despite its name, this field is the javax.inject Provider that wraps the dependency, not the
   * MediaStoreProvider itself.
   */
  private final Provider<MediaStoreProvider> mediaStoreProvider;

  public SoundPreferenceDialogFragment_MembersInjector(
      Provider<MediaStoreProvider> mediaStoreProvider) {
    this.mediaStoreProvider = mediaStoreProvider;
  }

  public static MembersInjector<SoundPreferenceDialogFragment> create(
      Provider<MediaStoreProvider> mediaStoreProvider) {
    return new SoundPreferenceDialogFragment_MembersInjector(mediaStoreProvider);
  }

  @Override
  public void injectMembers(SoundPreferenceDialogFragment instance) {
    injectMediaStoreProvider(instance, mediaStoreProvider.get());
  }

  public static void injectMediaStoreProvider(SoundPreferenceDialogFragment instance,
      MediaStoreProvider mediaStoreProvider) {
    instance.mediaStoreProvider = mediaStoreProvider;
  }
}
