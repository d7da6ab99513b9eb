/*
 * Launches the main screen once in Robolectric against the test Twitter server and prints a text
 * picture of it: any dialog still showing, the toolbar title, each tab with the selected one
 * starred, then each page of the main pager with its list rows. Page views come from the pager
 * adapter's fragments. Each row is printed by whether its adapter item is a tweet or a follower
 * view model; other item types are skipped and not counted.
 */
package jp.garrevo.shytter;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import jp.garrevo.shytter.presentation.adapters.FollowerItemViewModel;
import jp.garrevo.shytter.presentation.adapters.TweetItemViewModel;
import jp.garrevo.shytter.presentation.main.MainActivity;
import jp.garrevo.shytter.presentation.main.MainViewPager;

/**
 * The start (README): does the host's part, as a device would. With the Twitter stand-in
 * running, Robolectric creates the manifest's launcher activity (AppApplication and its Dagger
 * component start first) and what the screen shows is printed. It asserts nothing.
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() throws Exception {
        // setup() drives the activity through create, start and resume. settle() then lets
        // background loading post its results to the main looper before any view is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        StringBuilder screen = new StringBuilder("\n=== Shytter (Twitter stand-in at " + server.baseUrl() + ") ===\n");
        // Only the latest dialog is checked, and only while it is still showing, so a dismissed
        // one leaves no line.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("[dialog] ").append(text(dialog.findViewById(R.id.alertTitle)))
                    .append(": ").append(text(dialog.findViewById(R.id.text))).append('\n');
        }
        screen.append("[toolbar] ").append(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle()).append('\n');
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // getSelectedTabPosition returns -1 when no tab is selected, and then every tab prints
            // unstarred.
            screen.append(i == tabs.getSelectedTabPosition() ? "[tab*] " : "[tab] ").append(tabs.getTabAt(i).getText()).append('\n');
        }
        MainViewPager pages = (MainViewPager) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        for (int page = 0; page < pages.getCount(); page++) {
            ListView list = pages.getItem(page).getView().findViewById(android.R.id.list);
            screen.append("[").append(pages.getPageTitle(page)).append(" list]\n");
            // rows counts only tweet and follower items, so a list that holds only other items
            // still reads "(no rows)".
            int rows = 0;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof TweetItemViewModel) {
                    TweetItemViewModel tweet = (TweetItemViewModel) item;
                    screen.append("  ").append(tweet.getName()).append(' ').append(tweet.getScreenName())
                            .append(' ').append(tweet.getDate()).append(": ").append(tweet.getTweet()).append('\n');
                    rows++;
                } else if (item instanceof FollowerItemViewModel) {
                    screen.append("  ").append(((FollowerItemViewModel) item).getName()).append(' ')
                            .append(((FollowerItemViewModel) item).getScreenName()).append('\n');
                    rows++;
                }
            }
            screen.append(rows == 0 ? "  (no rows)\n" : "");
        }
        System.out.println(screen);
    }

    /**
     * The dialog's title and message views are looked up by id and may be absent. A missing view
     * prints as an empty string instead of throwing.
     */
    private static String text(TextView view) {
        return view == null ? "" : view.getText().toString();
    }
}
