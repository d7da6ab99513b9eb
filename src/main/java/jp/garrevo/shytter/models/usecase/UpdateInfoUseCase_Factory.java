/*
 * Dagger factory for UpdateInfoUseCase, which needs only a PreferenceRepository. get() and
 * provideInstance resolve the Provider on each call and build a new instance. create stores the
 * Provider for later, and newUpdateInfoUseCase takes an already resolved repository.
 */
package jp.garrevo.shytter.models.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;

public final class UpdateInfoUseCase_Factory implements Factory<UpdateInfoUseCase> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public UpdateInfoUseCase_Factory(Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public UpdateInfoUseCase get() {
    // Resolves the Provider on every call, so no UpdateInfoUseCase is cached here.
    return provideInstance(preferenceRepositoryProvider);
  }

  public static UpdateInfoUseCase provideInstance(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new UpdateInfoUseCase(preferenceRepositoryProvider.get());
  }

  public static UpdateInfoUseCase_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new UpdateInfoUseCase_Factory(preferenceRepositoryProvider);
  }

  public static UpdateInfoUseCase newUpdateInfoUseCase(PreferenceRepository preferenceRepository) {
    return new UpdateInfoUseCase(preferenceRepository);
  }
}
