/*
 * Exposes AppProvideModule.provideDBHelper as a Dagger Factory: get calls provideInstance, which
 * fetches a Context from contextProvider and hands it to proxyProvideDBHelper. This class keeps no
 * instance itself. Although the module method is @Singleton, any reuse of one DBHelper has to come
 * from whatever holds this factory.
 */
package jp.garrevo.shytter.config.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.garrevo.shytter.models.repository.db.DBHelper;

public final class AppProvideModule_ProvideDBHelperFactory implements Factory<DBHelper> {
  private final AppProvideModule module;

  private final Provider<Context> contextProvider;

  public AppProvideModule_ProvideDBHelperFactory(
      AppProvideModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DBHelper get() {
    return provideInstance(module, contextProvider);
  }

  public static DBHelper provideInstance(
      AppProvideModule module, Provider<Context> contextProvider) {
    return proxyProvideDBHelper(module, contextProvider.get());
  }

  public static AppProvideModule_ProvideDBHelperFactory create(
      AppProvideModule module, Provider<Context> contextProvider) {
    return new AppProvideModule_ProvideDBHelperFactory(module, contextProvider);
  }

  /**
   * Rejects a null helper with a NullPointerException and the message below.
   */
  public static DBHelper proxyProvideDBHelper(AppProvideModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDBHelper(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
