/*
 * Dagger factory for FollowerRepository. Each get() resolves the DBHelper provider and calls the
 * constructor, which fetches the follower DAO. create() wraps a provider, and
 * newFollowerRepository builds from a helper directly, with no provider.
 */
package jp.garrevo.shytter.models.repository.db;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowerRepository_Factory implements Factory<FollowerRepository> {
  private final Provider<DBHelper> dbHelperProvider;

  public FollowerRepository_Factory(Provider<DBHelper> dbHelperProvider) {
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public FollowerRepository get() {
    return provideInstance(dbHelperProvider);
  }

  public static FollowerRepository provideInstance(Provider<DBHelper> dbHelperProvider) {
    return new FollowerRepository(dbHelperProvider.get());
  }

  public static FollowerRepository_Factory create(Provider<DBHelper> dbHelperProvider) {
    return new FollowerRepository_Factory(dbHelperProvider);
  }

  public static FollowerRepository newFollowerRepository(DBHelper helper) {
    return new FollowerRepository(helper);
  }
}
