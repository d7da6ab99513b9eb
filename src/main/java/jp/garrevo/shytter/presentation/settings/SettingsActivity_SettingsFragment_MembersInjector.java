/*
 * Sets the two @Inject fields of SettingsFragment, the child fragment injector and the preference
 * repository. create only stores the providers. injectMembers takes one value from each provider
 * and writes it through the public static helpers. Those helpers assign the fields directly, which
 * works because the fields are package-private and this class sits in the same package.
 */
package jp.garrevo.shytter.presentation.settings;

import android.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;

public final class SettingsActivity_SettingsFragment_MembersInjector
    implements MembersInjector<SettingsActivity.SettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<PreferenceRepository> repositoryProvider;

  public SettingsActivity_SettingsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PreferenceRepository> repositoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SettingsActivity.SettingsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<PreferenceRepository> repositoryProvider) {
    return new SettingsActivity_SettingsFragment_MembersInjector(
        childFragmentInjectorProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(SettingsActivity.SettingsFragment instance) {
    // The two fields are independent of each other, so the order of these calls has no effect on
    // the result.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectChildFragmentInjector(
      SettingsActivity.SettingsFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectRepository(
      SettingsActivity.SettingsFragment instance, PreferenceRepository repository) {
    // If the provider hands back null, the field stays null. The fragment's enable listener checks
    // for that case and reads shared preferences instead.
    instance.repository = repository;
  }
}
