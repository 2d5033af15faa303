/*
 * Declares the single hook a component uses to inject a MessagePreferencesFragment.
 */
package ru.zenrenix.www.preferences;

public interface MessagePreferencesFragment_GeneratedInjector {
  void injectMessagePreferencesFragment(MessagePreferencesFragment messagePreferencesFragment);
}
