/*
 * Adapts AppProvideModule.provideAlarmManager to Dagger's Factory interface, so a component can
 * ask for an AlarmManager on demand. get delegates to the static provideInstance, which pulls a
 * fresh Context from contextProvider and passes it to proxyProvideAlarmManager. No result is
 * cached, so every get repeats the lookup.
 */
package jp.garrevo.shytter.config.di.module;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppProvideModule_ProvideAlarmManagerFactory
    implements Factory<AlarmManager> {
  private final AppProvideModule module;

  private final Provider<Context> contextProvider;

  public AppProvideModule_ProvideAlarmManagerFactory(
      AppProvideModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    return provideInstance(module, contextProvider);
  }

  public static AlarmManager provideInstance(
      AppProvideModule module, Provider<Context> contextProvider) {
    return proxyProvideAlarmManager(module, contextProvider.get());
  }

  public static AppProvideModule_ProvideAlarmManagerFactory create(
      AppProvideModule module, Provider<Context> contextProvider) {
    return new AppProvideModule_ProvideAlarmManagerFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null, so callers
   * never receive a null AlarmManager.
   */
  public static AlarmManager proxyProvideAlarmManager(AppProvideModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAlarmManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
