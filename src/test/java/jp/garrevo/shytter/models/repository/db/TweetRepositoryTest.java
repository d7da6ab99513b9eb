package jp.garrevo.shytter.models.repository.db;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.garrevo.shytter.AppTestBase;
import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.models.entities.TweetEntity;

import static org.junit.Assert.assertEquals;

public class TweetRepositoryTest extends AppTestBase {

    private static List<Long> ids(List<TweetEntity> tweets) {
        List<Long> ids = new ArrayList<>();
        for (TweetEntity tweet : tweets) {
            ids.add(tweet.getTweet_id());
        }
        return ids;
    }

    @Test
    public void pagingBoundsAreNewestFirstKeepAnchorOnceAndDropRepeatedTweetIds() throws Exception {
        DBHelper helper = OpenHelperManager.getHelper(app, DBHelper.class);
        TweetRepository repository = new TweetRepository(helper);
        FollowerEntity follower = new FollowerEntity();
        follower.setName("n");
        follower.setScreenName("n");
        follower.setProfileImageURL("");
        new FollowerRepository(helper).save(follower);
        for (long id = 1; id <= 30; id++) {
            TweetEntity tweet = new TweetEntity();
            tweet.setTweet_id(id);
            tweet.setTweet("t" + id);
            tweet.setDatetime("d");
            tweet.setFollower(follower);
            repository.save(tweet);
        }
        // A second row with a stored tweet_id, as older versions could leave behind.
        TweetEntity twin = repository.fetchByTweetId(15);
        twin.set_id(0);
        helper.getDao(TweetEntity.class).create(twin);
        // Saving a stored tweet again updates its row and reports no new row.
        assertEquals(-1, repository.save(repository.fetchByTweetId(16)));

        List<Long> lt = ids(repository.fetchAllByFollowerIdAndLtTweetId(follower.get_id(), 15));
        assertEquals(Arrays.asList(14L, 13L, 12L), lt.subList(0, 3));
        assertEquals(14, lt.size());
        List<Long> ge = ids(repository.fetchAllByFollowerIdAndGeTweetId(null, 15));
        assertEquals(16, ge.size());
        assertEquals(30L, (long) ge.get(0));
        assertEquals(15L, (long) ge.get(15));
        // The 20 rows just above 5 hold tweet 15 twice; it is shown once.
        List<Long> gt = ids(repository.fetchAllByFollowerIdAndGtTweetId(follower.get_id(), 5));
        assertEquals(19, gt.size());
        assertEquals(24L, (long) gt.get(0));
        assertEquals(6L, (long) gt.get(18));
    }
}
