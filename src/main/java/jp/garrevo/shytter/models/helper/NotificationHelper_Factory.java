/*
 * Dagger factory that builds a NotificationHelper from a Context provider and a
 * PreferenceRepository provider. get() delegates to the static provideInstance, which resolves
 * both providers and constructs a new helper on every call. create() wraps the two providers in a
 * factory. newNotificationHelper builds straight from values already resolved, without any
 * provider.
 */
package jp.garrevo.shytter.models.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;

public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public NotificationHelper_Factory(
      Provider<Context> contextProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public NotificationHelper get() {
    return provideInstance(contextProvider, preferenceRepositoryProvider);
  }

  public static NotificationHelper provideInstance(
      Provider<Context> contextProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    // Providers are resolved only here, at construction time, in the order of the constructor's
    // parameters: context first, then repository.
    return new NotificationHelper(contextProvider.get(), preferenceRepositoryProvider.get());
  }

  public static NotificationHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new NotificationHelper_Factory(contextProvider, preferenceRepositoryProvider);
  }

  public static NotificationHelper newNotificationHelper(
      Context context, PreferenceRepository preferenceRepository) {
    return new NotificationHelper(context, preferenceRepository);
  }
}
