/*
 * Wraps local tweet and follower queries and timeline reloads in RxJava streams that do their work
 * on a fresh thread and deliver results on the Android main thread. Reads come from
 * TweetRepository, filtered by follower ID and a tweet ID anchor. When a newer or older query
 * finds nothing, ReloadTimeLineUseCase pulls more timeline data for every follower and the same
 * query runs once more. A TwLimitExceededException from a reload ends the stream with onError.
 * Nothing runs until a caller subscribes.
 */
package jp.garrevo.shytter.models.usecase;

import android.support.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.garrevo.shytter.config.exception.TwLimitExceededException;
import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.models.entities.TweetEntity;
import jp.garrevo.shytter.models.repository.db.FollowerRepository;
import jp.garrevo.shytter.models.repository.db.TweetRepository;

/**
 * tweetに関するUseCase
 */
public class TweetUseCase {
    /**
     * Set once by the injected constructor and shared by every stream this class builds.
     */
    private TweetRepository mTweetRepository;
    private FollowerRepository mFollowerRepository;
    private ReloadTimeLineUseCase mReloadTimeLineUseCase;

    @Inject
    public TweetUseCase(@NonNull TweetRepository tweetRepository,
                        @NonNull FollowerRepository followerRepository,
                        @NonNull ReloadTimeLineUseCase reloadTimeLineUseCase) {
        this.mTweetRepository = tweetRepository;
        this.mFollowerRepository = followerRepository;
        this.mReloadTimeLineUseCase = reloadTimeLineUseCase;
    }

    /**
     * 指定したフォロワーIDの最初のツイートを取得する
     *
     * @param followerId followerId
     * @return Single.
     */
    public Single<List<TweetEntity>> getFollowerTweetsAtFirst(Long followerId) {
        // Single.create defers the query to subscription time, so each subscribe runs it again on
        // a new thread, and the result is handed to the main thread.
        return Single.create((SingleEmitter<List<TweetEntity>> emitter) ->
                emitter.onSuccess(mTweetRepository.fetchFirstTweetByFollowerId(followerId)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 指定したフォロワーIDの指定したツイートIDの周辺のツイートを取得する
     *
     * @param followerId 対象のフォロワーID
     * @param tweetId    対象のツイートID
     * @return Single.
     */
    public Single<List<TweetEntity>> getFollowerTweetsByAround(Long followerId, long tweetId) {
        // A tweetId of 0 or below gives no anchor, so the first tweets are returned instead.
        if (tweetId < 1) {
            return getFollowerTweetsAtFirst(followerId);
        }

        return Single.create((SingleEmitter<List<TweetEntity>> emitter) -> {
            List<TweetEntity> lessTweets = mTweetRepository.fetchAllByFollowerIdAndLtTweetId(followerId, tweetId);
            List<TweetEntity> greaterTweets = mTweetRepository.fetchAllByFollowerIdAndGeTweetId(followerId, tweetId);

            // Tweets at or above the anchor come first, then those below it. For anchor 100 the
            // list holds the block at or above 100 followed by the block below 100, so the anchor
            // tweet itself is included once.
            List<TweetEntity> result = new ArrayList<>();
            result.addAll(greaterTweets);
            result.addAll(lessTweets);

            emitter.onSuccess(result);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 指定したツイートIDより大きい(新しい)ツイートを取得する
     *
     * @param followerId 対象のフォロワーID
     * @param tweetId    対象のツイートID
     * @return Single.
     */
    public Single<List<TweetEntity>> getFollowerTweetsAfter(Long followerId, long tweetId) {
        return Single.create((SingleEmitter<List<TweetEntity>> emitter) -> {
            List<TweetEntity> tweet = mTweetRepository.fetchAllByFollowerIdAndGtTweetId(followerId, tweetId);
            // Stored tweets are returned without touching the network; only an empty result
            // triggers a reload.
            if (!tweet.isEmpty()) {
                emitter.onSuccess(tweet);
            } else {
                try {
                    // Reloads newer tweets for all followers, not just this one, then repeats the
                    // query once. If nothing is newer even then, an empty list is emitted rather
                    // than an error.
                    mReloadTimeLineUseCase.readTimeLineNewerAllFollowers();
                    emitter.onSuccess(mTweetRepository.fetchAllByFollowerIdAndGtTweetId(followerId, tweetId));
                } catch (TwLimitExceededException e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 指定したツイートIDより小さい(古い)ツイートを取得する
     *
     * @param followerId 対象のフォロワーID
     * @param tweetId    対象のツイートID
     * @return Single.
     */
    public Single<List<TweetEntity>> getFollowerTweetsBefore(Long followerId, long tweetId) {
        return Single.create((SingleEmitter<List<TweetEntity>> emitter) -> {
            List<TweetEntity> tweet = mTweetRepository.fetchAllByFollowerIdAndLtTweetId(followerId, tweetId);
            if (!tweet.isEmpty()) {
                emitter.onSuccess(tweet);
            } else {
                try {
                    // Same pattern as the newer case, but pulls older timeline data before
                    // repeating the below-anchor query.
                    mReloadTimeLineUseCase.readTimeLineOlderAllFollowers();
                    emitter.onSuccess(mTweetRepository.fetchAllByFollowerIdAndLtTweetId(followerId, tweetId));
                } catch (TwLimitExceededException e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * API経由でのツイート取得をする
     *
     * @param screenName 対象のスクリーン名(nullable)
     * @return Completable.
     */
    public Completable fetchTweetFromAPI(String screenName) {
        return Completable.create(emitter -> {
            try {
                // A null or empty screen name means refresh every follower. A name not found in
                // FollowerRepository fetches nothing yet still completes.
                if (screenName == null || screenName.isEmpty()) {
                    mReloadTimeLineUseCase.readTimeLineNewerAllFollowers();
                } else {
                    FollowerEntity followerEntity = mFollowerRepository.fetchByScreenName(screenName);
                    if (followerEntity != null) {
                        mReloadTimeLineUseCase.readTimeLineNewer(followerEntity);
                    }
                }
                emitter.onComplete();
            } catch (TwLimitExceededException e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
