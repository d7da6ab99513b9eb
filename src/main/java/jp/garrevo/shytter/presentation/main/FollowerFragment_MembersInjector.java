/*
 * Sets FollowerFragment's injected fields: first the child-fragment injector from the
 * dagger.android fragment base, then the DAO, the follower use case and the follower repository.
 * The four providers are stored at construction, and each is read once per injectMembers call. The
 * static inject methods assign single fields directly, which works because those fields are
 * package-private and this class shares their package.
 */
package jp.garrevo.shytter.presentation.main;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import jp.garrevo.shytter.models.repository.db.DaoFacade;
import jp.garrevo.shytter.models.repository.db.FollowerRepository;
import jp.garrevo.shytter.models.usecase.FollowerUseCase;

public final class FollowerFragment_MembersInjector
    implements MembersInjector<FollowerFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<DaoFacade> daoProvider;

  private final Provider<FollowerUseCase> followerUseCaseProvider;

  private final Provider<FollowerRepository> mFollowerRepositoryProvider;

  public FollowerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DaoFacade> daoProvider,
      Provider<FollowerUseCase> followerUseCaseProvider,
      Provider<FollowerRepository> mFollowerRepositoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.daoProvider = daoProvider;
    this.followerUseCaseProvider = followerUseCaseProvider;
    this.mFollowerRepositoryProvider = mFollowerRepositoryProvider;
  }

  public static MembersInjector<FollowerFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DaoFacade> daoProvider,
      Provider<FollowerUseCase> followerUseCaseProvider,
      Provider<FollowerRepository> mFollowerRepositoryProvider) {
    return new FollowerFragment_MembersInjector(
        childFragmentInjectorProvider,
        daoProvider,
        followerUseCaseProvider,
        mFollowerRepositoryProvider);
  }

  @Override
  public void injectMembers(FollowerFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // resetAdapter treats a null DAO as fatal and closes the activity, so this assignment must
    // happen before the fragment's onStart.
    injectDao(instance, daoProvider.get());
    injectFollowerUseCase(instance, followerUseCaseProvider.get());
    injectMFollowerRepository(instance, mFollowerRepositoryProvider.get());
  }

  /**
   * Assigns only dao and reads no provider, so it can be called on its own.
   */
  public static void injectDao(FollowerFragment instance, DaoFacade dao) {
    instance.dao = dao;
  }

  /**
   * Like the other static setters, it touches one field and leaves the rest as they are.
   */
  public static void injectFollowerUseCase(
      FollowerFragment instance, FollowerUseCase followerUseCase) {
    instance.followerUseCase = followerUseCase;
  }

  public static void injectMFollowerRepository(
      FollowerFragment instance, FollowerRepository mFollowerRepository) {
    instance.mFollowerRepository = mFollowerRepository;
  }
}
