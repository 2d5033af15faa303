/*
 * Declares the single hook a component uses to inject a SoundPreferenceDialogFragment.
 */
package ru.zenrenix.www.preferences.soundpreference;

public interface SoundPreferenceDialogFragment_GeneratedInjector {
  void injectSoundPreferenceDialogFragment(SoundPreferenceDialogFragment soundPreferenceDialogFragment);
}
