/*
 * Wires the app's object graph by hand-coded dependency injection. The builder takes the
 * Application, and the component creates one shared instance each of the preferences, database
 * helper, repositories and Twitter API through cached providers. A map from Android component
 * classes to sub-builders feeds every dispatching injector. When the framework asks to inject an
 * activity, fragment, service or receiver, the injector looks up its runtime class, makes a fresh
 * sub-builder, seeds it with the instance, builds a subcomponent and calls its inject. That inject
 * hands the instance the shared singletons plus use-case objects built new on each call.
 */
package jp.garrevo.shytter.config.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import jp.garrevo.shytter.AppApplication;
import jp.garrevo.shytter.AppApplication_MembersInjector;
import jp.garrevo.shytter.config.di.module.AppProvideModule;
import jp.garrevo.shytter.config.di.module.AppProvideModule_ProvideDBHelperFactory;
import jp.garrevo.shytter.config.di.module.AppProvideModule_ProvideInputMethodManagerFactory;
import jp.garrevo.shytter.config.di.module.AppProvideModule_ProvideLayoutInflaterFactory;
import jp.garrevo.shytter.config.di.module.AppProvideModule_ProvideSharedPreferencesFactory;
import jp.garrevo.shytter.models.helper.NotificationHelper;
import jp.garrevo.shytter.models.repository.db.DBHelper;
import jp.garrevo.shytter.models.repository.db.DaoFacade;
import jp.garrevo.shytter.models.repository.db.DaoFacade_Factory;
import jp.garrevo.shytter.models.repository.db.FollowerRepository;
import jp.garrevo.shytter.models.repository.db.FollowerRepository_Factory;
import jp.garrevo.shytter.models.repository.db.TcoRepository;
import jp.garrevo.shytter.models.repository.db.TcoRepository_Factory;
import jp.garrevo.shytter.models.repository.db.TweetRepository;
import jp.garrevo.shytter.models.repository.db.TweetRepository_Factory;
import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;
import jp.garrevo.shytter.models.repository.pref.PreferenceRepository_Factory;
import jp.garrevo.shytter.models.repository.twitter.TwitterApi;
import jp.garrevo.shytter.models.repository.twitter.TwitterApi_Factory;
import jp.garrevo.shytter.models.usecase.FollowerUseCase;
import jp.garrevo.shytter.models.usecase.ReloadTimeLineUseCase;
import jp.garrevo.shytter.models.usecase.TweetUseCase;
import jp.garrevo.shytter.models.usecase.UpdateInfoUseCase;
import jp.garrevo.shytter.presentation.main.FollowerFragment;
import jp.garrevo.shytter.presentation.main.FollowerFragment_MembersInjector;
import jp.garrevo.shytter.presentation.main.MainActivity;
import jp.garrevo.shytter.presentation.main.MainActivity_MembersInjector;
import jp.garrevo.shytter.presentation.main.TimeLineFragment;
import jp.garrevo.shytter.presentation.main.TimeLineFragment_MembersInjector;
import jp.garrevo.shytter.presentation.preview_image.PreviewImageActivity;
import jp.garrevo.shytter.presentation.search_account.SearchAccountDialogFragment;
import jp.garrevo.shytter.presentation.search_account.SearchAccountDialogFragment_MembersInjector;
import jp.garrevo.shytter.presentation.settings.SettingsActivity;
import jp.garrevo.shytter.presentation.settings.SettingsActivity_SettingsFragment_MembersInjector;
import jp.garrevo.shytter.presentation.tweet.TweetActivity;
import jp.garrevo.shytter.presentation.tweet.TweetActivity_MembersInjector;
import jp.garrevo.shytter.services.AppUpdateReceiver;
import jp.garrevo.shytter.services.AppUpdateReceiver_MembersInjector;
import jp.garrevo.shytter.services.AutoUpdateService;
import jp.garrevo.shytter.services.AutoUpdateService_MembersInjector;
import jp.garrevo.shytter.services.StartupReceiver;
import jp.garrevo.shytter.services.StartupReceiver_MembersInjector;

