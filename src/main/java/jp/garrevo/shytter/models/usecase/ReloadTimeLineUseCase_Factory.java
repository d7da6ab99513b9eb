/*
 * Dagger factory for ReloadTimeLineUseCase: it keeps one provider per constructor dependency and
 * resolves all five only when an instance is requested, passing them in the constructor's order.
 */
package jp.garrevo.shytter.models.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.garrevo.shytter.models.repository.db.FollowerRepository;
import jp.garrevo.shytter.models.repository.db.TcoRepository;
import jp.garrevo.shytter.models.repository.db.TweetRepository;
import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;
import jp.garrevo.shytter.models.repository.twitter.TwitterApi;

public final class ReloadTimeLineUseCase_Factory implements Factory<ReloadTimeLineUseCase> {
  /**
   * Asked again on each get, so whether the same client is shared is decided by the provider, not
   * by this factory.
   */
  private final Provider<TwitterApi> twitterApiProvider;

  private final Provider<TweetRepository> tweetRepositoryProvider;

  private final Provider<FollowerRepository> followerRepositoryProvider;

  private final Provider<TcoRepository> tcoRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  /**
   * Only stores the providers; none is called until get, so building the factory creates no
   * repositories or client.
   */
  public ReloadTimeLineUseCase_Factory(
      Provider<TwitterApi> twitterApiProvider,
      Provider<TweetRepository> tweetRepositoryProvider,
      Provider<FollowerRepository> followerRepositoryProvider,
      Provider<TcoRepository> tcoRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.twitterApiProvider = twitterApiProvider;
    this.tweetRepositoryProvider = tweetRepositoryProvider;
    this.followerRepositoryProvider = followerRepositoryProvider;
    this.tcoRepositoryProvider = tcoRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public ReloadTimeLineUseCase get() {
    // Each call builds a new use case, asking every provider afresh.
    return provideInstance(
        twitterApiProvider,
        tweetRepositoryProvider,
        followerRepositoryProvider,
        tcoRepositoryProvider,
        preferenceRepositoryProvider);
  }

  public static ReloadTimeLineUseCase provideInstance(
      Provider<TwitterApi> twitterApiProvider,
      Provider<TweetRepository> tweetRepositoryProvider,
      Provider<FollowerRepository> followerRepositoryProvider,
      Provider<TcoRepository> tcoRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    // Arguments must stay in the constructor's order: TwitterApi, TweetRepository,
    // FollowerRepository, TcoRepository, PreferenceRepository; swapping two of the same type would
    // not be caught.
    return new ReloadTimeLineUseCase(
        twitterApiProvider.get(),
        tweetRepositoryProvider.get(),
        followerRepositoryProvider.get(),
        tcoRepositoryProvider.get(),
        preferenceRepositoryProvider.get());
  }

  /**
   * Returns a new factory each time, unlike TwitterApi_Factory, which shares one instance because
   * it has no providers to hold.
   */
  public static ReloadTimeLineUseCase_Factory create(
      Provider<TwitterApi> twitterApiProvider,
      Provider<TweetRepository> tweetRepositoryProvider,
      Provider<FollowerRepository> followerRepositoryProvider,
      Provider<TcoRepository> tcoRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new ReloadTimeLineUseCase_Factory(
        twitterApiProvider,
        tweetRepositoryProvider,
        followerRepositoryProvider,
        tcoRepositoryProvider,
        preferenceRepositoryProvider);
  }

  /**
   * Builds the use case directly from instances the caller already holds, with no providers
   * involved.
   */
  public static ReloadTimeLineUseCase newReloadTimeLineUseCase(
      TwitterApi twitterApi,
      TweetRepository tweetRepository,
      FollowerRepository followerRepository,
      TcoRepository tcoRepository,
      PreferenceRepository preferenceRepository) {
    return new ReloadTimeLineUseCase(
        twitterApi,
        tweetRepository,
        followerRepository,
        tcoRepository,
        preferenceRepository);
  }
}
