package jp.garrevo.shytter.presentation.tweet;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import jp.garrevo.shytter.presentation.adapters.TweetItemViewModel;
import jp.garrevo.shytter.presentation.main.MainTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TweetActivityTest extends MainTestBase {

    private TweetActivity open(Intent intent) throws Exception {
        TweetActivity activity = Robolectric.buildActivity(TweetActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void showsOneFollowersTweetsWithTitleRefreshesAndUpCloses() throws Throwable {
        long aliceId = follow(launchMain(), "alice_dev", "bob_photo").get(0).get_id();

        TweetActivity activity = open(new Intent(app, TweetActivity.class).putExtra(TweetActivity.PARAM_ACCOUNT, aliceId));
        waitFor(() -> "@alice_dev".equals(String.valueOf(activity.getSupportActionBar().getSubtitle())));
        assertEquals("Alice Dev", activity.getSupportActionBar().getTitle().toString());
        ListView list = activity.findViewById(android.R.id.list);
        waitFor(() -> rows(list).size() == 11);
        for (TweetItemViewModel row : rows(list)) {
            assertEquals("@alice_dev", row.getScreenName());
        }

        server.addTweet("bob_photo", "Not Alice.");
        long added = server.addTweet("alice_dev", "Alice again.");
        pullToRefresh(activity.getWindow().getDecorView());
        waitFor(() -> rows(list).size() == 12);
        assertEquals(added, rows(list).get(0).getTweet_id());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithoutOrWithUnknownAccount() throws Exception {
        assertTrue(open(new Intent(app, TweetActivity.class)).isFinishing());
        TweetActivity unknown = open(new Intent(app, TweetActivity.class).putExtra(TweetActivity.PARAM_ACCOUNT, 999L));
        waitFor(unknown::isFinishing);
    }
}
