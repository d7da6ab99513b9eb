/*
 * Injects MainActivity's fields in one pass: first the support and framework fragment injectors
 * inherited from the dagger.android activity base, then the preference repository and the
 * update-info use case. Providers are stored at construction, and each is read once per
 * injectMembers call, so whether an instance is fresh or shared depends on how its provider is
 * bound. The static inject methods each assign one package-private field and can be called on
 * their own.
 */
package jp.garrevo.shytter.presentation.main;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;
import jp.garrevo.shytter.models.usecase.UpdateInfoUseCase;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<UpdateInfoUseCase> updateInfoUseCaseProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<UpdateInfoUseCase> updateInfoUseCaseProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.updateInfoUseCaseProvider = updateInfoUseCaseProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<UpdateInfoUseCase> updateInfoUseCaseProvider) {
    return new MainActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        preferenceRepositoryProvider,
        updateInfoUseCaseProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The base class's two injectors are set before MainActivity's own fields.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
    // updateInfoUseCase must be set before onStart, which calls it without a null check.
    injectUpdateInfoUseCase(instance, updateInfoUseCaseProvider.get());
  }

  /**
   * Assigns only this field; no provider is read.
   */
  public static void injectPreferenceRepository(
      MainActivity instance, PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }

  public static void injectUpdateInfoUseCase(
      MainActivity instance, UpdateInfoUseCase updateInfoUseCase) {
    instance.updateInfoUseCase = updateInfoUseCase;
  }
}
