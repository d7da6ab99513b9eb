/*
 * Facade that builds its own FollowerRepository and TweetRepository over one DBHelper and forwards
 * each call to them; every method is marked deprecated. Errors come back as the repositories
 * report them: null from follower queries, -1 from deletes. Several overloads reorder their
 * arguments before forwarding: the facade takes followerId first, while the repository methods
 * take it last.
 */
package jp.garrevo.shytter.models.repository.db;

import android.support.annotation.NonNull;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.models.entities.TweetEntity;

@Singleton
public class DaoFacade {

    @SuppressWarnings("unused")
    private static final String TAG = "DaoFacade";

    /**
     * Same value as the repositories' private error code, so a delete count can be compared
     * against it.
     */
    public static final int ERR_CODE = -1;

    private FollowerRepository mFollowerRepository;
    private TweetRepository mTweetRepository;

    @Inject
    @Deprecated
    public DaoFacade(DBHelper helper) {
        // Built here rather than injected, so these are separate instances from any
        // FollowerRepository the graph provides.
        mFollowerRepository = new FollowerRepository(helper);
        mTweetRepository = new TweetRepository(helper);
    }

    @Deprecated
    public List<FollowerEntity> fetchAllFollowers() {
        return mFollowerRepository.fetchAll();
    }

    @Deprecated
    public FollowerEntity fetchFollowerByScreenName(String screenName) {
        return mFollowerRepository.fetchByScreenName(screenName);
    }

    @Deprecated
    @NonNull
    public List<TweetEntity> fetchAllTweets(long followerId) {
        return mTweetRepository.fetchAll(followerId);
    }

    @Deprecated
    @NonNull
    public List<TweetEntity> fetchAllTweets(long followerId, long pageId) {
        // Argument order flips when forwarding: pageId goes first, followerId second.
        return mTweetRepository.fetchAllByFollowerId(pageId, followerId);
    }

    @Deprecated
    @NonNull
    public List<TweetEntity> fetchAllTweetsRange(long left, long right) {
        return mTweetRepository.fetchAllWithRange(left, right);
    }

    @Deprecated
    @NonNull
    public List<TweetEntity> fetchAllTweetsRange(long followerId, long left, long right) {
        // followerId moves from first to last position when forwarded.
        return mTweetRepository.fetchAllWithRangeByFollowerId(left, right, followerId);
    }

    @Deprecated
    public long fetchSinceIdByFollowerId(long followerId) {
        return mTweetRepository.fetchSinceIdByFollowerId(followerId);
    }

    @Deprecated
    public long fetchPageIdByTweetId(long tweetId) {
        return mTweetRepository.fetchPageIdByTweetId(tweetId);
    }

    @Deprecated
    public long fetchPageIdByTweetId(long followerId, long tweetId) {
        // followerId moves behind tweetId when forwarded, as in the range overload above.
        return mTweetRepository.fetchPageIdByTweetId(tweetId, followerId);
    }

    @Deprecated
    public long fetchMaxIdByFollowerId(long followerId) {
        return mTweetRepository.fetchMaxIdByFollowerId(followerId);
    }

    @Deprecated
    public Integer deleteFollowerById(long id) {
        // Returns rows deleted, 0 when no follower has that _id, or -1 on SQL error.
        return mFollowerRepository.deleteById(id);
    }

    @Deprecated
    public boolean hasFollower() {
        // True when at least one follower row exists. It loads every row in order to count them;
        // a failed query counts as none.
        final List<FollowerEntity> followers = fetchAllFollowers();
        return followers != null && followers.size() > 0;
    }
}
