/*
 * Reads and writes tweet rows through one ORMLite DAO on the TweetEntity table, mostly returning
 * timeline pages of at most 20 rows ordered by tweet_id. Each list query orders and limits in SQL,
 * may filter by follower_id, and then passes the rows through filterSameTweet so each tweet_id
 * appears once. Paging comes in two forms: numbered pages computed as offsets, and cursor windows
 * just above or below a given tweet_id. fetchPageIdByTweetId turns a tweet_id into the numbered
 * page that holds it. Every SQLException is logged and swallowed, so callers get an empty list,
 * null or ERR_CODE instead.
 */
package jp.garrevo.shytter.models.repository.db;

import android.support.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.garrevo.shytter.models.entities.TweetEntity;
import jp.garrevo.shytter.utils.LogUtils;

@Singleton
public class TweetRepository {
    /**
     * Page size shared by every list query and by the page arithmetic in fetchPageIdByTweetId;
     * changing it shifts every page boundary and every page number computed from a count.
     */
    private static final long PAGING_LIMIT = 20;
    /**
     * Sentinel returned in place of an id, page or count when no row matches or a query fails;
     * save also returns it after an update.
     */
    private static final int ERR_CODE = -1;

    /**
     * Set once in the constructor and left null if the DAO cannot be obtained there.
     */
    private Dao<TweetEntity, Integer> mTweetDao;

    /**
     * A failed DAO lookup is only logged, so the instance is still built.
     */
    @Inject
    public TweetRepository(DBHelper helper) {
        try {
            this.mTweetDao = helper.getDao(TweetEntity.class);
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException: " + e.getLocalizedMessage(), e);
        }
    }

