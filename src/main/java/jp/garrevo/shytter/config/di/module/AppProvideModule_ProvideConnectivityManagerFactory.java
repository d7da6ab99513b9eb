/*
 * Wraps AppProvideModule.provideConnectivityManager as a Dagger Factory, pairing the module
 * instance with a Provider for the Context it needs. Each get call goes through the static
 * provideInstance, asks contextProvider for a Context and calls the module via
 * proxyProvideConnectivityManager. Nothing is stored between calls, so every request performs a
 * new system-service lookup.
 */
package jp.garrevo.shytter.config.di.module;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppProvideModule_ProvideConnectivityManagerFactory
    implements Factory<ConnectivityManager> {
  private final AppProvideModule module;

  private final Provider<Context> contextProvider;

  public AppProvideModule_ProvideConnectivityManagerFactory(
      AppProvideModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideInstance(module, contextProvider);
  }

  public static ConnectivityManager provideInstance(
      AppProvideModule module, Provider<Context> contextProvider) {
    return proxyProvideConnectivityManager(module, contextProvider.get());
  }

  public static AppProvideModule_ProvideConnectivityManagerFactory create(
      AppProvideModule module, Provider<Context> contextProvider) {
    return new AppProvideModule_ProvideConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager proxyProvideConnectivityManager(
      AppProvideModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideConnectivityManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
