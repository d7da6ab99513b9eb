/*
 * Lets a Dagger component obtain an InputMethodManager by calling
 * AppProvideModule.provideInputMethodManager with a Context drawn from contextProvider. create and
 * the constructor only store the module and the provider. The work happens on each get, which
 * routes through the static provideInstance and proxyProvideInputMethodManager, so the static
 * methods can also be called without a factory object.
 */
package jp.garrevo.shytter.config.di.module;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppProvideModule_ProvideInputMethodManagerFactory
    implements Factory<InputMethodManager> {
  private final AppProvideModule module;

  private final Provider<Context> contextProvider;

  public AppProvideModule_ProvideInputMethodManagerFactory(
      AppProvideModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInstance(module, contextProvider);
  }

  public static InputMethodManager provideInstance(
      AppProvideModule module, Provider<Context> contextProvider) {
    return proxyProvideInputMethodManager(module, contextProvider.get());
  }

  public static AppProvideModule_ProvideInputMethodManagerFactory create(
      AppProvideModule module, Provider<Context> contextProvider) {
    return new AppProvideModule_ProvideInputMethodManagerFactory(module, contextProvider);
  }

  /**
   * Guards the module's result: null is not allowed and raises a NullPointerException with the
   * message shown.
   */
  public static InputMethodManager proxyProvideInputMethodManager(
      AppProvideModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideInputMethodManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
