/*
 * Selects each menu item of the main screen's navigation drawer through onNavigationItemSelected
 * and checks what follows. Reload fetches the follower's new tweet and closes the drawer. Settings
 * starts SettingsActivity, and help and feedback start view intents. The contact entry shows a
 * dialog whose three buttons each start an intent. The last part turns on Robolectric's activity
 * check, so an intent that no app can handle is not started.
 */
package jp.garrevo.shytter.presentation.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.presentation.settings.SettingsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AbstDrawerActivityTest extends MainTestBase {

    /**
     * Looks the item up in the drawer's NavigationView menu, so the activity receives the same
     * MenuItem a tap would give it.
     */
    private static MenuItem item(MainActivity activity, int id) {
        return ((NavigationView) activity.findViewById(R.id.navigation)).getMenu().findItem(id);
    }

    /**
     * Consumes the next started intent, so consecutive calls check consecutive launches in order.
     */
    private static Uri opened(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void drawerMenuReloadsSettingsHelpFeedbackAndContact() throws Throwable {
        MainActivity activity = launchMain();
        follow(activity, "alice_dev");
        long added = server.addTweet("alice_dev", "Fresh.");
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer counts as open at once.
        drawer.openDrawer(GravityCompat.START, false);

        activity.onNavigationItemSelected(item(activity, R.id.menu_reload));
        // Eleven earlier tweets plus the new one make 12 rows, with the new one on top.
        waitFor(() -> rows(timelineList(activity)).size() == 12);
        assertEquals(added, rows(timelineList(activity)).get(0).getTweet_id());
        assertEquals(java.util.Collections.singletonList("@alice_dev"), followerNames(activity));
        // Closing is animated. computeScroll steps the drawer's scroller and each idle advances
        // the clock by one 16 ms frame, for at most 100 frames, until the drawer reports closed.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        activity.onNavigationItemSelected(item(activity, R.id.menu_settings));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onNavigationItemSelected(item(activity, R.id.menu_help));
        assertEquals(Uri.parse("http://app-help.example/help_shytter.html"), opened(activity));
        activity.onNavigationItemSelected(item(activity, R.id.menu_feedback));
        assertEquals(Uri.parse("market://details?id=jp.garrevo.shytter"), opened(activity));

        activity.onNavigationItemSelected(item(activity, R.id.menu_contact_us));
        Dialog contact = ShadowDialog.getLatestDialog();
        contact.findViewById(R.id.contact_mail).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        contact.findViewById(R.id.contact_form).performClick();
        assertEquals("docs.google.com", opened(activity).getHost());
        contact.findViewById(R.id.contact_twitter).performClick();
        assertEquals(Uri.parse("https://twitter.com/example_account"), opened(activity));

        // With no mail app the mail entry starts nothing, and the app goes on.
        shadowOf(app).checkActivities(true);
        // With the activity check on, startActivity throws when no activity resolves the intent.
        // The mail entry must catch that and start nothing.
        contact.findViewById(R.id.contact_mail).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
