/*
 * Supplies SharedPreferences by delegating to AppProvideModule.provideSharedPreferences with a
 * Context taken from contextProvider. The path is get, then provideInstance, then
 * proxyProvideSharedPreferences. The factory holds only the module and the provider and keeps no
 * result, so the @Singleton scope on the module method is not enforced in this class.
 */
package jp.garrevo.shytter.config.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppProvideModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final AppProvideModule module;

  private final Provider<Context> contextProvider;

  public AppProvideModule_ProvideSharedPreferencesFactory(
      AppProvideModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferences provideInstance(
      AppProvideModule module, Provider<Context> contextProvider) {
    return proxyProvideSharedPreferences(module, contextProvider.get());
  }

  public static AppProvideModule_ProvideSharedPreferencesFactory create(
      AppProvideModule module, Provider<Context> contextProvider) {
    return new AppProvideModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * A null preferences object is turned into a NullPointerException with the message below instead
   * of reaching the caller.
   */
  public static SharedPreferences proxyProvideSharedPreferences(
      AppProvideModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSharedPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