    /**
     * Looks up by the local primary key _id, not by tweet_id; returns null when no row matches or
     * the query fails.
     */
    public TweetEntity fetchById(long id) {
        TweetEntity tweet = null;
        try {
            tweet = this.mTweetDao.queryBuilder().where().eq("_id", id).queryForFirst();
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return tweet;
    }

    /**
     * Numbered page over all tweets, newest tweet_id first; pages are 1-based, so page 1 reads
     * offset 0 and page 3 reads offset 40.
     */
    @Deprecated
    @NonNull
    public List<TweetEntity> fetchAll(final long page) {
        List<TweetEntity> tweetList = new ArrayList<>();
        try {
            tweetList = this.mTweetDao.queryBuilder()
                    .orderBy("tweet_id", false)
                    .offset((page - 1) * PAGING_LIMIT)
                    .limit(PAGING_LIMIT)
                    .query();
            tweetList = filterSameTweet(tweetList);
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return tweetList;
    }

    /**
     * Matches on tweet_id, which save relies on to choose between update and create; null when
     * absent or on error.
     */
    public TweetEntity fetchByTweetId(final long tweetId) {
        TweetEntity tweet = null;
        try {
            tweet = this.mTweetDao.queryBuilder()
                    .where().eq("tweet_id", tweetId)
                    .queryForFirst();
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return tweet;
    }

    /**
     * Takes the 20 lowest tweet_ids, optionally for one follower, and flips them to newest-first
     * to match the other list methods; a null followerId means no follower filter.
     */
    @NonNull
    public List<TweetEntity> fetchFirstTweetByFollowerId(final Long followerId) {
        List<TweetEntity> tweetList = new ArrayList<>();
        try {
            QueryBuilder<TweetEntity, Integer> query = this.mTweetDao.queryBuilder()
                    .orderBy("tweet_id", true)
                    .limit(PAGING_LIMIT);
            if (followerId != null) {
                query.where().eq("follower_id", followerId);
            }
            tweetList = query.query();
            // The reverse turns the ascending SQL result into descending order, so ids 1..20 come
            // back as 20..1.
            if (!tweetList.isEmpty()) {
                Collections.reverse(tweetList);
            }
            tweetList = filterSameTweet(tweetList);
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return tweetList;
    }

    /**
     * Cursor page ending at tweetId inclusive: the 20 highest tweet_ids not above it, newest
     * first; a null followerId drops the follower filter.
     */
    @NonNull
    public List<TweetEntity> fetchAllByFollowerIdAndLeTweetId(final Long followerId, final long tweetId) {
        List<TweetEntity> tweetList = new ArrayList<>();
        try {
            QueryBuilder<TweetEntity, Integer> query = this.mTweetDao.queryBuilder()
                    .orderBy("tweet_id", false)
                    .limit(PAGING_LIMIT);
            if (followerId != null) {
                query.where().eq("follower_id", followerId).and().le("tweet_id", tweetId);
            } else {
                query.where().le("tweet_id", tweetId);
            }
            tweetList = query.query();
            tweetList = filterSameTweet(tweetList);
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return tweetList;
    }

    /**
     * Same as the Le variant but excludes tweetId itself, so passing the last id of a page yields
     * the next older page with no overlap.
     */
    @NonNull
    public List<TweetEntity> fetchAllByFollowerIdAndLtTweetId(final Long followerId, final long tweetId) {
        List<TweetEntity> tweetList = new ArrayList<>();
        try {
            QueryBuilder<TweetEntity, Integer> query = this.mTweetDao.queryBuilder()
                    .orderBy("tweet_id", false)
                    .limit(PAGING_LIMIT);
            if (followerId != null) {
                query.where().eq("follower_id", followerId).and().lt("tweet_id", tweetId);
            } else {
                query.where().lt("tweet_id", tweetId);
            }
            tweetList = query.query();
            tweetList = filterSameTweet(tweetList);
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return tweetList;
    }

    /**
     * Window starting at tweetId inclusive: SQL sorts ascending, so the limit keeps the 20
     * tweet_ids nearest above it rather than the newest 20, and the reverse restores newest-first
     * order. Example: stored ids 10..100 and tweetId 50 give 69 down to 50.
     */
    @NonNull
    public List<TweetEntity> fetchAllByFollowerIdAndGeTweetId(final Long followerId, final long tweetId) {
        List<TweetEntity> tweetList = new ArrayList<>();
        try {
            QueryBuilder<TweetEntity, Integer> query = this.mTweetDao.queryBuilder()
                    .orderBy("tweet_id", true)
                    .limit(PAGING_LIMIT);
            if (followerId != null) {
                query.where().eq("follower_id", followerId).and().ge("tweet_id", tweetId);
            } else {
                query.where().ge("tweet_id", tweetId);
            }
            tweetList = query.query();
            Collections.reverse(tweetList);
            tweetList = filterSameTweet(tweetList);
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return tweetList;
    }

    /**
     * Like the Ge variant but excludes tweetId, so a page newer than a known top tweet does not
     * repeat it.
     */
    @NonNull
    public List<TweetEntity> fetchAllByFollowerIdAndGtTweetId(final Long followerId, final long tweetId) {
        List<TweetEntity> tweetList = new ArrayList<>();
        try {
            QueryBuilder<TweetEntity, Integer> query = this.mTweetDao.queryBuilder()
                    .orderBy("tweet_id", true)
                    .limit(PAGING_LIMIT);
            if (followerId != null) {
                query.where().eq("follower_id", followerId).and().gt("tweet_id", tweetId);
            } else {
                query.where().gt("tweet_id", tweetId);
            }
            tweetList = query.query();
            Collections.reverse(tweetList);
            tweetList = filterSameTweet(tweetList);
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return tweetList;
    }

    /**
     * Numbered page for one follower, newest first, with the same 1-based offset arithmetic as
     * fetchAll.
     */
    @NonNull
    public List<TweetEntity> fetchAllByFollowerId(final long page, final long followerId) {
        List<TweetEntity> tweetList = new ArrayList<>();
        try {
            tweetList = this.mTweetDao.queryBuilder()
                    .orderBy("tweet_id", false)
                    .offset((page - 1) * PAGING_LIMIT)
                    .limit(PAGING_LIMIT)
                    .where().eq("follower_id", followerId)
                    .query();
            tweetList = filterSameTweet(tweetList);
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return tweetList;
    }

    /**
     * Concatenates pages sincePage through maxPage, one query per page, then removes repeated
     * tweet_ids across the joined result. Pages 2..3 cover offsets 20 to 59, and sincePage above
     * maxPage returns an empty list. If a query fails partway, the pages already gathered are
     * returned unfiltered.
     */
    @NonNull
    public List<TweetEntity> fetchAllWithRange(final long sincePage, final long maxPage) {
        List<TweetEntity> tweetList = new ArrayList<>();
        try {
            for (long page = sincePage; page <= maxPage; page++) {
                List<TweetEntity> tmp = this.mTweetDao.queryBuilder()
                        .orderBy("tweet_id", false)
                        .offset((page - 1) * PAGING_LIMIT)
                        .limit(PAGING_LIMIT)
                        .query();
                tweetList.addAll(tmp);
            }
            tweetList = filterSameTweet(tweetList);
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return tweetList;
    }

    /**
     * Follower-filtered form of fetchAllWithRange, with the same loop, duplicate removal and
     * partial result on failure.
     */
    @NonNull
    public List<TweetEntity> fetchAllWithRangeByFollowerId(final long sincePage,
                                                           final long maxPage,
                                                           final long followerId) {
        List<TweetEntity> tweetList = new ArrayList<>();
        try {
            for (long page = sincePage; page <= maxPage; page++) {
                List<TweetEntity> tmp = this.mTweetDao.queryBuilder()
                        .orderBy("tweet_id", false)
                        .offset((page - 1) * PAGING_LIMIT)
                        .limit(PAGING_LIMIT)
                        .where().eq("follower_id", followerId)
                        .query();
                tweetList.addAll(tmp);
            }
            tweetList = filterSameTweet(tweetList);
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return tweetList;
    }

    /**
     * Lowest stored tweet_id for the follower, or ERR_CODE when none is stored or the query fails.
     */
    public long fetchSinceIdByFollowerId(final long followerId) {
        long id;
        try {
            TweetEntity tweetEntity = this.mTweetDao.queryBuilder()
                    .orderBy("tweet_id", true)
                    .where().eq("follower_id", followerId)
                    .queryForFirst();

            id = (tweetEntity != null) ? tweetEntity.getTweet_id() : ERR_CODE;
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
            id = ERR_CODE;
        }
        return id;
    }

    /**
     * Counts tweets at or above tweetId, which is the tweet's 1-based position in newest-first
     * order, and converts that count into the page fetchAll would show it on. Returns ERR_CODE
     * when no tweet qualifies or the count fails.
     */
    public long fetchPageIdByTweetId(final long tweetId) {
        try {
            long count = this.mTweetDao.queryBuilder()
                    .where().ge("tweet_id", tweetId)
                    .countOf();
            if (count > 0) {
                // The page is count / PAGING_LIMIT rounded up. Example: count 45 gives page 3;
                // count 20 and count 19 give page 1.
                return new BigDecimal(count).divide(new BigDecimal(PAGING_LIMIT), 0,
                        BigDecimal.ROUND_CEILING).longValue();
            }
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return ERR_CODE;
    }

    /**
     * Same as the single-argument version, but the count, and so the page, covers only the
     * follower's tweets, matching fetchAllByFollowerId.
     */
    public long fetchPageIdByTweetId(final long tweetId, final long followerId) {
        try {
            long count = this.mTweetDao.queryBuilder()
                    .where().ge("tweet_id", tweetId)
                    .and().eq("follower_id", followerId)
                    .countOf();
            if (count > 0) {
                return new BigDecimal(count).divide(new BigDecimal(PAGING_LIMIT), 0,
                        BigDecimal.ROUND_CEILING).longValue();
            }
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return ERR_CODE;
    }

    /**
     * Highest stored tweet_id for the follower, or ERR_CODE when none is stored or the query
     * fails.
     */
    public long fetchMaxIdByFollowerId(final long followerId) {
        long id;
        try {
            TweetEntity tweetEntity = this.mTweetDao.queryBuilder()
                    .orderBy("tweet_id", false)
                    .where().eq("follower_id", followerId)
                    .queryForFirst();

            id = (tweetEntity != null) ? tweetEntity.getTweet_id() : ERR_CODE;
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
            id = ERR_CODE;
        }
        return id;
    }

    /**
     * Lowest stored tweet_id for the follower, or ERR_CODE when none is stored or the query fails.
     */
    public long fetchMinIdByFollowerId(final long followerId) {
        long id;
        try {
            TweetEntity tweetEntity = this.mTweetDao.queryBuilder()
                    .orderBy("tweet_id", true)
                    .where().eq("follower_id", followerId)
                    .queryForFirst();
            id = (tweetEntity != null) ? tweetEntity.getTweet_id() : ERR_CODE;
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
            id = ERR_CODE;
        }
        return id;
    }

    public int save(TweetEntity tweet) {
        int ret = ERR_CODE;
        try {
            // Rows are matched on tweet_id. An existing row's _id is copied onto the incoming
            // entity and the row is updated, leaving ERR_CODE as the result; only a new tweet is
            // created.
            final TweetEntity exTweet = fetchByTweetId(tweet.getTweet_id());
            if (exTweet != null) {
                tweet.set_id(exTweet.get_id());
            }
            // An entity that already carries a positive _id but matches no tweet_id is still
            // updated by primary key rather than created.
            if (tweet.get_id() > 0) {
                this.mTweetDao.update(tweet);
            } else {
                // create returns the number of rows inserted, so a new tweet yields 1 rather than
                // its new _id.
                ret = this.mTweetDao.create(tweet);
            }
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return ret;
    }

    /**
     * Removes all of the follower's tweets and returns the deleted row count; zero means nothing
     * matched, and ERR_CODE means the delete failed.
     */
    public Integer deleteByFollowerId(final long followerId) {
        try {
            DeleteBuilder<TweetEntity, Integer> deleteBuilder = this.mTweetDao.deleteBuilder();
            deleteBuilder.where().eq("follower_id", followerId);
            return deleteBuilder.delete();
        } catch (SQLException e) {
            LogUtils.logE(this, "SQLException", e);
        }
        return ERR_CODE;
    }

    /**
     * 重複したツイートをリストから削除する
     */
    private List<TweetEntity> filterSameTweet(List<TweetEntity> tweetList) {
        // Keeps the first row seen for each tweet_id and preserves input order, so the ordering
        // set by SQL or by the reverse survives; an empty input gives an empty list.
        List<TweetEntity> filtered = new ArrayList<>();
        Set<Long> exIds = new HashSet<>();

        for (TweetEntity tweet : tweetList) {
            if (!exIds.contains(tweet.getTweet_id())) {
                exIds.add(tweet.getTweet_id());
                filtered.add(tweet);
            }
        }
        return filtered;
    }
}
