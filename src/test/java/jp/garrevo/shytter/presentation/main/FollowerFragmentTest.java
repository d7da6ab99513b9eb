/*
 * Tests the followers tab of the main screen: long-press dragging to reorder, with the new order
 * saved, and the row buttons for tweets, details and delete. It also checks that a delete
 * refreshes both tabs and removes the stored tweets, and how the details dialog and the delete
 * confirmation behave when the activity is recreated. The last test calls FollowerRepository.save
 * directly. It shows how a saved follower is matched to a stored row, how fetchAll sorts and which
 * names Utils.findAccount extracts.
 */
package jp.garrevo.shytter.presentation.main;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.databinding.ListItemAccountBinding;
import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.models.entities.TweetEntity;
import jp.garrevo.shytter.presentation.tweet.TweetActivity;
import jp.garrevo.shytter.utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FollowerFragmentTest extends MainTestBase {

    /**
     * The follower tab's ListView, reached through the followers fragment's view.
     */
    private static ListView followerList(MainActivity activity) {
        return followers(activity).getView().findViewById(android.R.id.list);
    }

    /**
     * Every event of one gesture shares the down time. x stays at 20 px, so only the vertical
     * position changes.
     */
    private static MotionEvent event(long down, int action, float y) {
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 20, y, 0);
    }

    @Test
    public void dragSavesNewOrderAndRowButtonsDeleteAndOpenTweets() throws Throwable {
        follow(launchMain(), "alice_dev", "bob_photo", "carol_news");
        MainActivity activity = launchMain();
        // Same order: newest row first while no order is stored.
        assertEquals(Arrays.asList("@carol_news", "@bob_photo", "@alice_dev"), followerNames(activity));

        ListView list = followerList(activity);
        View first = list.getChildAt(0);
        int rowHeight = first.getHeight();
        long down = SystemClock.uptimeMillis();
        // Presses at the vertical middle of the first row.
        list.onTouchEvent(event(down, MotionEvent.ACTION_DOWN, rowHeight / 2f));
        // Holding the finger down makes it a long press, which starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Moving to 2.5 row heights drops the first row into the third slot, so the top follower
        // ends last and the other two move up.
        list.onTouchEvent(event(down, MotionEvent.ACTION_MOVE, rowHeight * 2.5f));
        list.onTouchEvent(event(down, MotionEvent.ACTION_UP, rowHeight * 2.5f));
        assertEquals(Arrays.asList("@bob_photo", "@alice_dev", "@carol_news"), followerNames(activity));
        // The new order is written in the background. Waiting until the stored list has it ensures
        // the fresh launch below reads the saved order.
        waitFor(() -> followers(activity).mFollowerRepository.fetchAll().get(2).getScreenName().equals("carol_news"));
        assertEquals(Arrays.asList("@bob_photo", "@alice_dev", "@carol_news"), followerNames(launchMain()));

        // After the drag the first row is bob_photo. Its binding comes from a freshly built row
        // view.
        ListItemAccountBinding bob = android.databinding.DataBindingUtil.getBinding(list.getAdapter().getView(0, null, list));
        bob.btnTweets.performClick();
        Intent tweets = shadowOf(activity).getNextStartedActivity();
        assertEquals(TweetActivity.class.getName(), tweets.getComponent().getClassName());
        // The tweets button passes the follower's database _id as the param_account extra.
        assertEquals(bob.getItem().getEntity().get_id(), tweets.getLongExtra("param_account", -1));

        bob.icon.performClick();
        settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FollowerDetailsDialogFragment"));

        bob.btnDelete.performClick();
        settle();
        // button1 is the dialog's positive button, which confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> followerNames(activity).size() == 2);
        assertEquals(app.getString(R.string.msg_delete_follower_success1, "@bob_photo"), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("@alice_dev", "@carol_news"), followerNames(activity));
        // The timeline reloads with the other two followers' tweets only.
        waitFor(() -> rows(timelineList(activity)).stream().noneMatch(row -> row.getScreenName().equals("@bob_photo")));
        // With one follower deleted, the other two followers' tweets fill the 20-row page.
        assertEquals(20, rows(timelineList(activity)).size());
        // The follower's tweets are gone from the database, not only from the screen.
        TestObserver<List<TweetEntity>> left =
                timeline(activity).tweetUseCase.getFollowerTweetsAtFirst(bob.getItem().getEntity().get_id()).test();
        waitFor(left::isTerminated);
        assertTrue(left.values().get(0).isEmpty());

        // New tweets bring a follower's name up to date and keep its stored order.
        long fresh = server.addTweet("alice_dev", "New.");
        // Reloading fetches the new tweet. The fresh launch after it shows the stored order
        // unchanged, with alice still ahead of carol.
        activity.reloadTimeLine(null);
        waitFor(() -> rows(timelineList(activity)).get(0).getTweet_id() == fresh);
        assertEquals(Arrays.asList("@alice_dev", "@carol_news"), followerNames(launchMain()));
    }

    @Test
    public void afterTheScreenIsRecreatedDeleteStillRefreshesBothTabs() throws Throwable {
        follow(launchMain(), "alice_dev", "bob_photo");
        // recreate() destroys and rebuilds the activity after setup, so the delete below runs
        // through the fragments the activity was rebuilt with.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        settle();
        ListView list = followerList(activity);
        ListItemAccountBinding bob = android.databinding.DataBindingUtil.getBinding(list.getAdapter().getView(0, null, list));
        bob.btnDelete.performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> followerNames(activity).size() == 1);
        assertEquals(app.getString(R.string.msg_delete_follower_success1, "@bob_photo"), ShadowToast.getTextOfLatestToast());
        waitFor(() -> rows(timelineList(activity)).stream().noneMatch(row -> row.getScreenName().equals("@bob_photo")));
    }

    @Test
    public void detailsDialogKeepsItsFollowerAndDeleteConfirmationClosesWhenTheScreenIsRecreated() throws Throwable {
        follow(launchMain(), "bob_photo");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        ListView list = followerList(screen.get());
        ListItemAccountBinding bob = android.databinding.DataBindingUtil.getBinding(list.getAdapter().getView(0, null, list));
        bob.icon.performClick();
        settle();
        // Recreating while the details dialog is open must bring it back showing the same
        // follower.
        screen.recreate();
        settle();
        android.support.v4.app.DialogFragment details = (android.support.v4.app.DialogFragment)
                screen.get().getSupportFragmentManager().findFragmentByTag("FollowerDetailsDialogFragment");
        assertEquals("@bob_photo", ((TextView) details.getDialog().findViewById(R.id.screen_name)).getText().toString());
        details.dismiss();

        list = followerList(screen.get());
        bob = android.databinding.DataBindingUtil.getBinding(list.getAdapter().getView(0, null, list));
        bob.btnDelete.performClick();
        settle();
        screen.recreate();
        settle();
        // Recreating while the delete confirmation is open closes it without deleting: no fragment
        // remains under that tag and the follower is still listed.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("DELETE_FOLLOWER"));
        assertEquals(Arrays.asList("@bob_photo"), followerNames(screen.get()));
    }

    @Test
    public void saveMatchesStoredRowByUserIdThenScreenNameAndFetchAllOrdersByOrderThenNewest() throws Throwable {
        MainActivity activity = launchMain();
        follow(activity, "alice_dev", "bob_photo");
        jp.garrevo.shytter.models.repository.db.FollowerRepository repository = followers(activity).mFollowerRepository;

        FollowerEntity renamed = new FollowerEntity();
        // This save reuses the user id of the stored alice_dev row with a new name and screen
        // name. It updates that row, so the count stays at 2 and the row is found under its new
        // screen name.
        renamed.setUserId(1001);
        renamed.setName("Alice Renamed");
        renamed.setScreenName("alice_new");
        renamed.setProfileImageURL("x");
        repository.save(renamed);

        // No user id is set, so this save is matched by screen name. It updates the existing row
        // with a new name and order 0.
        FollowerEntity byName = new FollowerEntity();
        byName.setName("Bob Again");
        byName.setScreenName("bob_photo");
        byName.setProfileImageURL("x");
        byName.setOrder(0);
        repository.save(byName);

        // fetchAll sorts by the order field first, so the row saved with order 0 comes before the
        // one still holding its earlier value.
        List<FollowerEntity> all = repository.fetchAll();
        assertEquals(2, all.size());
        assertEquals("Bob Again", all.get(0).getName());
        assertEquals("alice_new", all.get(1).getScreenName());
        assertNotNull(repository.fetchByScreenName("alice_new"));

        // findAccount returns every @-mention in text order with duplicates kept, ending a name at
        // characters such as "!". It also picks up the part after @ inside a mail address.
        assertEquals(Arrays.asList("a_b1", "c", "a_b1"), Utils.findAccount("hi @a_b1! mail@c and @a_b1"));
    }
}
