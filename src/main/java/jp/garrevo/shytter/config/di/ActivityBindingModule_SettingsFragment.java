package jp.garrevo.shytter.config.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.garrevo.shytter.presentation.settings.SettingsActivity;

/**
 * Registers an injector for the fragment nested in SettingsActivity. The map key is
 * SettingsActivity.SettingsFragment.class, so only that nested type matches this entry. Its
 * subcomponent Builder is the factory that injects the fragment's members.
 */
@Module(subcomponents = ActivityBindingModule_SettingsFragment.SettingsFragmentSubcomponent.class)
public abstract class ActivityBindingModule_SettingsFragment {
  private ActivityBindingModule_SettingsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SettingsActivity.SettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Builder builder);

  /**
   * FragmentScope gives each injected settings fragment its own copy of FragmentScope-annotated
   * bindings.
   */
  @FragmentScope
  @Subcomponent
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsActivity.SettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingsActivity.SettingsFragment> {}
  }
}
