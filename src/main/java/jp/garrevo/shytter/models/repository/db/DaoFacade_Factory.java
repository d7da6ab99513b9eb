/*
 * Dagger factory for DaoFacade. get() and provideInstance resolve the DBHelper provider and
 * construct a new facade on each call. create() wraps a provider, and newDaoFacade builds from a
 * helper already in hand.
 */
package jp.garrevo.shytter.models.repository.db;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaoFacade_Factory implements Factory<DaoFacade> {
  private final Provider<DBHelper> dbHelperProvider;

  public DaoFacade_Factory(Provider<DBHelper> dbHelperProvider) {
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public DaoFacade get() {
    return provideInstance(dbHelperProvider);
  }

  public static DaoFacade provideInstance(Provider<DBHelper> dbHelperProvider) {
    return new DaoFacade(dbHelperProvider.get());
  }

  public static DaoFacade_Factory create(Provider<DBHelper> dbHelperProvider) {
    return new DaoFacade_Factory(dbHelperProvider);
  }

  public static DaoFacade newDaoFacade(DBHelper helper) {
    return new DaoFacade(helper);
  }
}
