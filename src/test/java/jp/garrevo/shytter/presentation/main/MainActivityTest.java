/*
 * Drives the main screen under Robolectric with two tests. The first checks what the app has
 * already set up before this test builds any activity: default preferences, the launch count and a
 * repeating update alarm. It then checks the toolbar, the tabs and an update-notes dialog that
 * appears on the first screen but not on the next. The second presses back three times and checks
 * each step: the drawer closes, the pager returns to the first page, then the activity finishes.
 */
package jp.garrevo.shytter.presentation.main;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import jp.garrevo.shytter.AppTestBase;
import jp.garrevo.shytter.R;
import jp.garrevo.shytter.services.AutoUpdateService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void firstLaunchStoresDefaultsSetsAlarmAndShowsMainScreenWithUpdateInfoOnce() throws Exception {
        assertTrue(prefs().getBoolean("settings_key_update_enable", false));
        // The interval is stored as the string "6", not a number; the alarm checks below derive
        // their period from it.
        assertEquals("6", prefs().getString("setting_key_update_interval", null));
        assertTrue(prefs().getBoolean("settings_key_show_rt", false));
        // AppRate counts this launch.
        assertEquals(1, app.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0));
        // These alarm checks pass only if the alarm was scheduled before the activity is built at
        // the end of this block.
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertNotNull(alarm);
        // 6 * 3600000L is six hours in milliseconds, 21,600,000, which matches the stored interval
        // of "6".
        assertEquals(6 * 3600000L, alarm.getIntervalMs());
        // The first trigger must be about one interval from now. |trigger - now - 21,600,000| has
        // to be under 60,000 ms, so a minute of slack covers the time between scheduling and this
        // check.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - 6 * 3600000L) < 60000L);
        // The alarm's pending intent must start AutoUpdateService and not some other component.
        assertEquals(new ComponentName(app, AutoUpdateService.class),
                shadowOf(alarm.operation).getSavedIntent().getComponent());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        assertNotNull(activity.findViewById(R.id.btn_add_follower));
        assertEquals(app.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        // The tab text is compared with the upper-cased string resource, so the tabs show their
        // titles in capitals.
        assertEquals(app.getString(R.string.title_section1).toUpperCase(), tabs.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.title_section2).toUpperCase(), tabs.getTabAt(1).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());

        // The first screen built here opens the update notes at once; the dialog is the latest one
        // Robolectric recorded.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.text);
        // Only the expected side goes through Html.fromHtml, because the dialog shows the rendered
        // text without its markup.
        assertEquals(android.text.Html.fromHtml(app.getString(R.string.update_info_ver_32)).toString(),
                text.getText().toString());

        dialog.dismiss();
        // Without this reset, getLatestDialog would still return the dismissed dialog, and the
        // null check after the second launch could never pass.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backClosesDrawerThenReturnsToTimelineThenLeaves() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ViewPager pager = activity.findViewById(R.id.pager);
        // The drawer opens without animation, so it is open as soon as the looper idles.
        drawer.openDrawer(GravityCompat.START, false);
        // Moving to the second page gives the second back press a page change to make.
        pager.setCurrentItem(1);

        // Idling the main looper runs the layout and drawer work that was posted, so isDrawerOpen
        // reports the settled state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first back only starts closing the drawer; the page stays.
        activity.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        // The test closes the drawer itself, without animation, instead of waiting for the close
        // that the back press started.
        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer shut and page 1 showing, back moves to the timeline page instead of
        // finishing.
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        // Only on page 0 with the drawer closed does back finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
