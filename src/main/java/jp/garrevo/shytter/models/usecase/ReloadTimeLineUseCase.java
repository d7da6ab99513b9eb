/*
 * Pulls followers' timelines from TwitterApi into the local tweet store: a follower is either
 * loaded page by page until the timeline runs out, or topped up with tweets newer or older than
 * those already stored. A preference flag per follower records a finished full load, and saveTweet
 * writes each status, its media rows and a refreshed follower row. TwLimitExceededException is
 * rethrown or passed on everywhere, so it stops the whole run at the follower being read.
 */
package jp.garrevo.shytter.models.usecase;

import android.support.annotation.NonNull;

import java.util.List;

import javax.inject.Inject;

import jp.garrevo.shytter.config.exception.TwLimitExceededException;
import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.models.entities.TweetEntity;
import jp.garrevo.shytter.models.repository.ConvertHelper;
import jp.garrevo.shytter.models.repository.db.FollowerRepository;
import jp.garrevo.shytter.models.repository.db.TcoRepository;
import jp.garrevo.shytter.models.repository.db.TweetRepository;
import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;
import jp.garrevo.shytter.models.repository.twitter.TwitterApi;
import jp.garrevo.shytter.utils.LogUtils;

import twitter4j.MediaEntity;
import twitter4j.Status;
import twitter4j.User;

public class ReloadTimeLineUseCase {

    private TwitterApi twitterApi;
    private TweetRepository mTweetRepository;
    private FollowerRepository mFollowerRepository;
    private TcoRepository mTcoRepository;
    private PreferenceRepository preferenceRepository;

    private ConvertHelper convertHelper;

    @Inject
    public ReloadTimeLineUseCase(@NonNull TwitterApi twitterApi,
                                 @NonNull TweetRepository tweetRepository,
                                 @NonNull FollowerRepository followerRepository,
                                 @NonNull TcoRepository tcoRepository,
                                 @NonNull PreferenceRepository preferenceRepository) {
        this.twitterApi = twitterApi;
        this.mTweetRepository = tweetRepository;
        this.mFollowerRepository = followerRepository;
        this.mTcoRepository = tcoRepository;
        this.preferenceRepository = preferenceRepository;

        this.convertHelper = new ConvertHelper();
    }

    /**
     * 過去分すべてのタイムラインを読み込む。
     *
     * @throws TwLimitExceededException
     */
    public void readFullTimeLine() throws TwLimitExceededException {
        List<FollowerEntity> followers = mFollowerRepository.fetchAll();

        for (FollowerEntity follower : followers) {
            // The flag is set only after every page was read, so a follower cut off by
            // TwLimitExceededException is loaded again from page 1 next run, and later followers
            // are not visited this run.
            if (!preferenceRepository.isFullLoaded(follower.get_id())) {
                LogUtils.logI(this, "readFullTimeLine: " + follower.getScreenName());

                readFullTimeLine(follower);
                preferenceRepository.doneFullLoaded(follower.get_id());
            } else {
                LogUtils.logI(this, "readTimeLineNewerAllFollowers: " + follower.getScreenName());
                readTimeLineNewer(follower);
            }
        }
    }

    private void readFullTimeLine(FollowerEntity follower) throws TwLimitExceededException {
        String screenName = follower.getScreenName();
        int page = 1;

        // page is also the loop state: it counts up from 1 while pages have tweets and -1 ends the
        // loop; for example 450 tweets come back as pages of 200, 200 and 50, then page 4 is empty
        // and the loop stops.
        while (page > 0) {
            LogUtils.logD(this, "readFullTimeLine: page is " + page);

            try {
                List<Status> statuses = twitterApi.searchUserTimeLine(screenName, page);

                // An empty list also comes back when TwitterApi drops an error, which ends the
                // loop the same way.
                if (statuses.isEmpty()) {
                    page = -1;
                } else {
                    saveTweet(follower, statuses);
                    page++;
                }
            } catch (TwLimitExceededException e) {
                // Rethrown so the caller does not mark the follower as fully loaded.
                LogUtils.logW(this, "readFullTimeLine: page is " + page, e);
                throw e;
            }
        }
    }

    /**
     * 全フォロワーの新しいタイムラインを読み込む。
     *
     * @throws TwLimitExceededException
     */
    public void readTimeLineNewerAllFollowers() throws TwLimitExceededException {
        List<FollowerEntity> followers = mFollowerRepository.fetchAll();

        for (FollowerEntity follower : followers) {
            // TODO: isFullLoadedか判定する
            readTimeLineNewer(follower);
        }
    }

    public void readTimeLineNewer(FollowerEntity follower) throws TwLimitExceededException {
        // The largest stored id becomes the exclusive lower bound; TwitterApi falls back to the
        // newest page when it is below 1.
        Long maxId = mTweetRepository.fetchMaxIdByFollowerId(follower.get_id());
        String screenName = follower.getScreenName();

        List<Status> statuses = twitterApi.searchUserTimeLineAfterId(screenName, maxId);
        saveTweet(follower, statuses);
    }

    public void readTimeLineOlderAllFollowers() throws TwLimitExceededException {
        List<FollowerEntity> followers = mFollowerRepository.fetchAll();

        for (FollowerEntity follower : followers) {
            // TODO: isFullLoadedか判定する
            readTimeLineOlder(follower);
        }
    }

    private void readTimeLineOlder(FollowerEntity follower) throws TwLimitExceededException {
        // The smallest stored id becomes the exclusive upper bound, so only tweets older than all
        // stored ones come back.
        Long minId = mTweetRepository.fetchMinIdByFollowerId(follower.get_id());
        String screenName = follower.getScreenName();

        List<Status> statuses = twitterApi.searchUserTimeLineBeforeId(screenName, minId);
        saveTweet(follower, statuses);
    }

    private void saveTweet(FollowerEntity follower, List<Status> statuses) {
        for (Status status : statuses) {
            TweetEntity tweet = convertHelper.toTweetEntity(follower, status);
            // The returned row id is needed below to link media rows to this tweet.
            long id = mTweetRepository.save(tweet);

            // すでに保存されていたら処理を終える
            if (id < 1) {
                return;
            }

            // For a retweet the media come from the original tweet, while the saved TweetEntity
            // was built from the outer status.
            if (status.isRetweet()) {
                status = status.getRetweetedStatus();
            }

            // This return and the one above also skip the follower refresh after the loop, so the
            // follower row is updated only when every status was handled.
            if (status.getMediaEntities() == null) {
                return;
            }
            for (MediaEntity mediaEntity : status.getMediaEntities()) {
                mTcoRepository.save(convertHelper.toTcoUrl(tweet, mediaEntity));
            }
        }

        // フォロワー名を最新化する(並び順は保存済みのものを残す)
        if (!statuses.isEmpty()) {
            // statuses.get(0) is the list element, not the reassigned loop variable, so even for a
            // retweet this is the timeline owner rather than the retweeted author.
            User user = statuses.get(0).getUser();
            FollowerEntity latest = convertHelper.toFollower(user);
            latest.setOrder(follower.getOrder());
            mFollowerRepository.save(latest);
        }
    }
}
