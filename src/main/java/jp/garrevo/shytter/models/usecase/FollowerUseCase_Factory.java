/*
 * Dagger factory for FollowerUseCase that holds providers for its two repositories and asks them
 * for instances each time a use case is built.
 */
package jp.garrevo.shytter.models.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.garrevo.shytter.models.repository.db.FollowerRepository;
import jp.garrevo.shytter.models.repository.db.TweetRepository;

public final class FollowerUseCase_Factory implements Factory<FollowerUseCase> {
  private final Provider<FollowerRepository> followerRepositoryProvider;

  private final Provider<TweetRepository> tweetRepositoryProvider;

  /**
   * Stores the providers without calling them, so repositories are obtained only when get runs.
   */
  public FollowerUseCase_Factory(
      Provider<FollowerRepository> followerRepositoryProvider,
      Provider<TweetRepository> tweetRepositoryProvider) {
    this.followerRepositoryProvider = followerRepositoryProvider;
    this.tweetRepositoryProvider = tweetRepositoryProvider;
  }

  @Override
  public FollowerUseCase get() {
    // Builds a new FollowerUseCase on each call; this factory keeps no instance of its own.
    return provideInstance(followerRepositoryProvider, tweetRepositoryProvider);
  }

  public static FollowerUseCase provideInstance(
      Provider<FollowerRepository> followerRepositoryProvider,
      Provider<TweetRepository> tweetRepositoryProvider) {
    return new FollowerUseCase(followerRepositoryProvider.get(), tweetRepositoryProvider.get());
  }

  public static FollowerUseCase_Factory create(
      Provider<FollowerRepository> followerRepositoryProvider,
      Provider<TweetRepository> tweetRepositoryProvider) {
    return new FollowerUseCase_Factory(followerRepositoryProvider, tweetRepositoryProvider);
  }

  /**
   * Builds a use case from repositories the caller already holds, without the providers.
   */
  public static FollowerUseCase newFollowerUseCase(
      FollowerRepository followerRepository, TweetRepository tweetRepository) {
    return new FollowerUseCase(followerRepository, tweetRepository);
  }
}
