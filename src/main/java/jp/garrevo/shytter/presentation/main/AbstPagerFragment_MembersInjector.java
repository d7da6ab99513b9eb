/*
 * Injects the child-fragment injector that AbstPagerFragment inherits from the dagger.android
 * fragment base. The provider is stored at construction and read only when injectMembers runs,
 * once per call.
 */
package jp.garrevo.shytter.presentation.main;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AbstPagerFragment_MembersInjector implements MembersInjector<AbstPagerFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public AbstPagerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<AbstPagerFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new AbstPagerFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(AbstPagerFragment instance) {
    // No field declared in AbstPagerFragment itself is injected; only the base-class field is set.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
  }
}
