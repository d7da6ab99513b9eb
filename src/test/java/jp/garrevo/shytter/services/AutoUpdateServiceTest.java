package jp.garrevo.shytter.services;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import jp.garrevo.shytter.AppTestBase;
import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.models.entities.TweetEntity;
import jp.garrevo.shytter.models.repository.db.DBHelper;
import jp.garrevo.shytter.models.repository.db.FollowerRepository;
import jp.garrevo.shytter.models.repository.db.TweetRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AutoUpdateServiceTest extends AppTestBase {

    private FollowerEntity saveFollower(String screenName) {
        FollowerEntity follower = new FollowerEntity();
        follower.setName(screenName);
        follower.setScreenName(screenName);
        follower.setProfileImageURL("");
        new FollowerRepository(OpenHelperManager.getHelper(app, DBHelper.class)).save(follower);
        return follower;
    }

    private List<TweetEntity> stored(FollowerEntity follower) {
        return new TweetRepository(OpenHelperManager.getHelper(app, DBHelper.class))
                .fetchAllWithRangeByFollowerId(1, 10, follower.get_id());
    }

    /** Starts the service as its alarm does and waits until it stops itself. */
    private AutoUpdateService run() throws Exception {
        AutoUpdateService service = Robolectric.buildService(AutoUpdateService.class).create().get();
        service.onStartCommand(null, 0, 1);
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        return service;
    }

    @Test
    public void firstRunLoadsWholeTimelinesLaterRunsOnlyNewerAndRateLimitStops() throws Exception {
        FollowerEntity alice = saveFollower("alice_dev");
        FollowerEntity bob = saveFollower("bob_photo");
        AutoUpdateService service = run();
        assertEquals(11, stored(alice).size());
        assertEquals(11, stored(bob).size());
        assertTrue(service.preferenceRepository.isFullLoaded(alice.get_id()));
        assertTrue(service.preferenceRepository.isFullLoaded(bob.get_id()));

        long added = server.addTweet("alice_dev", "Newer.");
        run();
        assertEquals(12, stored(alice).size());
        assertEquals(added, stored(alice).get(0).getTweet_id());

        server.addTweet("bob_photo", "Not fetched.");
        server.setRateLimit(0, 60000);
        run();
        assertEquals(11, stored(bob).size());
    }

    @Test
    public void startWhileARunIsGoingStopsAtOnce() throws Exception {
        saveFollower("alice_dev");
        server.dropConnections(3);
        AutoUpdateService first = Robolectric.buildService(AutoUpdateService.class).create().get();
        first.onStartCommand(null, 0, 1);
        AutoUpdateService second = Robolectric.buildService(AutoUpdateService.class).create().get();
        second.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(second).isStoppedBySelf());
        assertFalse(shadowOf(first).isStoppedBySelf());
        waitFor(() -> shadowOf(first).isStoppedBySelf());
    }
}
