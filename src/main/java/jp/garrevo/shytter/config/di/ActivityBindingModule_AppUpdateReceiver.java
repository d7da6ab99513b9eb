/*
 * Registers how AppUpdateReceiver gets injected. @Binds @IntoMap puts the subcomponent Builder
 * under the AppUpdateReceiver class key in the factory map that dagger.android reads when
 * injection is requested for a receiver instance.
 */
package jp.garrevo.shytter.config.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.garrevo.shytter.services.AppUpdateReceiver;

@Module(subcomponents = ActivityBindingModule_AppUpdateReceiver.AppUpdateReceiverSubcomponent.class)
public abstract class ActivityBindingModule_AppUpdateReceiver {
  /**
   * Private constructor, because the class only carries module declarations.
   */
  private ActivityBindingModule_AppUpdateReceiver() {}

  @Binds
  @IntoMap
  @ClassKey(AppUpdateReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AppUpdateReceiverSubcomponent.Builder builder);

  /**
   * Unscoped, unlike the activity and fragment subcomponents.
   */
  @Subcomponent
  public interface AppUpdateReceiverSubcomponent extends AndroidInjector<AppUpdateReceiver> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AppUpdateReceiver> {}
  }
}
