/*
 * Tests the timeline page against the test server. They cover newest-first order and a
 * pull-to-refresh that reads newer tweets from the database before it asks the server. They also
 * cover opening around the last viewed tweet, older tweets loaded from the footer and on scroll,
 * hidden retweets, and a refresh that ends after the screen is destroyed. The last two tests
 * long-press a tweet and list the accounts it names. Most tests follow accounts on one
 * MainActivity and then launch a second one, so its timeline loads from what the first one stored.
 */
package jp.garrevo.shytter.presentation.main;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.databinding.ListItemAccountBinding;
import jp.garrevo.shytter.models.entities.TweetEntity;
import jp.garrevo.shytter.presentation.adapters.FollowerItemViewModel;
import jp.garrevo.shytter.presentation.adapters.TweetItemViewModel;
import jp.garrevo.shytter.presentation.search_account.SearchAccountDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TimeLineFragmentTest extends MainTestBase {

    private static List<Long> ids(ListView list) {
        // The ids are collected in display order, so index 0 is the top row.
        List<Long> ids = new ArrayList<>();
        for (TweetItemViewModel row : rows(list)) {
            ids.add(row.getTweet_id());
        }
        return ids;
    }

    private static void assertNewestFirst(List<Long> ids) {
        for (int i = 1; i < ids.size(); i++) {
            // Ids must strictly decrease, so a repeated tweet fails too: [9, 7, 7] fails at i = 2.
            assertTrue(ids.get(i - 1) > ids.get(i));
        }
    }

    @Test
    public void timelineShowsStoredTweetsNewestFirstAndPullAddsNewerFromDatabaseThenServer() throws Throwable {
        // The first activity only stores the three accounts and their tweets; the checks run on a
        // fresh launch that reads them back.
        follow(launchMain(), "alice_dev", "bob_photo", "carol_news");
        MainActivity activity = launchMain();
        ListView list = timelineList(activity);
        // Three accounts hold more tweets than fit the first page: 20 rows open here, and 33 show
        // after the refresh.
        waitFor(() -> rows(list).size() == 20);
        List<Long> first = ids(list);
        assertNewestFirst(first);

        // Newer tweets are in the database, so the server is not asked: it would refuse.
        server.setRateLimit(0, 60000);
        // This refresh fills from 20 to 33 rows from the database. The server is never called, so
        // no rate-limit toast appears.
        pullToRefresh(timeline(activity).getView());
        waitFor(() -> rows(list).size() == 33);
        assertNewestFirst(ids(list));
        assertTrue(ids(list).containsAll(first));
        assertNull(ShadowToast.getLatestToast());

        // After the reset, nothing newer is stored, so the next refresh has to ask the server;
        // addTweet returns the new tweet's id.
        server.reset();
        long added = server.addTweet("bob_photo", "Just now.");
        pullToRefresh(timeline(activity).getView());
        waitFor(() -> rows(list).size() == 34);
        // The new tweet is the newest of all, so it lands at row 0 and the count goes from 33 to
        // 34.
        assertEquals(added, rows(list).get(0).getTweet_id());
        assertEquals("Just now.", rows(list).get(0).getTweet());
        // The spinner must be stopped once the refresh has delivered its rows.
        assertFalse(timeline(activity).getView().<SwipeRefreshLayout>findViewById(R.id.swipe_refresh).isRefreshing());
    }

    @Test
    public void openingAroundLastViewedTweetThenFooterAndScrollToEndLoadOlder() throws Throwable {
        MainActivity first = launchMain();
        follow(first, "alice_dev", "bob_photo", "carol_news");
        // The single emitted list is read, and its first element's id is taken as the newest
        // stored tweet.
        TestObserver<List<TweetEntity>> stored = timeline(first).tweetUseCase.getFollowerTweetsByAround(null, Long.MAX_VALUE).test();
        waitFor(stored::isTerminated);
        long newest = stored.values().get(0).get(0).getTweet_id();
        // Saving this id as the last viewed one makes the next launch open around it.
        timeline(first).preferenceRepository.setLeastViewId(newest);

        MainActivity activity = launchMain();
        ListView list = timelineList(activity);
        // The opening page around that id has 21 rows, with the saved tweet at the top.
        waitFor(() -> rows(list).size() == 21);
        assertEquals(newest, (long) ids(list).get(0));
        assertNewestFirst(ids(list));

        TimeLineFragment fragment = timeline(activity);
        // The footer click loads the older stored rows, from 21 to 33.
        fragment.getView().findViewById(R.id.more_loading).performClick();
        waitFor(() -> rows(list).size() == 33);
        assertNewestFirst(ids(list));

        // Scrolling down past the last rows asks for older tweets; none are left on the server.
        server.setRateLimit(0, 60000);
        // The listener is read from AbsListView's private mOnScrollListener field, because no real
        // scrolling happens under Robolectric.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        // The arguments are first visible row, visible count and total. The total of 34 is 33 rows
        // plus the footer. The first call sits at the top, and the second shows rows 30 to 33, so
        // 30 + 4 reaches the end and triggers the older-tweet load.
        scroll.onScroll(list, 0, 5, 34);
        scroll.onScroll(list, 30, 4, 34);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.msg_twitter_limit_exceeded), ShadowToast.getTextOfLatestToast());
        // A refused request adds nothing, so the list stays at 33 rows.
        assertEquals(33, rows(list).size());
        // Scrolling and loading older tweets leave the saved last-viewed id unchanged.
        assertEquals(newest, fragment.preferenceRepository.getLeastViewId());
    }

    @Test
    public void reachingTheOldestStoredTweetLoadsOlderOnesFromTheServer() throws Throwable {
        // Adding carol_news stores her newest 200 tweets, all added here; her 11 older ones stay
        // on the server.
        long oldestStored = server.addTweet("carol_news", "Tweet 0");
        for (int i = 1; i < 200; i++) {
            server.addTweet("carol_news", "Tweet " + i);
        }
        MainActivity first = launchMain();
        follow(first, "carol_news");
        // Pointing the last-viewed id at the oldest stored tweet makes the opening page end at it.
        timeline(first).preferenceRepository.setLeastViewId(oldestStored);

        MainActivity activity = launchMain();
        ListView list = timelineList(activity);
        waitFor(() -> rows(list).size() >= 20);
        // Index 19 means the page shows 19 newer tweets above the saved one.
        assertEquals(oldestStored, (long) ids(list).get(19));
        // The list opens at the oldest stored tweet, near its end; the footer asks too.
        timeline(activity).getView().findViewById(R.id.more_loading).performClick();
        // The 11 older tweets from the server extend the 20 rows to 31.
        waitFor(() -> rows(list).size() == 31);
        assertNewestFirst(ids(list));
    }

    @Test
    public void aRefreshStillRunningWhenTheScreenIsClosedEndsQuietly() throws Throwable {
        follow(launchMain(), "alice_dev");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = timelineList(screen.get());
        // alice_dev alone fills the timeline with 11 rows.
        waitFor(() -> rows(list).size() == 11);
        // Nothing newer is stored, so the refresh asks the server, which refuses.
        server.setRateLimit(0, 60000);
        pullToRefresh(timeline(screen.get()).getView());
        // The answer arrives while the screen closes; what the app would crash on is kept.
        List<Throwable> crashes = new ArrayList<>();
        // RxJava passes errors that cannot be delivered to this handler, so they are collected
        // here instead of going to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            Thread.sleep(1000);
            screen.pause().stop().destroy();
            settle();
        } finally {
            // The handler is cleared in finally, so the next tests get RxJava's default behaviour
            // even if the teardown throws.
            RxJavaPlugins.setErrorHandler(null);
        }
        // An empty list means no error escaped after the screen was destroyed; no toast may appear
        // either.
        assertEquals(new ArrayList<>(), crashes);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void retweetsAreHiddenWhenShowRtIsOff() throws Throwable {
        follow(launchMain(), "alice_dev", "carol_news");
        MainActivity first = launchMain();
        waitFor(() -> rows(timelineList(first)).size() == 20);
        // This precondition makes sure retweets exist. Without it, the final check would pass even
        // if nothing were filtered.
        assertTrue(rows(timelineList(first)).stream().anyMatch(TweetItemViewModel::isRT));
        timeline(first).preferenceRepository.setShowRT(false);

        MainActivity activity = launchMain();
        ListView list = timelineList(activity);
        // With retweets off, the page still fills to 20 rows, made of tweets that are not
        // retweets.
        waitFor(() -> rows(list).size() == 20);
        assertFalse(rows(list).stream().anyMatch(TweetItemViewModel::isRT));
    }

    /** carol_news's timeline on the main screen. */
    private static ListView carolsTimeline(MainActivity activity) throws Throwable {
        follow(activity, "carol_news");
        // Instead of launching another activity, the same screen reloads its timeline after
        // carol_news is added.
        activity.reloadTimeLine(null);
        ListView list = timelineList(activity);
        waitFor(() -> rows(list).size() == 11);
        return list;
    }

    private static int position(ListView list, Predicate<String> text) {
        int position = 0;
        // A text that no row matches ends in an IndexOutOfBoundsException from get, which fails
        // the test.
        while (!text.test(rows(list).get(position).getTweet())) {
            position++;
        }
        return position;
    }

    @Test
    public void longPressListsAccountsNamedInTheTweetAndAddsOne() throws Throwable {
        MainActivity activity = launchMain();
        ListView list = carolsTimeline(activity);
        int position = position(list, text -> text.startsWith("Thanks @alice_dev"));

        // The adapter builds the view for that position, which is passed as the pressed row.
        View row = list.getAdapter().getView(position, null, list);
        // Returning true means the long press was consumed.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row, position, position));
        // The dialog is added only after the named accounts are looked up, so the test polls for
        // the tag and then settles so that it shows.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SearchAccountDialogFragment") != null);
        settle();
        SearchAccountDialogFragment found = (SearchAccountDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("SearchAccountDialogFragment");
        Dialog dialog = found.getDialog();
        assertEquals("フォロワー", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        ListView accounts = ((android.support.v7.app.AlertDialog) dialog).getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < accounts.getAdapter().getCount(); i++) {
            names.add(((FollowerItemViewModel) accounts.getAdapter().getItem(i)).getScreenName());
        }
        // The list holds exactly the accounts the tweet names, alice_dev and bob_photo, in that
        // order.
        assertEquals(Arrays.asList("@alice_dev", "@bob_photo"), names);

        ListItemAccountBinding alice = android.databinding.DataBindingUtil.getBinding(
                accounts.getAdapter().getView(0, null, accounts));
        alice.btnAdd.performClick();
        settle();
        // button1 is the positive button of the confirmation that the add button opened.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> followerNames(activity).contains("@alice_dev"));
        // The success toast is formatted with the screen name that was added.
        assertEquals(app.getString(R.string.msg_add_follower_success1, "@alice_dev"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressOnTweetNamingNobodyOpensNothingAndRateLimitShowsToast() throws Throwable {
        MainActivity activity = launchMain();
        ListView list = carolsTimeline(activity);
        // The first row without an @ names nobody, so a long press on it makes no request.
        int plain = position(list, text -> !text.contains("@"));
        int naming = position(list, text -> text.startsWith("Thanks @alice_dev"));
        // With the limit at zero, any request the long press makes is refused.
        server.setRateLimit(0, 60000);

        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(plain, null, list), plain, plain);
        settle();
        // No toast proves that no lookup was tried for the plain tweet.
        assertNull(ShadowToast.getLatestToast());

        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(naming, null, list), naming, naming);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.msg_twitter_limit_exceeded), ShadowToast.getTextOfLatestToast());
        // A refused lookup shows the toast and opens no account dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SearchAccountDialogFragment"));
    }
}
