package jp.garrevo.shytter.config.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.garrevo.shytter.presentation.preview_image.PreviewImageActivity;

/**
 * Binds the PreviewImageActivity subcomponent Builder into the class-keyed injector-factory map.
 * When injection is requested for that activity, its subcomponent is found by class and builds one
 * for the instance.
 */
@Module(subcomponents = ActivityBindingModule_PreviewImageActivity.PreviewImageActivitySubcomponent.class)
public abstract class ActivityBindingModule_PreviewImageActivity {
  private ActivityBindingModule_PreviewImageActivity() {}

  @Binds
  @IntoMap
  @ClassKey(PreviewImageActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PreviewImageActivitySubcomponent.Builder builder);

  /**
   * ActivityScope bindings are cached in this subcomponent, one per injected PreviewImageActivity.
   */
  @ActivityScope
  @Subcomponent
  public interface PreviewImageActivitySubcomponent extends AndroidInjector<PreviewImageActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PreviewImageActivity> {}
  }
}
