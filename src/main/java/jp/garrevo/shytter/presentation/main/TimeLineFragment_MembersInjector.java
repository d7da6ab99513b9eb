/*
 * Sets the @Inject fields of TimeLineFragment. It holds one Provider for each dependency and, in
 * injectMembers, takes a value from each and assigns it straight to the fragment's package-visible
 * fields. The static inject methods each set one field and can be called on their own. create is a
 * factory that does the same as the constructor.
 */
package jp.garrevo.shytter.presentation.main;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;
import jp.garrevo.shytter.models.repository.twitter.TwitterApi;
import jp.garrevo.shytter.models.usecase.FollowerUseCase;
import jp.garrevo.shytter.models.usecase.TweetUseCase;

public final class TimeLineFragment_MembersInjector implements MembersInjector<TimeLineFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FollowerUseCase> followerUseCaseProvider;

  private final Provider<TweetUseCase> tweetUseCaseProvider;

  private final Provider<TwitterApi> twitterApiProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  /**
   * Arguments must come in the same order as in create, since several have the same Provider
   * shape.
   */
  public TimeLineFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FollowerUseCase> followerUseCaseProvider,
      Provider<TweetUseCase> tweetUseCaseProvider,
      Provider<TwitterApi> twitterApiProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.followerUseCaseProvider = followerUseCaseProvider;
    this.tweetUseCaseProvider = tweetUseCaseProvider;
    this.twitterApiProvider = twitterApiProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  public static MembersInjector<TimeLineFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FollowerUseCase> followerUseCaseProvider,
      Provider<TweetUseCase> tweetUseCaseProvider,
      Provider<TwitterApi> twitterApiProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new TimeLineFragment_MembersInjector(
        childFragmentInjectorProvider,
        followerUseCaseProvider,
        tweetUseCaseProvider,
        twitterApiProvider,
        preferenceRepositoryProvider,
        layoutInflaterProvider);
  }

  /**
   * Each provider is asked once per call; whether the value is new or shared depends on its
   * binding. The child fragment injector is set first, then the fragment's own fields.
   */
  @Override
  public void injectMembers(TimeLineFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectFollowerUseCase(instance, followerUseCaseProvider.get());
    injectTweetUseCase(instance, tweetUseCaseProvider.get());
    injectTwitterApi(instance, twitterApiProvider.get());
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
    injectLayoutInflater(instance, layoutInflaterProvider.get());
  }

  /**
   * Assigns the field directly, which needs the field to be non-private and in the same package as
   * this class.
   */
  public static void injectFollowerUseCase(
      TimeLineFragment instance, FollowerUseCase followerUseCase) {
    instance.followerUseCase = followerUseCase;
  }

  public static void injectTweetUseCase(TimeLineFragment instance, TweetUseCase tweetUseCase) {
    instance.tweetUseCase = tweetUseCase;
  }

  public static void injectTwitterApi(TimeLineFragment instance, TwitterApi twitterApi) {
    instance.twitterApi = twitterApi;
  }

  public static void injectPreferenceRepository(
      TimeLineFragment instance, PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }

  public static void injectLayoutInflater(
      TimeLineFragment instance, LayoutInflater layoutInflater) {
    instance.layoutInflater = layoutInflater;
  }
}
