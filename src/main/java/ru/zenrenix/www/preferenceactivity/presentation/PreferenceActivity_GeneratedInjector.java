/*
 * Declares a single injection entry point that fills a PreferenceActivity's dependencies.
 */
package ru.zenrenix.www.preferenceactivity.presentation;

public interface PreferenceActivity_GeneratedInjector {
  void injectPreferenceActivity(PreferenceActivity preferenceActivity);
}
