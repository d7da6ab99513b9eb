/*
 * Sets the injected UpdateInfoUseCase on an AppUpdateReceiver by taking it from a provider.
 */
package jp.garrevo.shytter.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.garrevo.shytter.models.usecase.UpdateInfoUseCase;

public final class AppUpdateReceiver_MembersInjector implements MembersInjector<AppUpdateReceiver> {
  private final Provider<UpdateInfoUseCase> updateInfoUseCaseProvider;

  public AppUpdateReceiver_MembersInjector(
      Provider<UpdateInfoUseCase> updateInfoUseCaseProvider) {
    this.updateInfoUseCaseProvider = updateInfoUseCaseProvider;
  }

  public static MembersInjector<AppUpdateReceiver> create(
      Provider<UpdateInfoUseCase> updateInfoUseCaseProvider) {
    return new AppUpdateReceiver_MembersInjector(updateInfoUseCaseProvider);
  }

  @Override
  public void injectMembers(AppUpdateReceiver instance) {
    // Takes a value from the provider on every call, so whether receivers share one use case
    // depends on the provider's scope.
    injectUpdateInfoUseCase(instance, updateInfoUseCaseProvider.get());
  }

  public static void injectUpdateInfoUseCase(
      AppUpdateReceiver instance, UpdateInfoUseCase updateInfoUseCase) {
    // Writes the package-private field directly, which only works because this class is in the
    // receiver's package.
    instance.updateInfoUseCase = updateInfoUseCase;
  }
}
