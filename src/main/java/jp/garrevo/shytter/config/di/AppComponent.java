/*
 * Builds the root singleton graph that injects AppApplication from four modules, including the
 * injector-map support for support fragments. The Builder must receive the Application through
 * @BindsInstance before build(). ApplicationModule then exposes that Application as Context.
 */
package jp.garrevo.shytter.config.di;

import android.app.Application;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

import jp.garrevo.shytter.AppApplication;
import jp.garrevo.shytter.config.di.module.AppProvideModule;

@Singleton
@Component(modules = {
        ApplicationModule.class,
        AppProvideModule.class,
        ActivityBindingModule.class,
        AndroidSupportInjectionModule.class
})
public interface AppComponent extends AndroidInjector<AppApplication> {

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);
        AppComponent build();
    }
}
