/*
 * Makes TimeLineFragment injectable through dagger.android. Its subcomponent Builder is bound into
 * the factory map under the TimeLineFragment class key, and each injection builds a fresh
 * subcomponent for the fragment instance.
 */
package jp.garrevo.shytter.config.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.garrevo.shytter.presentation.main.TimeLineFragment;

@Module(subcomponents = ActivityBindingModule_TimeLineFragment.TimeLineFragmentSubcomponent.class)
public abstract class ActivityBindingModule_TimeLineFragment {
  private ActivityBindingModule_TimeLineFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TimeLineFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TimeLineFragmentSubcomponent.Builder builder);

  /**
   * Scoped with FragmentScope, so scoped bindings last for one fragment's injection subcomponent.
   */
  @FragmentScope
  @Subcomponent
  public interface TimeLineFragmentSubcomponent extends AndroidInjector<TimeLineFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TimeLineFragment> {}
  }
}
