/*
 * Exercises TweetRepository paging against a real database: thirty tweets with ids 1 to 30 for one
 * follower, plus a duplicate row for tweet 15. The asserts fix three things. The lower-than,
 * greater-or-equal and greater-than queries return tweets newest first. Repeated tweet ids are
 * dropped. Page numbers count duplicate rows. A second test checks that two separate reads of a
 * tweet with a media row compare equal and hash alike.
 */
package jp.garrevo.shytter.models.repository.db;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.garrevo.shytter.AppTestBase;
import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.models.entities.TcoUrlEntity;
import jp.garrevo.shytter.models.entities.TweetEntity;

import static org.junit.Assert.assertEquals;

public class TweetRepositoryTest extends AppTestBase {

    /**
     * Keeps the repository's order, so asserts on this list check the sort order as well as the
     * content.
     */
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
        // Setting _id to 0 lets the DAO's create assign a fresh generated key. That adds a second
        // row carrying tweet_id 15.
        twin.set_id(0);
        helper.getDao(TweetEntity.class).create(twin);
        // Saving a stored tweet again updates its row and reports no new row.
        assertEquals(-1, repository.save(repository.fetchByTweetId(16)));

        // Only ids 14 down to 1 are below the anchor 15: 14 rows, newest first.
        List<Long> lt = ids(repository.fetchAllByFollowerIdAndLtTweetId(follower.get_id(), 15));
        assertEquals(Arrays.asList(14L, 13L, 12L), lt.subList(0, 3));
        assertEquals(14, lt.size());
        // A null follower id is accepted here. Ids 15 to 30 give 16 distinct tweets even though 15
        // is stored twice, so the anchor appears once, last, at index 15.
        List<Long> ge = ids(repository.fetchAllByFollowerIdAndGeTweetId(null, 15));
        assertEquals(16, ge.size());
        assertEquals(30L, (long) ge.get(0));
        assertEquals(15L, (long) ge.get(15));
        // The 20 rows just above 5 hold tweet 15 twice; it is shown once.
        List<Long> gt = ids(repository.fetchAllByFollowerIdAndGtTweetId(follower.get_id(), 5));
        // Above 5 are 6 to 30 plus the twin. The 20 rows nearest the anchor are 6 to 24 with 15
        // twice. Dropping the repeat leaves 19 ids, from 24 first down to 6 last.
        assertEquals(19, gt.size());
        assertEquals(24L, (long) gt.get(0));
        assertEquals(6L, (long) gt.get(18));

        // Tweet 12 is the 20th row from the top (15 is stored twice), so it is on page 1.
        assertEquals(1, repository.fetchPageIdByTweetId(12));
        // The DaoFacade overload takes the follower id first and gives the same page. The
        // repository overload below takes the tweet id first.
        assertEquals(1, new DaoFacade(helper).fetchPageIdByTweetId(follower.get_id(), 12));
        // Counting down from 30 with 15 twice, tweet 11 is the 21st row. That is one past the
        // 20-row first page, so it falls on page 2.
        assertEquals(2, repository.fetchPageIdByTweetId(11, follower.get_id()));
    }

    @Test
    public void aTweetReadWithItsMediaRowsHashesAndEqualsItself() throws Exception {
        DBHelper helper = OpenHelperManager.getHelper(app, DBHelper.class);
        TweetRepository repository = new TweetRepository(helper);
        TweetEntity tweet = new TweetEntity();
        tweet.setTweet_id(7);
        tweet.setTweet("photo");
        tweet.setDatetime("d");
        repository.save(tweet);
        TcoUrlEntity media = new TcoUrlEntity();
        media.setTweet(tweet);
        media.setTcoUrl("https://t.co/x");
        media.setUrlType("photo");
        media.setPhotoUrl("https://img/x.png");
        new TcoRepository(helper).save(media);

        // Reading by tweet id loads the tweet together with its media rows, here the single one
        // saved for it.
        TweetEntity read = repository.fetchByTweetId(7);
        assertEquals(1, read.getTcoUrls().size());
        // The two reads return separate objects. These asserts hold only if hashCode and equals
        // compare values while the loaded media collection is present.
        assertEquals(read.hashCode(), repository.fetchByTweetId(7).hashCode());
        assertEquals(read, repository.fetchByTweetId(7));
    }
}
