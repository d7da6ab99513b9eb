/*
 * Supplies TweetRepository instances from a DBHelper provider. get and provideInstance build a new
 * repository from a freshly requested DBHelper on every call, create wraps the provider, and
 * newTweetRepository builds directly from a given helper.
 */
package jp.garrevo.shytter.models.repository.db;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TweetRepository_Factory implements Factory<TweetRepository> {
  private final Provider<DBHelper> dbHelperProvider;

  public TweetRepository_Factory(Provider<DBHelper> dbHelperProvider) {  
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public TweetRepository get() {  
    return provideInstance(dbHelperProvider);
  }

  public static TweetRepository provideInstance(Provider<DBHelper> dbHelperProvider) {  
    return new TweetRepository(dbHelperProvider.get());
  }

  public static TweetRepository_Factory create(Provider<DBHelper> dbHelperProvider) {  
    return new TweetRepository_Factory(dbHelperProvider);
  }

  public static TweetRepository newTweetRepository(DBHelper dbHelper) {  
    return new TweetRepository(dbHelper);
  }
}
