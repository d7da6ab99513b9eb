/*
 * Implements Dagger's MembersInjector for TweetActivity. It holds one Provider per dependency and,
 * in injectMembers, takes a value from each and writes it into the activity. The two fragment
 * injectors are set through DaggerAppCompatActivity_MembersInjector, and the five @Inject fields
 * are then assigned directly. That works because those fields are package-private and this class
 * sits in the same package. The static inject methods let each field be set on its own, for
 * example in tests.
 */
package jp.garrevo.shytter.presentation.tweet;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;
import jp.garrevo.shytter.models.repository.twitter.TwitterApi;
import jp.garrevo.shytter.models.usecase.FollowerUseCase;
import jp.garrevo.shytter.models.usecase.TweetUseCase;

public final class TweetActivity_MembersInjector
        implements MembersInjector<TweetActivity> {
    /**
     * Sources of the fragment injectors for support-library fragments and for framework fragments;
     * they are handed to the base activity's injector.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>>
            supportFragmentInjectorProvider;

    private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
            frameworkFragmentInjectorProvider;

    private final Provider<FollowerUseCase> followerUseCaseProvider;

    private final Provider<TweetUseCase> tweetUseCaseProvider;

    private final Provider<TwitterApi> twitterApiProvider;

    private final Provider<PreferenceRepository> preferenceRepositoryProvider;

    private final Provider<LayoutInflater> layoutInflaterProvider;

    /**
     * Only stores the providers; no provider is asked for a value until injectMembers runs.
     */
    public TweetActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<FollowerUseCase> followerUseCaseProvider,
            Provider<TweetUseCase> tweetUseCaseProvider,
            Provider<TwitterApi> twitterApiProvider,
            Provider<PreferenceRepository> preferenceRepositoryProvider,
            Provider<LayoutInflater> layoutInflaterProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider =
                frameworkFragmentInjectorProvider;
        this.followerUseCaseProvider = followerUseCaseProvider;
        this.tweetUseCaseProvider = tweetUseCaseProvider;
        this.twitterApiProvider = twitterApiProvider;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
        this.layoutInflaterProvider = layoutInflaterProvider;
    }

    /**
     * Factory taking the same seven providers in the same order as the constructor.
     */
    public static MembersInjector<TweetActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<FollowerUseCase> followerUseCaseProvider,
            Provider<TweetUseCase> tweetUseCaseProvider,
            Provider<TwitterApi> twitterApiProvider,
            Provider<PreferenceRepository> preferenceRepositoryProvider,
            Provider<LayoutInflater> layoutInflaterProvider) {
        return new TweetActivity_MembersInjector(
                supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider,
                followerUseCaseProvider,
                tweetUseCaseProvider,
                twitterApiProvider,
                preferenceRepositoryProvider,
                layoutInflaterProvider);
    }

    @Override
    public void injectMembers(TweetActivity instance) {
        // Base-class members are injected first, then this activity's own fields.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                instance, supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector
                .injectFrameworkFragmentInjector(
                        instance, frameworkFragmentInjectorProvider.get());
        // Each field gets whatever its provider returns at the moment of this call.
        injectFollowerUseCase(instance, followerUseCaseProvider.get());
        injectTweetUseCase(instance, tweetUseCaseProvider.get());
        injectTwitterApi(instance, twitterApiProvider.get());
        injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
        injectLayoutInflater(instance, layoutInflaterProvider.get());
    }

    /**
     * Plain field assignment, which is only possible because followerUseCase is not private in
     * TweetActivity.
     */
    public static void injectFollowerUseCase(
            TweetActivity instance, FollowerUseCase followerUseCase) {
        instance.followerUseCase = followerUseCase;
    }

    public static void injectTweetUseCase(
            TweetActivity instance, TweetUseCase tweetUseCase) {
        instance.tweetUseCase = tweetUseCase;
    }

    public static void injectTwitterApi(
            TweetActivity instance, TwitterApi twitterApi) {
        instance.twitterApi = twitterApi;
    }

    public static void injectPreferenceRepository(
            TweetActivity instance, PreferenceRepository preferenceRepository) {
        instance.preferenceRepository = preferenceRepository;
    }

    public static void injectLayoutInflater(
            TweetActivity instance, LayoutInflater layoutInflater) {
        instance.layoutInflater = layoutInflater;
    }
}
