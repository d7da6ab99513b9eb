/*
 * Makes AutoUpdateService injectable. Its subcomponent Builder is bound into the injector-factory
 * map under the AutoUpdateService class key, so a lookup by that class finds this factory.
 */
package jp.garrevo.shytter.config.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.garrevo.shytter.services.AutoUpdateService;

@Module(subcomponents = ActivityBindingModule_AutoUpdateService.AutoUpdateServiceSubcomponent.class)
public abstract class ActivityBindingModule_AutoUpdateService {
  private ActivityBindingModule_AutoUpdateService() {}

  /**
   * The Builder extends AndroidInjector.Builder, which is what allows it to act as the map's
   * AndroidInjector.Factory value.
   */
  @Binds
  @IntoMap
  @ClassKey(AutoUpdateService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AutoUpdateServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface AutoUpdateServiceSubcomponent extends AndroidInjector<AutoUpdateService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AutoUpdateService> {}
  }
}
