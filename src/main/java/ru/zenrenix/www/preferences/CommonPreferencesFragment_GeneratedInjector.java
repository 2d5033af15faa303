/*
 * Declares the single hook a component uses to inject a CommonPreferencesFragment.
 */
package ru.zenrenix.www.preferences;

public interface CommonPreferencesFragment_GeneratedInjector {
  void injectCommonPreferencesFragment(CommonPreferencesFragment commonPreferencesFragment);
}
