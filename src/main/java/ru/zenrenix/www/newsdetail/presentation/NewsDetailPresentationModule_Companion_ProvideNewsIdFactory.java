/*
 * Supplies the news id for the detail screen by resolving the current Activity and passing it to
 * NewsDetailPresentationModule.Companion.provideNewsId.
 */
package ru.zenrenix.www.newsdetail.presentation;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsDetailPresentationModule_Companion_ProvideNewsIdFactory implements Factory<Long> {
  private final Provider<Activity> activityProvider;

  public NewsDetailPresentationModule_Companion_ProvideNewsIdFactory(
      Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Long get() {
    // The primitive long returned by provideNewsId is boxed to Long here because this class is a
    // Factory<Long>.
    return provideNewsId(activityProvider.get());
  }

  public static NewsDetailPresentationModule_Companion_ProvideNewsIdFactory create(
      Provider<Activity> activityProvider) {
    return new NewsDetailPresentationModule_Companion_ProvideNewsIdFactory(activityProvider);
  }

  public static long provideNewsId(Activity activity) {
    return NewsDetailPresentationModule.Companion.provideNewsId(activity);
  }
}
