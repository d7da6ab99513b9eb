/*
 * Fills in every injected member of AppApplication. It holds one Provider per member, and
 * injectMembers asks each for a value only when injection runs. Each value is written straight
 * into the package-visible field, and setInjected is called last. That last call clears the
 * needToInject flag, and AppApplication checks that flag after inject to confirm the work
 * happened, so it must stay the final step. Each static helper can also set one member on its own,
 * without an instance of this class.
 */
package jp.garrevo.shytter;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;

public final class AppApplication_MembersInjector implements MembersInjector<AppApplication> {
  /**
   * The providers are kept rather than resolved here, so get() is deferred until injectMembers
   * runs.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>>
      broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>>
      contentProviderInjectorProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector triggers no object
   * creation.
   */
  public AppApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  /**
   * Static factory that passes its arguments through in the same order to the constructor.
   */
  public static MembersInjector<AppApplication> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new AppApplication_MembersInjector(
        supportFragmentInjectorProvider,
        activityInjectorProvider,
        broadcastReceiverInjectorProvider,
        fragmentInjectorProvider,
        serviceInjectorProvider,
        contentProviderInjectorProvider,
        preferenceRepositoryProvider);
  }

  @Override
  public void injectMembers(AppApplication instance) {
    // The field writes do not depend on each other and could be reordered among themselves. Only
    // the setInjected call has to stay after them.
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectActivityInjector(instance, activityInjectorProvider.get());
    injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectServiceInjector(instance, serviceInjectorProvider.get());
    injectContentProviderInjector(instance, contentProviderInjectorProvider.get());
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
    // Must remain last: the flag it clears is read as proof that all the fields above are set.
    injectSetInjected(instance);
  }

  public static void injectSupportFragmentInjector(
      AppApplication instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    // Assigns the field directly, which works because the field is package-visible and this class
    // shares its package.
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  public static void injectActivityInjector(
      AppApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectBroadcastReceiverInjector(
      AppApplication instance,
      DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
    instance.broadcastReceiverInjector = broadcastReceiverInjector;
  }

  public static void injectFragmentInjector(
      AppApplication instance, DispatchingAndroidInjector<android.app.Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectServiceInjector(
      AppApplication instance, DispatchingAndroidInjector<Service> serviceInjector) {
    instance.serviceInjector = serviceInjector;
  }

  public static void injectContentProviderInjector(
      AppApplication instance,
      DispatchingAndroidInjector<ContentProvider> contentProviderInjector) {
    instance.contentProviderInjector = contentProviderInjector;
  }

  public static void injectPreferenceRepository(
      AppApplication instance, PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }

  public static void injectSetInjected(AppApplication instance) {
    // Invokes the @Inject method on the instance, which sets needToInject to false.
    instance.setInjected();
  }
}
