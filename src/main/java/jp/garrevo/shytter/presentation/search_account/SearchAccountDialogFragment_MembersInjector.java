/*
 * Sets the injected dependencies of a SearchAccountDialogFragment from stored providers.
 * injectMembers first passes the child fragment injector to the DaggerAppCompatDialogFragment
 * setter. It then writes the use case, API client, input method manager and inflater straight into
 * the fragment's package-visible fields, so those fields must stay non-private and in this
 * package. The static inject methods each set one field from a value given directly, without a
 * provider.
 */
package jp.garrevo.shytter.presentation.search_account;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;

import javax.inject.Provider;

import jp.garrevo.shytter.models.repository.twitter.TwitterApi;
import jp.garrevo.shytter.models.usecase.FollowerUseCase;

public final class SearchAccountDialogFragment_MembersInjector
    implements MembersInjector<SearchAccountDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FollowerUseCase> followerUseCaseProvider;

  private final Provider<TwitterApi> twitterApiProvider;

  private final Provider<InputMethodManager> imManagerProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  /**
   * The providers are only stored here; no dependency is resolved until injectMembers runs.
   */
  public SearchAccountDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FollowerUseCase> followerUseCaseProvider,
      Provider<TwitterApi> twitterApiProvider,
      Provider<InputMethodManager> imManagerProvider,
      Provider<LayoutInflater> inflaterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.followerUseCaseProvider = followerUseCaseProvider;
    this.twitterApiProvider = twitterApiProvider;
    this.imManagerProvider = imManagerProvider;
    this.inflaterProvider = inflaterProvider;
  }

  public static MembersInjector<SearchAccountDialogFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FollowerUseCase> followerUseCaseProvider,
      Provider<TwitterApi> twitterApiProvider,
      Provider<InputMethodManager> imManagerProvider,
      Provider<LayoutInflater> inflaterProvider) {
    return new SearchAccountDialogFragment_MembersInjector(
        childFragmentInjectorProvider,
        followerUseCaseProvider,
        twitterApiProvider,
        imManagerProvider,
        inflaterProvider);
  }

  /**
   * DaggerAppCompatDialogFragment injects during onAttach, so these fields are set before
   * onCreateDialog reads inflater and before a search uses imManager or twitterApi. Each call
   * fetches one value from every provider.
   */
  @Override
  public void injectMembers(SearchAccountDialogFragment instance) {
    DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    instance.followerUseCase = followerUseCaseProvider.get();
    instance.twitterApi = twitterApiProvider.get();
    instance.imManager = imManagerProvider.get();
    instance.inflater = inflaterProvider.get();
  }

  /**
   * Each static setter writes a single field and leaves the others as they are.
   */
  public static void injectFollowerUseCase(
      SearchAccountDialogFragment instance, FollowerUseCase followerUseCase) {
    instance.followerUseCase = followerUseCase;
  }

  public static void injectTwitterApi(
      SearchAccountDialogFragment instance, TwitterApi twitterApi) {
    instance.twitterApi = twitterApi;
  }

  public static void injectImManager(
      SearchAccountDialogFragment instance, InputMethodManager imManager) {
    instance.imManager = imManager;
  }

  public static void injectInflater(
      SearchAccountDialogFragment instance, LayoutInflater inflater) {
    instance.inflater = inflater;
  }
}
