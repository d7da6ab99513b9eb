package jp.garrevo.shytter.presentation.settings;

import android.app.AlarmManager;
import android.preference.ListPreference;
import android.preference.SwitchPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import jp.garrevo.shytter.presentation.adapters.TweetItemViewModel;
import jp.garrevo.shytter.presentation.main.MainActivity;
import jp.garrevo.shytter.presentation.main.MainTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends MainTestBase {

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
    }

    /** What a tap on a switch does: ask its listener, if any, then store the new state. */
    private static void tap(SwitchPreference preference) {
        boolean value = !preference.isChecked();
        if (preference.getOnPreferenceChangeListener() == null
                || preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value)) {
            preference.setChecked(value);
        }
    }

    @Test
    public void settingsSwitchUpdatesChooseIntervalAndShowRtChangesTimelineOnReturn() throws Throwable {
        follow(launchMain(), "alice_dev", "carol_news");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> rows(timelineList(main.get())).stream().anyMatch(TweetItemViewModel::isRT));
        main.pause().stop();

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("v1.16.7 r41", fragment.findPreference("setting_key_version").getSummary());
        ListPreference interval = (ListPreference) fragment.findPreference("setting_key_update_interval");
        assertEquals("6時間ごと", interval.getSummary());

        tap((SwitchPreference) fragment.findPreference("settings_key_update_enable"));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertFalse(prefs().getBoolean("settings_key_update_enable", true));
        assertFalse(interval.isEnabled());
        tap((SwitchPreference) fragment.findPreference("settings_key_update_enable"));
        assertTrue(interval.isEnabled());
        assertEquals(6 * 3600000L, alarms().peekNextScheduledAlarm().getIntervalMs());

        if (interval.getOnPreferenceChangeListener().onPreferenceChange(interval, "24")) {
            interval.setValue("24");
        }
        assertEquals("24時間ごと", interval.getSummary());
        assertEquals("24", prefs().getString("setting_key_update_interval", null));
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(24 * 3600000L, alarms().peekNextScheduledAlarm().getIntervalMs());

        tap((SwitchPreference) fragment.findPreference("settings_key_show_rt"));
        assertFalse(prefs().getBoolean("settings_key_show_rt", true));
        main.restart().resume();
        // The same 20 stored tweets, less the two retweets.
        waitFor(() -> rows(timelineList(main.get())).size() == 18);
        assertFalse(rows(timelineList(main.get())).stream().anyMatch(TweetItemViewModel::isRT));
    }
}
