/*
 * Checks that opening the database helper over a file left at schema version 3 migrates it to
 * version 4 without losing rows. The test writes the version 3 tables, one follower and one tweet
 * directly through SQLiteDatabase, stamps user version 3 and closes the file. OpenHelperManager
 * then opens the same file, so the helper's upgrade runs before the repositories read the rows
 * back.
 */
package jp.garrevo.shytter.models.repository.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;

import java.util.List;

import jp.garrevo.shytter.AppTestBase;
import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.models.entities.TweetEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DBHelperTest extends AppTestBase {

    @Test
    public void upgradeFromVersion3KeepsDataAndAddsVersion4Columns() throws Exception {
        // The test depends on this being the file the helper opens, so the helper finds this
        // prepared database and does not create a fresh one.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("shytter.db"), null);
        db.execSQL("CREATE TABLE `follower` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` VARCHAR NOT NULL,"
                + " `screen_name` VARCHAR NOT NULL, `profile_image_url` VARCHAR NOT NULL)");
        db.execSQL("CREATE TABLE `tweet` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `tweet_id` BIGINT NOT NULL,"
                + " `tweet` VARCHAR NOT NULL, `datetime` VARCHAR NOT NULL, `follower_id` BIGINT)");
        db.execSQL("CREATE TABLE `tco_url` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `tweet_id` BIGINT,"
                + " `tco_url` VARCHAR NOT NULL, `url_type` VARCHAR NOT NULL, `photo_url` VARCHAR NOT NULL,"
                + " `video_url` VARCHAR)");
        ContentValues follower = new ContentValues();
        follower.put("name", "Old Name");
        follower.put("screen_name", "old_one");
        follower.put("profile_image_url", "http://img");
        long followerId = db.insert("follower", null, follower);
        ContentValues tweet = new ContentValues();
        tweet.put("tweet_id", 42L);
        tweet.put("tweet", "kept");
        tweet.put("datetime", "2020/01/01 00:00:00");
        tweet.put("follower_id", followerId);
        db.insert("tweet", null, tweet);
        // setVersion writes SQLite's user_version. With 3 stored, the helper sees an older version
        // on open and runs its upgrade rather than its create.
        db.setVersion(3);
        db.close();

        DBHelper helper = OpenHelperManager.getHelper(app, DBHelper.class);
        FollowerEntity old = new FollowerRepository(helper).fetchByScreenName("old_one");
        assertEquals("Old Name", old.getName());
        // Columns added by the upgrade read back with defaults: order Long.MAX_VALUE, user id -1,
        // a null web URL, and further down a null retweet flag on the tweet. A migrated follower
        // therefore has no stored order or user id.
        assertEquals(Long.MAX_VALUE, old.getOrder());
        assertEquals(-1, old.getUserId());
        assertNull(old.getWebUrl());
        List<TweetEntity> tweets = new TweetRepository(helper).fetchFirstTweetByFollowerId(followerId);
        assertEquals(1, tweets.size());
        assertEquals("kept", tweets.get(0).getTweet());
        assertNull(tweets.get(0).getIs_rt());
        assertEquals(4, helper.getReadableDatabase().getVersion());
    }
}
