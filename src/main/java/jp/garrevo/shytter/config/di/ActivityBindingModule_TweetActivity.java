/*
 * Binds the TweetActivity subcomponent Builder into the injector-factory map under
 * TweetActivity.class. dagger.android then uses it to build a subcomponent that injects the
 * activity's members.
 */
package jp.garrevo.shytter.config.di;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import jp.garrevo.shytter.presentation.tweet.TweetActivity;

@Module(subcomponents = ActivityBindingModule_TweetActivity.TweetActivitySubcomponent.class)
public abstract class ActivityBindingModule_TweetActivity {
  private ActivityBindingModule_TweetActivity() {}

  @Binds
  @IntoMap
  @ClassKey(TweetActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TweetActivitySubcomponent.Builder builder);

  /**
   * ActivityScope bindings here are held once per injected TweetActivity.
   */
  @ActivityScope
  @Subcomponent
  public interface TweetActivitySubcomponent extends AndroidInjector<TweetActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TweetActivity> {}
  }
}