/**
 * Root component: holds the app-wide providers, and its inner subcomponent classes read those
 * fields directly because they are non-static inner classes.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * This and the ten fields below it each hold a provider that returns a brand-new sub-builder on
   * every get(), so no builder state carries over between two injections of the same screen.
   */
  private Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_TweetActivity.TweetActivitySubcomponent.Builder>
      tweetActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent.Builder>
      settingsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_PreviewImageActivity.PreviewImageActivitySubcomponent.Builder>
      previewImageActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_AutoUpdateService.AutoUpdateServiceSubcomponent.Builder>
      autoUpdateServiceSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_StartupReceiver.StartupReceiverSubcomponent.Builder>
      startupReceiverSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_AppUpdateReceiver.AppUpdateReceiverSubcomponent.Builder>
      appUpdateReceiverSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_FollowerFragment.FollowerFragmentSubcomponent.Builder>
      followerFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_TimeLineFragment.TimeLineFragmentSubcomponent.Builder>
      timeLineFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_SearchAccountDialogFragment.SearchAccountDialogFragmentSubcomponent.Builder>
      searchAccountDialogFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_SettingsFragment.SettingsFragmentSubcomponent.Builder>
      settingsFragmentSubcomponentBuilderProvider;

  /**
   * Wraps the single Application passed to the builder so it can be given to factories that expect
   * a Provider.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached by DoubleCheck in initialize, so every consumer of the preferences sees the same
   * SharedPreferences object.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Most widely shared singleton: the application, five of the eleven subcomponents and
   * NotificationHelper all draw from this one cached instance.
   */
  private Provider<PreferenceRepository> preferenceRepositoryProvider;

  /**
   * One database helper is shared by the follower, tweet, Tco and DaoFacade providers, so they all
   * work on the same helper object.
   */
  private Provider<DBHelper> provideDBHelperProvider;

  private Provider<FollowerRepository> followerRepositoryProvider;

  private Provider<TweetRepository> tweetRepositoryProvider;

  private Provider<TwitterApi> twitterApiProvider;

  private Provider<TcoRepository> tcoRepositoryProvider;

  /**
   * Reached only by FollowerFragment injection in this component.
   */
  private Provider<DaoFacade> daoFacadeProvider;

  /**
   * Kept as a plain field, unlike applicationProvider, for the uncached getters and for
   * NotificationHelper, which take the Application directly.
   */
  private Application application;

  /**
   * Module instance used both by the cached module factories in initialize and by the per-call
   * getLayoutInflater and getInputMethodManager.
   */
  private AppProvideModule appProvideModule;

  /**
   * The two fields are copied before initialize runs so they are set before any provider created
   * there can be invoked; initialize itself reads the builder, not these fields.
   */
  private DaggerAppComponent(Builder builder) {
    this.application = builder.application;
    this.appProvideModule = builder.appProvideModule;
    initialize(builder);
  }

  /**
   * Only way to create the component, since the constructor is private; the caller must pass a
   * non-null Application before build.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new map on every call with eleven entries keyed by the concrete class to inject;
   * nested SettingsActivity.SettingsFragment is its own key, distinct from SettingsActivity.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // The 11 presizes the map for the eleven puts below. Each raw Provider cast is needed because
    // Java generics are invariant: a Provider of a specific sub-builder type is not a Provider of
    // AndroidInjector.Factory.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(11)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(TweetActivity.class, (Provider) tweetActivitySubcomponentBuilderProvider)
        .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentBuilderProvider)
        .put(PreviewImageActivity.class, (Provider) previewImageActivitySubcomponentBuilderProvider)
        .put(AutoUpdateService.class, (Provider) autoUpdateServiceSubcomponentBuilderProvider)
        .put(StartupReceiver.class, (Provider) startupReceiverSubcomponentBuilderProvider)
        .put(AppUpdateReceiver.class, (Provider) appUpdateReceiverSubcomponentBuilderProvider)
        .put(FollowerFragment.class, (Provider) followerFragmentSubcomponentBuilderProvider)
        .put(TimeLineFragment.class, (Provider) timeLineFragmentSubcomponentBuilderProvider)
        .put(
            SearchAccountDialogFragment.class,
            (Provider) searchAccountDialogFragmentSubcomponentBuilderProvider)
        .put(
            SettingsActivity.SettingsFragment.class,
            (Provider) settingsFragmentSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Support-library fragment injector. Every typed injector below receives the same full
   * eleven-entry map, so each one holds activity, service and receiver entries too; lookup is by
   * the injected object's class, so extra entries are simply never matched.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // The second, string-keyed map is always empty here, so lookup relies only on the class keys.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Each call returns a new injector over a new map; inject(AppApplication) therefore builds six
   * maps in a row.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Targets the platform android.app.Fragment type rather than the support Fragment;
   * SettingsFragment's child injector is taken from here.
   */
  private DispatchingAndroidInjector<android.app.Fragment>
      getDispatchingAndroidInjectorOfFrameworkFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Lookups of AutoUpdateService by this injector find its entry in the shared map.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * No ContentProvider class appears in the map, so this injector has no entries of its own type
   * to dispatch to.
   */
  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Not cached: every call asks the module again with the stored application, so TweetActivity and
   * TimeLineFragment each get their own call result.
   */
  private LayoutInflater getLayoutInflater() {
    return AppProvideModule_ProvideLayoutInflaterFactory.proxyProvideLayoutInflater(
        appProvideModule, application);
  }

  /**
   * Also uncached; only SearchAccountDialogFragment uses it.
   */
  private InputMethodManager getInputMethodManager() {
    return AppProvideModule_ProvideInputMethodManagerFactory.proxyProvideInputMethodManager(
        appProvideModule, application);
  }

  /**
   * Order matters: each provider must be assigned before it is passed to a later factory,
   * otherwise that factory would capture a still-null field. For example,
   * provideSharedPreferencesProvider comes before preferenceRepositoryProvider, which needs it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The anonymous provider only constructs an empty builder; the instance to inject is supplied
    // later through seedInstance.
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_MainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.tweetActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_TweetActivity.TweetActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_TweetActivity.TweetActivitySubcomponent.Builder get() {
            return new TweetActivitySubcomponentBuilder();
          }
        };
    this.settingsActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent.Builder get() {
            return new SettingsActivitySubcomponentBuilder();
          }
        };
    this.previewImageActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_PreviewImageActivity.PreviewImageActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_PreviewImageActivity.PreviewImageActivitySubcomponent.Builder get() {
            return new PreviewImageActivitySubcomponentBuilder();
          }
        };
    this.autoUpdateServiceSubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_AutoUpdateService.AutoUpdateServiceSubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_AutoUpdateService.AutoUpdateServiceSubcomponent.Builder get() {
            return new AutoUpdateServiceSubcomponentBuilder();
          }
        };
    this.startupReceiverSubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_StartupReceiver.StartupReceiverSubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_StartupReceiver.StartupReceiverSubcomponent.Builder get() {
            return new StartupReceiverSubcomponentBuilder();
          }
        };
    this.appUpdateReceiverSubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_AppUpdateReceiver.AppUpdateReceiverSubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_AppUpdateReceiver.AppUpdateReceiverSubcomponent.Builder get() {
            return new AppUpdateReceiverSubcomponentBuilder();
          }
        };
    this.followerFragmentSubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_FollowerFragment.FollowerFragmentSubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_FollowerFragment.FollowerFragmentSubcomponent.Builder get() {
            return new FollowerFragmentSubcomponentBuilder();
          }
        };
    this.timeLineFragmentSubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_TimeLineFragment.TimeLineFragmentSubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_TimeLineFragment.TimeLineFragmentSubcomponent.Builder get() {
            return new TimeLineFragmentSubcomponentBuilder();
          }
        };
    this.searchAccountDialogFragmentSubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_SearchAccountDialogFragment.SearchAccountDialogFragmentSubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_SearchAccountDialogFragment.SearchAccountDialogFragmentSubcomponent.Builder get() {
            return new SearchAccountDialogFragmentSubcomponentBuilder();
          }
        };
    this.settingsFragmentSubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_SettingsFragment.SettingsFragmentSubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_SettingsFragment.SettingsFragmentSubcomponent.Builder get() {
            return new SettingsFragmentSubcomponentBuilder();
          }
        };
    // Turns the already null-checked Application into a provider that hands back that same object
    // each time.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // DoubleCheck caches the first value produced, so the module's SharedPreferences factory runs
    // at most once for this component.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            AppProvideModule_ProvideSharedPreferencesFactory.create(
                builder.appProvideModule, (Provider) applicationProvider));
    // Depends on both the application and the cached SharedPreferences; the raw cast adapts
    // Provider of Application to the factory's parameter type.
    this.preferenceRepositoryProvider =
        DoubleCheck.provider(
            PreferenceRepository_Factory.create((Provider) applicationProvider, provideSharedPreferencesProvider));
    // Cached so the four database-backed providers below share one DBHelper.
    this.provideDBHelperProvider =
        DoubleCheck.provider(
            AppProvideModule_ProvideDBHelperFactory.create(builder.appProvideModule, (Provider) applicationProvider));
    // Follower and tweet repositories are each cached once and both wrap the same cached DBHelper
    // provider.
    this.followerRepositoryProvider =
        DoubleCheck.provider(FollowerRepository_Factory.create(provideDBHelperProvider));
    this.tweetRepositoryProvider =
        DoubleCheck.provider(TweetRepository_Factory.create(provideDBHelperProvider));
    // Takes no dependencies, yet is still cached, so TweetActivity, TimeLineFragment,
    // SearchAccountDialogFragment and every ReloadTimeLineUseCase get the same TwitterApi.
    this.twitterApiProvider = DoubleCheck.provider(TwitterApi_Factory.create());
    this.tcoRepositoryProvider =
        DoubleCheck.provider(TcoRepository_Factory.create(provideDBHelperProvider));
    // Last provider set; nothing later in initialize depends on it.
    this.daoFacadeProvider = DoubleCheck.provider(DaoFacade_Factory.create(provideDBHelperProvider));
  }

  /**
   * Entry point for the application object; other framework classes are injected through the
   * dispatching injectors set here, not through this component interface.
   */
  @Override
  public void inject(AppApplication instance) {
    injectAppApplication(instance);
  }

  /**
   * Gives the application one fresh dispatching injector per framework type, six in total, each
   * over its own copy of the class map.
   */
  private AppApplication injectAppApplication(AppApplication instance) {
    AppApplication_MembersInjector.injectSupportFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    AppApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    AppApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    AppApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFrameworkFragment());
    AppApplication_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    AppApplication_MembersInjector.injectContentProviderInjector(
        instance, getDispatchingAndroidInjectorOfContentProvider());
    // get() on the cached provider creates the PreferenceRepository on first use, which in turn
    // creates the SharedPreferences on first use.
    AppApplication_MembersInjector.injectPreferenceRepository(
        instance, preferenceRepositoryProvider.get());
    // Called only after every other member has been set, so the application sees the marker only
    // once injection is complete.
    AppApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  /**
   * Takes only the Application from callers; the module field is filled in by build when still
   * empty.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private AppProvideModule appProvideModule;

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      // Rejects null immediately with a NullPointerException rather than failing later at build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // No setter for the module appears in this builder, so build falls back to a default
      // AppProvideModule.
      if (appProvideModule == null) {
        this.appProvideModule = new AppProvideModule();
      }
      // Throws if application was never called, so a component can never be created without its
      // Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Each sub-builder follows this pattern: seedInstance stores the non-null instance to inject,
   * and build refuses to run until it has been stored. A builder obtained from its provider is
   * meant for one instance.
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivityBindingModule_MainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public ActivityBindingModule_MainActivity.MainActivitySubcomponent build() {
      // Throws when seedInstance has not been called, so build must follow seedInstance.
      Preconditions.checkBuilderRequirement(seedInstance, MainActivity.class);
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      // Null instances are rejected here, before build ever sees them.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class TweetActivitySubcomponentBuilder
      extends ActivityBindingModule_TweetActivity.TweetActivitySubcomponent.Builder {
    private TweetActivity seedInstance;

    @Override
    public ActivityBindingModule_TweetActivity.TweetActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, TweetActivity.class);
      return new TweetActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TweetActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SettingsActivitySubcomponentBuilder
      extends ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent.Builder {
    private SettingsActivity seedInstance;

    @Override
    public ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SettingsActivity.class);
      return new SettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class PreviewImageActivitySubcomponentBuilder
      extends ActivityBindingModule_PreviewImageActivity.PreviewImageActivitySubcomponent.Builder {
    private PreviewImageActivity seedInstance;

    @Override
    public ActivityBindingModule_PreviewImageActivity.PreviewImageActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, PreviewImageActivity.class);
      return new PreviewImageActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PreviewImageActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same pattern, seeded with a service rather than an activity.
   */
  private final class AutoUpdateServiceSubcomponentBuilder
      extends ActivityBindingModule_AutoUpdateService.AutoUpdateServiceSubcomponent.Builder {
    private AutoUpdateService seedInstance;

    @Override
    public ActivityBindingModule_AutoUpdateService.AutoUpdateServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AutoUpdateService.class);
      return new AutoUpdateServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AutoUpdateService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same pattern for a broadcast receiver; its subcomponent below injects only the preference
   * repository.
   */
  private final class StartupReceiverSubcomponentBuilder
      extends ActivityBindingModule_StartupReceiver.StartupReceiverSubcomponent.Builder {
    private StartupReceiver seedInstance;

    @Override
    public ActivityBindingModule_StartupReceiver.StartupReceiverSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, StartupReceiver.class);
      return new StartupReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StartupReceiver instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class AppUpdateReceiverSubcomponentBuilder
      extends ActivityBindingModule_AppUpdateReceiver.AppUpdateReceiverSubcomponent.Builder {
    private AppUpdateReceiver seedInstance;

    @Override
    public ActivityBindingModule_AppUpdateReceiver.AppUpdateReceiverSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AppUpdateReceiver.class);
      return new AppUpdateReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AppUpdateReceiver instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class FollowerFragmentSubcomponentBuilder
      extends ActivityBindingModule_FollowerFragment.FollowerFragmentSubcomponent.Builder {
    private FollowerFragment seedInstance;

    @Override
    public ActivityBindingModule_FollowerFragment.FollowerFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, FollowerFragment.class);
      return new FollowerFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FollowerFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class TimeLineFragmentSubcomponentBuilder
      extends ActivityBindingModule_TimeLineFragment.TimeLineFragmentSubcomponent.Builder {
    private TimeLineFragment seedInstance;

    @Override
    public ActivityBindingModule_TimeLineFragment.TimeLineFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, TimeLineFragment.class);
      return new TimeLineFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TimeLineFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SearchAccountDialogFragmentSubcomponentBuilder
      extends ActivityBindingModule_SearchAccountDialogFragment.SearchAccountDialogFragmentSubcomponent.Builder {
    private SearchAccountDialogFragment seedInstance;

    @Override
    public ActivityBindingModule_SearchAccountDialogFragment.SearchAccountDialogFragmentSubcomponent
        build() {
      Preconditions.checkBuilderRequirement(seedInstance, SearchAccountDialogFragment.class);
      return new SearchAccountDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SearchAccountDialogFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Keyed by the nested SettingsActivity.SettingsFragment type, matching its separate map entry.
   */
  private final class SettingsFragmentSubcomponentBuilder
      extends ActivityBindingModule_SettingsFragment.SettingsFragmentSubcomponent.Builder {
    private SettingsActivity.SettingsFragment seedInstance;

    @Override
    public ActivityBindingModule_SettingsFragment.SettingsFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SettingsActivity.SettingsFragment.class);
      return new SettingsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity.SettingsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builds a subcomponent for one MainActivity; the seed instance is not kept, since inject
   * receives the instance directly.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityBindingModule_MainActivity.MainActivitySubcomponent {
    /**
     * The builder is accepted but ignored; all dependencies come from the enclosing component's
     * fields.
     */
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    /**
     * Returns a new UpdateInfoUseCase on each call, wrapping the shared cached
     * PreferenceRepository.
     */
    private UpdateInfoUseCase getUpdateInfoUseCase() {
      return new UpdateInfoUseCase(preferenceRepositoryProvider.get());
    }

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    /**
     * The activity first gets child injectors for both fragment kinds, then the shared preference
     * repository and a fresh use case. Both reference the same repository object, since the
     * provider is cached.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFrameworkFragment());
      MainActivity_MembersInjector.injectPreferenceRepository(
          instance, preferenceRepositoryProvider.get());
      MainActivity_MembersInjector.injectUpdateInfoUseCase(instance, getUpdateInfoUseCase());
      return instance;
    }
  }

  /**
   * Builds TweetActivity's dependencies: fresh use cases over the shared cached repositories.
   */
  private final class TweetActivitySubcomponentImpl
      implements ActivityBindingModule_TweetActivity.TweetActivitySubcomponent {
    private TweetActivitySubcomponentImpl(TweetActivitySubcomponentBuilder builder) {}

    /**
     * New use case per call; both repositories come from cached providers and are the same objects
     * other screens receive.
     */
    private FollowerUseCase getFollowerUseCase() {
      return new FollowerUseCase(followerRepositoryProvider.get(), tweetRepositoryProvider.get());
    }

    /**
     * New instance per call over five cached singletons. This method body is repeated in the
     * AutoUpdateService and TimeLineFragment subcomponents.
     */
    private ReloadTimeLineUseCase getReloadTimeLineUseCase() {
      return new ReloadTimeLineUseCase(
          twitterApiProvider.get(),
          tweetRepositoryProvider.get(),
          followerRepositoryProvider.get(),
          tcoRepositoryProvider.get(),
          preferenceRepositoryProvider.get());
    }

    /**
     * Builds its own inner ReloadTimeLineUseCase. Tracing one injectTweetActivity call:
     * tweetRepositoryProvider.get() runs three times, once each for FollowerUseCase, TweetUseCase
     * and ReloadTimeLineUseCase, and all three receive the one cached TweetRepository.
     */
    private TweetUseCase getTweetUseCase() {
      return new TweetUseCase(
          tweetRepositoryProvider.get(),
          followerRepositoryProvider.get(),
          getReloadTimeLineUseCase());
    }

    @Override
    public void inject(TweetActivity instance) {
      injectTweetActivity(instance);
    }

    /**
     * Sets the fragment injectors first, then the use cases, API, preferences and inflater; the
     * use cases and inflater are new objects for this activity.
     */
    private TweetActivity injectTweetActivity(TweetActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFrameworkFragment());
      TweetActivity_MembersInjector.injectFollowerUseCase(instance, getFollowerUseCase());
      TweetActivity_MembersInjector.injectTweetUseCase(instance, getTweetUseCase());
      TweetActivity_MembersInjector.injectTwitterApi(instance, twitterApiProvider.get());
      TweetActivity_MembersInjector.injectPreferenceRepository(
          instance, preferenceRepositoryProvider.get());
      // getLayoutInflater runs the module method again, so this inflater is not shared with
      // TimeLineFragment or SearchAccountDialogFragment.
      TweetActivity_MembersInjector.injectLayoutInflater(instance, getLayoutInflater());
      return instance;
    }
  }

  /**
   * SettingsActivity receives only the two child fragment injectors; its nested SettingsFragment
   * has its own subcomponent.
   */
  private final class SettingsActivitySubcomponentImpl
      implements ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent {
    private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SettingsActivity instance) {
      injectSettingsActivity(instance);
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFrameworkFragment());
      return instance;
    }
  }

  /**
   * PreviewImageActivity gets only the two child fragment injectors and no app-specific members.
   */
  private final class PreviewImageActivitySubcomponentImpl
      implements ActivityBindingModule_PreviewImageActivity.PreviewImageActivitySubcomponent {
    private PreviewImageActivitySubcomponentImpl(PreviewImageActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PreviewImageActivity instance) {
      injectPreviewImageActivity(instance);
    }

    private PreviewImageActivity injectPreviewImageActivity(PreviewImageActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFrameworkFragment());
      return instance;
    }
  }

  /**
   * Services host no fragments, so this subcomponent sets no fragment injectors.
   */
  private final class AutoUpdateServiceSubcomponentImpl
      implements ActivityBindingModule_AutoUpdateService.AutoUpdateServiceSubcomponent {
    private AutoUpdateServiceSubcomponentImpl(AutoUpdateServiceSubcomponentBuilder builder) {}

    private ReloadTimeLineUseCase getReloadTimeLineUseCase() {
      return new ReloadTimeLineUseCase(
          twitterApiProvider.get(),
          tweetRepositoryProvider.get(),
          followerRepositoryProvider.get(),
          tcoRepositoryProvider.get(),
          preferenceRepositoryProvider.get());
    }

    /**
     * Passes the plain application field rather than applicationProvider; both refer to the object
     * given to the builder.
     */
    private NotificationHelper getNotificationHelper() {
      return new NotificationHelper(application, preferenceRepositoryProvider.get());
    }

    @Override
    public void inject(AutoUpdateService instance) {
      injectAutoUpdateService(instance);
    }

    /**
     * The service's ReloadTimeLineUseCase and NotificationHelper are new per injection, while the
     * PreferenceRepository passed here is the same cached one they also hold.
     */
    private AutoUpdateService injectAutoUpdateService(AutoUpdateService instance) {
      AutoUpdateService_MembersInjector.injectUseCase(instance, getReloadTimeLineUseCase());
      AutoUpdateService_MembersInjector.injectNotificationHelper(
          instance, getNotificationHelper());
      AutoUpdateService_MembersInjector.injectPreferenceRepository(
          instance, preferenceRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Receiver needs only the shared preference repository.
   */
  private final class StartupReceiverSubcomponentImpl
      implements ActivityBindingModule_StartupReceiver.StartupReceiverSubcomponent {
    private StartupReceiverSubcomponentImpl(StartupReceiverSubcomponentBuilder builder) {}

    @Override
    public void inject(StartupReceiver instance) {
      injectStartupReceiver(instance);
    }

    private StartupReceiver injectStartupReceiver(StartupReceiver instance) {
      StartupReceiver_MembersInjector.injectPreferenceRepository(
          instance, preferenceRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Builds a fresh UpdateInfoUseCase for the receiver, matching the one MainActivity gets but as a
   * separate instance.
   */
  private final class AppUpdateReceiverSubcomponentImpl
      implements ActivityBindingModule_AppUpdateReceiver.AppUpdateReceiverSubcomponent {
    private AppUpdateReceiverSubcomponentImpl(AppUpdateReceiverSubcomponentBuilder builder) {}

    private UpdateInfoUseCase getUpdateInfoUseCase() {
      return new UpdateInfoUseCase(preferenceRepositoryProvider.get());
    }

    @Override
    public void inject(AppUpdateReceiver instance) {
      injectAppUpdateReceiver(instance);
    }

    private AppUpdateReceiver injectAppUpdateReceiver(AppUpdateReceiver instance) {
      AppUpdateReceiver_MembersInjector.injectUpdateInfoUseCase(instance, getUpdateInfoUseCase());
      return instance;
    }
  }

  /**
   * FollowerFragment is the only target given the DaoFacade.
   */
  private final class FollowerFragmentSubcomponentImpl
      implements ActivityBindingModule_FollowerFragment.FollowerFragmentSubcomponent {
    private FollowerFragmentSubcomponentImpl(FollowerFragmentSubcomponentBuilder builder) {}

    private FollowerUseCase getFollowerUseCase() {
      return new FollowerUseCase(followerRepositoryProvider.get(), tweetRepositoryProvider.get());
    }

    @Override
    public void inject(FollowerFragment instance) {
      injectFollowerFragment(instance);
    }

    /**
     * Sets a support-fragment child injector, then the DaoFacade, a new FollowerUseCase and the
     * FollowerRepository.
     */
    private FollowerFragment injectFollowerFragment(FollowerFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      FollowerFragment_MembersInjector.injectDao(instance, daoFacadeProvider.get());
      FollowerFragment_MembersInjector.injectFollowerUseCase(instance, getFollowerUseCase());
      // The repository passed here is the same cached object already held by the FollowerUseCase
      // set just above.
      FollowerFragment_MembersInjector.injectMFollowerRepository(
          instance, followerRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Builds the same use-case chain as TweetActivity, separately for this fragment.
   */
  private final class TimeLineFragmentSubcomponentImpl
      implements ActivityBindingModule_TimeLineFragment.TimeLineFragmentSubcomponent {
    private TimeLineFragmentSubcomponentImpl(TimeLineFragmentSubcomponentBuilder builder) {}

    private FollowerUseCase getFollowerUseCase() {
      return new FollowerUseCase(followerRepositoryProvider.get(), tweetRepositoryProvider.get());
    }

    private ReloadTimeLineUseCase getReloadTimeLineUseCase() {
      return new ReloadTimeLineUseCase(
          twitterApiProvider.get(),
          tweetRepositoryProvider.get(),
          followerRepositoryProvider.get(),
          tcoRepositoryProvider.get(),
          preferenceRepositoryProvider.get());
    }

    private TweetUseCase getTweetUseCase() {
      return new TweetUseCase(
          tweetRepositoryProvider.get(),
          followerRepositoryProvider.get(),
          getReloadTimeLineUseCase());
    }

    @Override
    public void inject(TimeLineFragment instance) {
      injectTimeLineFragment(instance);
    }

    /**
     * Uses the support child injector like FollowerFragment; its LayoutInflater is a new call
     * result from the module.
     */
    private TimeLineFragment injectTimeLineFragment(TimeLineFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      TimeLineFragment_MembersInjector.injectFollowerUseCase(instance, getFollowerUseCase());
      TimeLineFragment_MembersInjector.injectTweetUseCase(instance, getTweetUseCase());
      TimeLineFragment_MembersInjector.injectTwitterApi(instance, twitterApiProvider.get());
      TimeLineFragment_MembersInjector.injectPreferenceRepository(
          instance, preferenceRepositoryProvider.get());
      TimeLineFragment_MembersInjector.injectLayoutInflater(instance, getLayoutInflater());
      return instance;
    }
  }

  /**
   * Dialog fragment gets a follower use case, the shared TwitterApi and two platform services from
   * the module.
   */
  private final class SearchAccountDialogFragmentSubcomponentImpl
      implements ActivityBindingModule_SearchAccountDialogFragment
              .SearchAccountDialogFragmentSubcomponent {
    private SearchAccountDialogFragmentSubcomponentImpl(
        SearchAccountDialogFragmentSubcomponentBuilder builder) {}

    private FollowerUseCase getFollowerUseCase() {
      return new FollowerUseCase(followerRepositoryProvider.get(), tweetRepositoryProvider.get());
    }

    @Override
    public void inject(SearchAccountDialogFragment instance) {
      injectSearchAccountDialogFragment(instance);
    }

    private SearchAccountDialogFragment injectSearchAccountDialogFragment(
        SearchAccountDialogFragment instance) {
      // Uses the dialog-fragment member injector, not the plain fragment one, but is still given
      // the support-fragment injector.
      DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      SearchAccountDialogFragment_MembersInjector.injectFollowerUseCase(
          instance, getFollowerUseCase());
      SearchAccountDialogFragment_MembersInjector.injectTwitterApi(instance, twitterApiProvider.get());
      // Both the input method manager and the inflater come from uncached module calls, so each
      // injection asks the module again.
      SearchAccountDialogFragment_MembersInjector.injectImManager(
          instance, getInputMethodManager());
      SearchAccountDialogFragment_MembersInjector.injectInflater(instance, getLayoutInflater());
      return instance;
    }
  }

  /**
   * Preferences screen fragment nested in SettingsActivity, injected with the preference
   * repository.
   */
  private final class SettingsFragmentSubcomponentImpl
      implements ActivityBindingModule_SettingsFragment.SettingsFragmentSubcomponent {
    private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(SettingsActivity.SettingsFragment instance) {
      injectSettingsFragment(instance);
    }

    private SettingsActivity.SettingsFragment injectSettingsFragment(
        SettingsActivity.SettingsFragment instance) {
      // Receives the framework android.app.Fragment injector, unlike the other fragments, which
      // get the support-library one.
      SettingsActivity_SettingsFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFrameworkFragment());
      SettingsActivity_SettingsFragment_MembersInjector.injectRepository(
          instance, preferenceRepositoryProvider.get());
      return instance;
    }
  }
}
