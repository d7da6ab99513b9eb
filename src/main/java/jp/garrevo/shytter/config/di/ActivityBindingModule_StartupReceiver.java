/*
 * Puts the StartupReceiver subcomponent Builder into the class-keyed injector-factory map. An
 * injection request for a StartupReceiver instance resolves to this factory.
 */
package jp.garrevo.shytter.config.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.garrevo.shytter.services.StartupReceiver;

@Module(subcomponents = ActivityBindingModule_StartupReceiver.StartupReceiverSubcomponent.class)
public abstract class ActivityBindingModule_StartupReceiver {
  private ActivityBindingModule_StartupReceiver() {}

  @Binds
  @IntoMap
  @ClassKey(StartupReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StartupReceiverSubcomponent.Builder builder);

  /**
   * No scope annotation, so the subcomponent caches nothing beyond the parent's singletons.
   */
  @Subcomponent
  public interface StartupReceiverSubcomponent extends AndroidInjector<StartupReceiver> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<StartupReceiver> {}
  }
}
