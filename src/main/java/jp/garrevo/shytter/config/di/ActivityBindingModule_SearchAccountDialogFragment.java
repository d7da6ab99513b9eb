package jp.garrevo.shytter.config.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.garrevo.shytter.presentation.search_account.SearchAccountDialogFragment;

/**
 * Lets SearchAccountDialogFragment receive members injection. The subcomponent Builder is stored
 * under the SearchAccountDialogFragment class key, and dagger.android looks it up by that exact
 * class.
 */
@Module(subcomponents = ActivityBindingModule_SearchAccountDialogFragment.SearchAccountDialogFragmentSubcomponent.class)
public abstract class ActivityBindingModule_SearchAccountDialogFragment {
  private ActivityBindingModule_SearchAccountDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SearchAccountDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchAccountDialogFragmentSubcomponent.Builder builder);

  /**
   * Fragment-scoped: FragmentScope bindings are shared only within one dialog fragment's
   * subcomponent.
   */
  @FragmentScope
  @Subcomponent
  public interface SearchAccountDialogFragmentSubcomponent extends AndroidInjector<SearchAccountDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchAccountDialogFragment> {}
  }
}
