/*
 * Adds FollowerFragment to the injector-factory map. The map entry keyed by FollowerFragment.class
 * holds this module's subcomponent Builder, which builds a subcomponent that injects the
 * fragment's members.
 */
package jp.garrevo.shytter.config.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.garrevo.shytter.presentation.main.FollowerFragment;

@Module(subcomponents = ActivityBindingModule_FollowerFragment.FollowerFragmentSubcomponent.class)
public abstract class ActivityBindingModule_FollowerFragment {
  private ActivityBindingModule_FollowerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FollowerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FollowerFragmentSubcomponent.Builder builder);

  /**
   * FragmentScope here means FragmentScope-annotated bindings are created once per injected
   * fragment, because each injection builds a new subcomponent.
   */
  @FragmentScope
  @Subcomponent
  public interface FollowerFragmentSubcomponent extends AndroidInjector<FollowerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FollowerFragment> {}
  }
}
