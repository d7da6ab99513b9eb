/*
 * Sets the injected PreferenceRepository on a StartupReceiver.
 */
package jp.garrevo.shytter.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;

public final class StartupReceiver_MembersInjector implements MembersInjector<StartupReceiver> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public StartupReceiver_MembersInjector(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  public static MembersInjector<StartupReceiver> create(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new StartupReceiver_MembersInjector(preferenceRepositoryProvider);
  }

  @Override
  public void injectMembers(StartupReceiver instance) {
    // Takes a value from the provider on each call; the receiver gets whatever instance the
    // provider's scope yields.
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
  }

  public static void injectPreferenceRepository(
      StartupReceiver instance, PreferenceRepository preferenceRepository) {
    // The direct field write needs the field to stay package-private and this class to stay in the
    // receiver's package.
    instance.preferenceRepository = preferenceRepository;
  }
}
