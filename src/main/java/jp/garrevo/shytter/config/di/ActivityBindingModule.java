/*
 * Lists the Android classes that dagger.android can inject. Each @ContributesAndroidInjector
 * method makes Dagger create a subcomponent for its return type and add that subcomponent's
 * factory, keyed by the class, to the injector map. AppComponent installs this module, so every
 * listed type is injected from the singleton graph. Activities use ActivityScope and fragments use
 * FragmentScope. The two receivers and the service carry no scope.
 */
package jp.garrevo.shytter.config.di;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import jp.garrevo.shytter.presentation.main.FollowerFragment;
import jp.garrevo.shytter.presentation.main.MainActivity;
import jp.garrevo.shytter.presentation.main.TimeLineFragment;
import jp.garrevo.shytter.presentation.preview_image.PreviewImageActivity;
import jp.garrevo.shytter.presentation.search_account.SearchAccountDialogFragment;
import jp.garrevo.shytter.presentation.settings.SettingsActivity;
import jp.garrevo.shytter.presentation.tweet.TweetActivity;
import jp.garrevo.shytter.services.AppUpdateReceiver;
import jp.garrevo.shytter.services.AutoUpdateService;
import jp.garrevo.shytter.services.StartupReceiver;

@Module
public abstract class ActivityBindingModule {

    /**
     * Each activity gets its own ActivityScope subcomponent, so ActivityScope bindings live as
     * long as that injection's subcomponent.
     */
    @ActivityScope
    @ContributesAndroidInjector()
    abstract MainActivity mainActivity();

    @ActivityScope
    @ContributesAndroidInjector
    abstract TweetActivity tweetActivity();

    @ActivityScope
    @ContributesAndroidInjector
    abstract PreviewImageActivity previewImageActivity();

    @ActivityScope
    @ContributesAndroidInjector
    abstract SettingsActivity settingsActivity();

    /**
     * No scope annotation is given for the receivers and the service, so their subcomponents
     * cannot hold scoped bindings of their own.
     */
    @ContributesAndroidInjector
    abstract StartupReceiver startupReceiver();

    @ContributesAndroidInjector
    abstract AutoUpdateService autoUpdateService();

    @ContributesAndroidInjector
    abstract AppUpdateReceiver appUpdateReceiver();

    @FragmentScope
    @ContributesAndroidInjector
    abstract TimeLineFragment timeLineFragment();

    @FragmentScope
    @ContributesAndroidInjector
    abstract FollowerFragment followerFragment();

    /**
     * The nested settings fragment has its own class key, so it is injected separately from its
     * enclosing SettingsActivity.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract SettingsActivity.SettingsFragment settingsFragment();

    @FragmentScope
    @ContributesAndroidInjector
    abstract SearchAccountDialogFragment searchAccountDialogFragment();
}
