/*
 * Shows the app's settings screen and keeps a background update service in step with the update
 * settings. The activity places one preference fragment over its content area. On each resume the
 * fragment pairs every update-interval value with its display label and shows the label of the
 * stored interval as the summary. It then installs change listeners. A new interval unregisters
 * the service and registers it again with that interval, and the on/off switch registers or
 * unregisters it. The repository and child injector must be injected in onAttach before the
 * fragment does any work.
 */
package jp.garrevo.shytter.presentation.settings;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;
import dagger.android.support.DaggerAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;
import jp.garrevo.shytter.services.BackgroundServiceFactory;
import jp.garrevo.shytter.utils.LogUtils;

/**
 * Shytter Setting Activity
 * Show app settings.
 *
 */
public class SettingsActivity extends DaggerAppCompatActivity {
    private static final String TAG = "SettingsActivity";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new fragment is created on every onCreate; replace removes whatever already sits in
        // the content container, so fragments do not stack.
        SettingsFragment fragment = new SettingsFragment();
        // Using android.R.id.content lets the fragment fill the window without a layout resource.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    public static class SettingsFragment extends PreferenceFragment implements HasFragmentInjector{
        /// KEYS
        public static final String    KEY_VERSION     = "setting_key_version";
        public static final String    KEY_EVALUATION  = "pref_about_evaluation";

        /**
         * Read for the current interval when the service is registered; the enable listener also
         * copes with this being null.
         */
        @Inject PreferenceRepository repository;

        // Settings Values

        private Map< String, String >    mapInterval = new HashMap< String, String >();

        private Preference      prefInterval;
        /**
         * Returned by fragmentInjector() so that child fragments can be injected through this
         * fragment.
         */
        @Inject DispatchingAndroidInjector<Fragment> childFragmentInjector;

        public static final String KEY_SHOW_RT ="settings_key_show_rt";


        @Override
        public void onAttach(final Context context) {
            // Injection runs before super.onAttach so that both injected fields are set before any
            // later lifecycle step reads them.
            AndroidInjection.inject(this);
            super.onAttach(context);
        }

        @Override
        public AndroidInjector< Fragment > fragmentInjector() {
            return childFragmentInjector;
        }

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_settings);
        }

        @Override
        public void onResume() {
            super.onResume();

            // Runs on every resume. The map is overwritten under the same keys, and the listeners
            // are replaced rather than added.
            this.init();
        }

        private void init() {
            final String[]   arrIntervalEntries = this.getResources().getStringArray(R.array.setting_update_interval_entries);
            final String[]   arrIntervalValues  = this.getResources().getStringArray(R.array.setting_update_interval_values);

            // Pairs the two resource arrays by index, so they must have the same length and order;
            // value i gets label i.
            for(int i = 0; i < arrIntervalEntries.length; i++) {
                this.mapInterval.put(arrIntervalValues[i], arrIntervalEntries[i]);
            }

            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());

            this.prefInterval = findPreference("setting_key_update_interval");
            // When the stored value has no matching label, the lookup gives null and the summary
            // shows nothing.
            this.prefInterval.setSummary(this.mapInterval.get(pref.getString("setting_key_update_interval", "")));
            this.prefInterval.setOnPreferenceChangeListener(  ( preference, newValue) -> {


                // The old schedule is dropped first, so both branches below register the service
                // again.
                BackgroundServiceFactory.unregister( this.getActivity() );

                try {
                    // Returning true lets the preference store newValue; returning false rejects
                    // it and keeps the stored value.
                    int newValueInt = Integer.parseInt((String) newValue);
                    this.prefInterval.setSummary(this.mapInterval.get(String.valueOf(newValueInt)));
                    this.prefInterval.notifyDependencyChange(true);
                    BackgroundServiceFactory.register( this.getActivity(), newValueInt );
                    return true;
                } catch(Exception e) {
                    LogUtils.logE(this, e.getLocalizedMessage(), e);
                    BackgroundServiceFactory.register(this.getActivity(), this.repository.getUpdateInterval());
                    return false;
                }
            });

            final Preference prefUpdateEnable = findPreference("settings_key_update_enable");
            prefUpdateEnable.setOnPreferenceChangeListener(( preference, newValue) -> {

                // This preference yields a Boolean, which the cast unboxes.
                if ((boolean) newValue) {

                    if(this.repository == null) {
                        final SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
                        // Falls back to reading the same key straight from default shared
                        // preferences, using 24 when nothing is stored.
                        final int interval = Integer.parseInt(defaultPreferences.getString("setting_key_update_interval", "24"));
                        BackgroundServiceFactory.register(this.getActivity(), interval);
                    } else {
                        BackgroundServiceFactory.register( this.getActivity(), this.repository.getUpdateInterval() );
                    }
                } else {
                    BackgroundServiceFactory.unregister(this.getActivity() );
                }

                return true;
            });

            final Preference prefVersion = findPreference("setting_key_version");
            // The version summary is a fixed string rather than one read from the package.
            prefVersion.setSummary( "v1.16.7 r41" );
        }

    }
}
