/*
 * Builds AutoUpdateServiceHelper instances for injection from a Context provider and a
 * PreferenceRepository provider.
 */
package jp.garrevo.shytter.services.abst;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;

public final class AutoUpdateServiceHelper_Factory implements Factory<AutoUpdateServiceHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceRepository> repositoryProvider;

  public AutoUpdateServiceHelper_Factory(
      Provider<Context> contextProvider, Provider<PreferenceRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AutoUpdateServiceHelper get() {
    // Builds a new helper on every get; nothing is cached here, so any sharing depends on an outer
    // scope.
    return provideInstance(contextProvider, repositoryProvider);
  }

  public static AutoUpdateServiceHelper provideInstance(
      Provider<Context> contextProvider, Provider<PreferenceRepository> repositoryProvider) {
    return new AutoUpdateServiceHelper(contextProvider.get(), repositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched from them until get is called.
   */
  public static AutoUpdateServiceHelper_Factory create(
      Provider<Context> contextProvider, Provider<PreferenceRepository> repositoryProvider) {
    return new AutoUpdateServiceHelper_Factory(contextProvider, repositoryProvider);
  }

  /**
   * Builds a helper from ready values without going through the providers.
   */
  public static AutoUpdateServiceHelper newAutoUpdateServiceHelper(
      Context context, PreferenceRepository repository) {
    return new AutoUpdateServiceHelper(context, repository);
  }
}
