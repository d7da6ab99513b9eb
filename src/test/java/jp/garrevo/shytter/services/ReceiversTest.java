package jp.garrevo.shytter.services;

import android.app.AlarmManager;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.presentation.main.MainTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReceiversTest extends MainTestBase {

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
    }

    @Test
    public void bootSetsAlarmWithStoredIntervalOnlyWhenUpdatesAreOn() throws Exception {
        BackgroundServiceFactory.unregister(app);
        prefs().edit().putString("setting_key_update_interval", "12").commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();
        assertEquals(12 * 3600000L, alarms().peekNextScheduledAlarm().getIntervalMs());

        BackgroundServiceFactory.unregister(app);
        prefs().edit().putBoolean("settings_key_update_enable", false).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void appUpdateFlagsUpdateInfoOnlyBelowVersion41() throws Exception {
        launchMain();
        ShadowDialog.reset();
        // The dialog was shown for version 41: an update then flags nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        settle();
        launchMain();
        assertNull(ShadowDialog.getLatestDialog());

        // Last shown for version 32, as an older install left it.
        prefs().edit().putInt("key_update_info_prev_ver", 32).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        settle();
        org.robolectric.Robolectric.buildActivity(jp.garrevo.shytter.presentation.main.MainActivity.class).setup();
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.update_info_title),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());

        // Flagged while already at version 41: nothing to tell, and the flag is cleared.
        ShadowDialog.reset();
        prefs().edit().putBoolean("key_update_info_need_notify", true).commit();
        launchMain();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(prefs().getBoolean("key_update_info_need_notify", true));
    }
}
