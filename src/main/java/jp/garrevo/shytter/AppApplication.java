/*
 * Sets up dependency injection for the whole app and hands out the dispatching injectors that
 * activities, fragments, services, receivers and content providers ask for. The Dagger component
 * is built and applied to this instance at most once, guarded by the volatile needToInject flag
 * and a lock. The generated members injector fills the fields and then calls setInjected, which
 * clears the flag. onCreate injects first, then sets up the rating prompt, and then uses the
 * injected preference repository.
 */
package jp.garrevo.shytter;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasBroadcastReceiverInjector;
import dagger.android.HasContentProviderInjector;
import dagger.android.HasFragmentInjector;
import dagger.android.HasServiceInjector;
import dagger.android.support.HasSupportFragmentInjector;

import hotchemi.android.rate.AppRate;

import javax.inject.Inject;

import jp.garrevo.shytter.config.di.DaggerAppComponent;
import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;
import jp.garrevo.shytter.utils.LogUtils;

public class AppApplication extends MultiDexApplication implements HasActivityInjector, HasFragmentInjector, HasServiceInjector, HasBroadcastReceiverInjector, HasContentProviderInjector, HasSupportFragmentInjector {
    private static final String TAG = "AppApplication";

    static {
        // Runs once when the class loads, before any instance exists, so vector drawables from
        // resources are enabled before any view inflates.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Inject
    PreferenceRepository preferenceRepository;

    @Inject
    DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector;

    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;

    @Inject
    DispatchingAndroidInjector<android.app.Fragment> fragmentInjector;

    @Inject
    DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector;

    @Inject
    DispatchingAndroidInjector<Service> serviceInjector;

    @Inject
    DispatchingAndroidInjector<ContentProvider> contentProviderInjector;

    /**
     * Stays true until setInjected runs; volatile so the unlocked first check in injectIfNecessary
     * sees a write made under the lock by another thread.
     */
    private volatile boolean needToInject = true;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logD(this, "onCreate: " + needToInject);
        injectIfNecessary();
        AppRate.with(this)
                .setInstallDays(10)
                .setLaunchTimes(10)
                .setRemindInterval(5)
                .setDebug(false)
                .setOnClickButtonListener(i -> Log.d(getClass().getName(), Integer.toString(i))) // callback listener.
                .monitor();
        // Relies on the injection done above; reordering these lines would dereference a null
        // field.
        preferenceRepository.setInitPref();
    }

    /**
     * Builds a new component on every call, so it is only reached under the lock while the flag is
     * still true.
     */
    protected AndroidInjector<? extends AppApplication> applicationInjector() {
        return DaggerAppComponent.builder().application(this).build();
    }

    @Override
    public DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }

    @SuppressWarnings("unchecked")
    private void injectIfNecessary() {
        LogUtils.logD(this, "injectIfNecessary: " + needToInject);
        if (needToInject) {
            synchronized (this) {
                // Re-checked under the lock so a thread that waited here finds the flag already
                // cleared and does not build a second component.
                if (needToInject) { //double check
                    AndroidInjector<AppApplication> applicationInjector =
                            (AndroidInjector<AppApplication>) applicationInjector();
                    applicationInjector.inject(this);
                    // setInjected is the last step of members injection; if the flag is still
                    // true, the component never injected this instance.
                    if (needToInject) {
                        throw new IllegalStateException(
                                "The AndroidInjector returned from applicationInjector() "
                                        + "did not inject the DaggerApplication");
                    }
                }
            }
        }
    }

    /**
     * Called by the generated members injector after every field is set, which is what marks
     * injection as complete.
     */
    @Inject
    void setInjected() {
        this.needToInject = false;
    }

    @Override
    public DispatchingAndroidInjector<Activity> activityInjector() {
        LogUtils.logD(this, "activityInjector: " + (activityInjector != null));
        return activityInjector;
    }

    @Override
    public DispatchingAndroidInjector<android.app.Fragment> fragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return broadcastReceiverInjector;
    }

    @Override
    public DispatchingAndroidInjector<Service> serviceInjector() {
        return serviceInjector;
    }

    @Override
    public AndroidInjector<ContentProvider> contentProviderInjector() {
        // Content providers can be created before Application.onCreate, so injection is triggered
        // here as well.
        injectIfNecessary();
        return contentProviderInjector;
    }
}
