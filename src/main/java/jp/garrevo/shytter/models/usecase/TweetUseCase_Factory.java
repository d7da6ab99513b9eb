/*
 * Dagger factory that builds TweetUseCase from three Providers, one per constructor argument.
 * get() and provideInstance pull a value from each Provider at call time and pass them in
 * constructor order. create only stores the Providers, and newTweetUseCase skips Providers when
 * the caller already holds the three dependencies. Whether two get() calls share repositories
 * depends on how the Providers are scoped.
 */
package jp.garrevo.shytter.models.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.garrevo.shytter.models.repository.db.FollowerRepository;
import jp.garrevo.shytter.models.repository.db.TweetRepository;

public final class TweetUseCase_Factory implements Factory<TweetUseCase> {
  private final Provider<TweetRepository> tweetRepositoryProvider;

  private final Provider<FollowerRepository> followerRepositoryProvider;

  private final Provider<ReloadTimeLineUseCase> reloadTimeLineUseCaseProvider;

  public TweetUseCase_Factory(
      Provider<TweetRepository> tweetRepositoryProvider,
      Provider<FollowerRepository> followerRepositoryProvider,
      Provider<ReloadTimeLineUseCase> reloadTimeLineUseCaseProvider) {
    this.tweetRepositoryProvider = tweetRepositoryProvider;
    this.followerRepositoryProvider = followerRepositoryProvider;
    this.reloadTimeLineUseCaseProvider = reloadTimeLineUseCaseProvider;
  }

  @Override
  public TweetUseCase get() {
    // No caching here: every get() constructs a new TweetUseCase.
    return provideInstance(
        tweetRepositoryProvider, followerRepositoryProvider, reloadTimeLineUseCaseProvider);
  }

  public static TweetUseCase provideInstance(
      Provider<TweetRepository> tweetRepositoryProvider,
      Provider<FollowerRepository> followerRepositoryProvider,
      Provider<ReloadTimeLineUseCase> reloadTimeLineUseCaseProvider) {
    // Argument order must match the TweetUseCase constructor: tweet repository, follower
    // repository, timeline reload use case.
    return new TweetUseCase(
        tweetRepositoryProvider.get(),
        followerRepositoryProvider.get(),
        reloadTimeLineUseCaseProvider.get());
  }

  /**
   * Only wraps the Providers; no dependency is resolved until get() is called.
   */
  public static TweetUseCase_Factory create(
      Provider<TweetRepository> tweetRepositoryProvider,
      Provider<FollowerRepository> followerRepositoryProvider,
      Provider<ReloadTimeLineUseCase> reloadTimeLineUseCaseProvider) {
    return new TweetUseCase_Factory(
        tweetRepositoryProvider, followerRepositoryProvider, reloadTimeLineUseCaseProvider);
  }

  public static TweetUseCase newTweetUseCase(
      TweetRepository tweetRepository,
      FollowerRepository followerRepository,
      ReloadTimeLineUseCase reloadTimeLineUseCase) {
    return new TweetUseCase(tweetRepository, followerRepository, reloadTimeLineUseCase);
  }
}
