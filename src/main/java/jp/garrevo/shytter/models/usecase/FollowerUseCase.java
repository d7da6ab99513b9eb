/*
 * Exposes follower storage as RxJava sources: lookup as a Single, save and delete as Completables
 * whose repository calls run only when subscribed, with delete also removing the follower's stored
 * tweets.
 */
package jp.garrevo.shytter.models.usecase;

import android.support.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.models.repository.db.FollowerRepository;
import jp.garrevo.shytter.models.repository.db.TweetRepository;
import jp.garrevo.shytter.utils.LogUtils;

public class FollowerUseCase {

    private FollowerRepository mFollowerRepository;
    private TweetRepository mTweetRepository;

    @Inject
    public FollowerUseCase(@NonNull FollowerRepository followerRepository, @NonNull TweetRepository tweetRepository) {
        this.mFollowerRepository = followerRepository;
        this.mTweetRepository = tweetRepository;
    }

    /**
     * Runs on the subscribing thread; RxJava 2 turns a null result from the repository into a
     * NullPointerException delivered to onError.
     */
    public Single<FollowerEntity> findById(long id) {
        return Single.create(emitter ->
                emitter.onSuccess(mFollowerRepository.fetchFollowerById(id)));
    }

    /**
     * The write runs on a new thread and completion is delivered on the Android main thread.
     */
    public Completable save(FollowerEntity follower) {
        return Completable.create(emitter -> {
            mFollowerRepository.save(follower);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Tweets are deleted before the follower row, and an exception from either call reaches
     * onError, so a failure while deleting tweets leaves the follower in place.
     */
    public Completable delete(FollowerEntity follower) {
        return Completable.create(emitter -> {
            long followerId = follower.get_id();
            int deleteCount = mTweetRepository.deleteByFollowerId(followerId);
            LogUtils.logD(this, "delete: followerId=" + followerId + ", deleteCount=" + deleteCount);
            mFollowerRepository.deleteById(follower.get_id());
            emitter.onComplete();
        });
    }
}
