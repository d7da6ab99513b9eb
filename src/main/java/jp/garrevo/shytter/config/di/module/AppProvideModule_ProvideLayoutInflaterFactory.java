/*
 * Builds a LayoutInflater through AppProvideModule.provideLayoutInflater. Every get reads a
 * Context from contextProvider at that moment and looks the inflater up again, with no caching,
 * through provideInstance and proxyProvideLayoutInflater.
 */
package jp.garrevo.shytter.config.di.module;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppProvideModule_ProvideLayoutInflaterFactory
    implements Factory<LayoutInflater> {
  private final AppProvideModule module;

  private final Provider<Context> contextProvider;

  public AppProvideModule_ProvideLayoutInflaterFactory(
      AppProvideModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInflater get() {
    return provideInstance(module, contextProvider);
  }

  public static LayoutInflater provideInstance(
      AppProvideModule module, Provider<Context> contextProvider) {
    // The Context is fetched per call, so the inflater matches whatever Context the provider
    // yields at that time.
    return proxyProvideLayoutInflater(module, contextProvider.get());
  }

  public static AppProvideModule_ProvideLayoutInflaterFactory create(
      AppProvideModule module, Provider<Context> contextProvider) {
    return new AppProvideModule_ProvideLayoutInflaterFactory(module, contextProvider);
  }

  /**
   * A null inflater from the module stops here with a NullPointerException.
   */
  public static LayoutInflater proxyProvideLayoutInflater(
      AppProvideModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideLayoutInflater(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
