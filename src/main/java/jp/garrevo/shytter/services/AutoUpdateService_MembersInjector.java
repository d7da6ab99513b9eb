/*
 * Fills the three injected fields of an AutoUpdateService from their providers.
 */
package jp.garrevo.shytter.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.garrevo.shytter.models.helper.NotificationHelper;
import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;
import jp.garrevo.shytter.models.usecase.ReloadTimeLineUseCase;

public final class AutoUpdateService_MembersInjector implements MembersInjector<AutoUpdateService> {
  private final Provider<ReloadTimeLineUseCase> useCaseProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public AutoUpdateService_MembersInjector(
      Provider<ReloadTimeLineUseCase> useCaseProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.useCaseProvider = useCaseProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  public static MembersInjector<AutoUpdateService> create(
      Provider<ReloadTimeLineUseCase> useCaseProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new AutoUpdateService_MembersInjector(
        useCaseProvider, notificationHelperProvider, preferenceRepositoryProvider);
  }

  @Override
  public void injectMembers(AutoUpdateService instance) {
    // Each call takes a fresh value from every provider in the order use case, notification
    // helper, preference repository; if a provider throws, the fields after it stay unset.
    injectUseCase(instance, useCaseProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
  }

  /**
   * The static setters write package-private fields directly, so they work only from this package,
   * and each can be called alone to set one field.
   */
  public static void injectUseCase(
      AutoUpdateService instance, ReloadTimeLineUseCase useCase) {
    instance.useCase = useCase;
  }

  public static void injectNotificationHelper(
      AutoUpdateService instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectPreferenceRepository(
      AutoUpdateService instance, PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }
}
