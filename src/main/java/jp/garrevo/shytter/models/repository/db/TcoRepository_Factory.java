/*
 * Dagger factory for TcoRepository. get() delegates to provideInstance, which resolves the
 * DBHelper provider and constructs a new repository each time. create() wraps a provider, and
 * newTcoRepository builds from an existing helper.
 */
package jp.garrevo.shytter.models.repository.db;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TcoRepository_Factory implements Factory<TcoRepository> {
  private final Provider<DBHelper> dbHelperProvider;

  public TcoRepository_Factory(Provider<DBHelper> dbHelperProvider) {
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public TcoRepository get() {
    return provideInstance(dbHelperProvider);
  }

  public static TcoRepository provideInstance(Provider<DBHelper> dbHelperProvider) {
    return new TcoRepository(dbHelperProvider.get());
  }

  public static TcoRepository_Factory create(Provider<DBHelper> dbHelperProvider) {
    return new TcoRepository_Factory(dbHelperProvider);
  }

  public static TcoRepository newTcoRepository(DBHelper helper) {
    return new TcoRepository(helper);
  }
}
