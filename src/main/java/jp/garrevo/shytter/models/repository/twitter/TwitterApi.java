/*
 * Wraps one twitter4j client in blocking calls that fetch user timelines, run tweet searches and
 * find users, and each public method ends in a private overload that carries a retry counter.
 * Every private overload follows the same failure path: a TwitterException caused by a socket
 * error is retried by recursion up to MAX_RETRY times, error code 88 becomes
 * TwLimitExceededException, failures that canIgnore accepts are dropped silently, others are
 * logged, and every failure that is not thrown ends in an empty list. Callers therefore see
 * results, an empty list or the limit exception.
 */
package jp.garrevo.shytter.models.repository.twitter;

import android.support.annotation.NonNull;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.garrevo.shytter.config.exception.TwLimitExceededException;
import jp.garrevo.shytter.utils.LogUtils;

import twitter4j.Paging;
import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.auth.AccessToken;

@Singleton
public class TwitterApi {

    // TODO: パラメータでどうぞ
    static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
    /**
     * Package-private, like CONSUMER_KEY above, so that TwitterUtils in the same package can read
     * both when it builds the client configuration.
     */
    static final String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";

    /**
     * 1回のリクエストで取得する最大ツイート数
     */
    private static final int TWEET_COUNT = 200;

    /**
     * リトライ回数の最大
     */
    private static final int MAX_RETRY = 10;

    // TODO: どこかで持つ
    private Twitter mTwitter;

    /**
     * The client is built once here with a fixed access token and reused by every request method
     * below.
     */
    @Inject
    public TwitterApi() {
        mTwitter = TwitterUtils
                .getTwitterInstance(new AccessToken(
                        "YOUR_ACCESS_TOKEN",
                        "YOUR_ACCESS_TOKEN_SECRET"));
    }

    /**
     * ユーザーのタイムラインを取得する。
     *
     * @param screenName アカウント名
     * @return タイムライン
     * @throws TwLimitExceededException リクエスト上限数超えエラー
     */
    @NonNull
    public List<Status> searchUserTimeLine(String screenName)
            throws TwLimitExceededException {
        // A null page leaves the page unset, so the request returns the newest tweets.
        return searchUserTimeLine(screenName, null);
    }

    /**
     * ユーザーのタイムラインを取得する。
     *
     * @param screenName アカウント名
     * @param page       ページ番号
     * @return タイムライン
     * @throws TwLimitExceededException リクエスト上限数超えエラー
     */
    @NonNull
    public List<Status> searchUserTimeLine(String screenName, Integer page)
            throws TwLimitExceededException {
        // Starts the attempt counter at 1; the private overload increments it on each retry.
        return searchUserTimeLine(screenName, page, 1);
    }

    /**
     * Requests up to TWEET_COUNT (200) tweets; with retryCount starting at 1 and retries allowed
     * while it is at most MAX_RETRY (10), a lasting socket error is tried 11 times before falling
     * through to the error checks below.
     */
    @NonNull
    private List<Status> searchUserTimeLine(String screenName, Integer page, int retryCount)
            throws TwLimitExceededException {
        try {
            Paging paging = new Paging();
            paging.setCount(TWEET_COUNT);

            if (page != null) {
                paging.setPage(page);
            }
            return mTwitter.getUserTimeline(screenName, paging);
        } catch (TwitterException ex) {
            // Retries happen at once with no delay; the pre-increment passes the new count, so the
            // attempt made with 11 is the last.
            if (canRetry(ex) && retryCount <= MAX_RETRY) {
                return searchUserTimeLine(screenName, page, ++retryCount);
            } else if (ex.getErrorCode() == 88) {
                // The original exception is kept as the cause of TwLimitExceededException.
                throw new TwLimitExceededException(ex.getMessage(), ex);
            } else if (!canIgnore(ex)) {
                // Failures that are not retried, not the limit code and not ignorable are logged
                // as warnings; all of these fall through to the empty list.
                LogUtils.logW(this, "TwitterException", ex);
            }
        }

        // An empty list here cannot be told apart from a page with no tweets.
        return new ArrayList<>();
    }

    /**
     * 指定したIDより新しいユーザーのタイムラインを取得する。
     *
     * @param screenName アカウント名
     * @param sinceId    取得するツイートの最小ID
     * @return タイムライン
     * @throws TwLimitExceededException リクエスト上限数超えエラー
     */
    @NonNull
    public List<Status> searchUserTimeLineAfterId(String screenName, long sinceId)
            throws TwLimitExceededException {
        // Passing null for the page requests the first page of tweets newer than sinceId.
        return searchUserTimeLineAfterId(screenName, sinceId, null);
    }

    /**
     * 指定したIDより新しいユーザーのタイムラインを取得する。
     *
     * @param screenName アカウント名
     * @param sinceId    取得するツイートの最小ID
     * @param page       ページ番号
     * @return タイムライン
     * @throws TwLimitExceededException リクエスト上限数超えエラー
     */
    @NonNull
    public List<Status> searchUserTimeLineAfterId(String screenName, long sinceId, Integer page)
            throws TwLimitExceededException {
        return searchUserTimeLineAfterId(screenName, sinceId, page, 1);
    }

    @NonNull
    private List<Status> searchUserTimeLineAfterId(String screenName, long sinceId, Integer page, int retryCount)
            throws TwLimitExceededException {
        // A sinceId of 0 or less gives no lower bound, so it falls back to searchUserTimeLine with
        // the same page, which starts its own retry counter.
        if (sinceId < 1) {
            // TODO: nullを返すように修正する
            return searchUserTimeLine(screenName, page);
        }

        try {
            Paging paging = new Paging();
            paging.setCount(TWEET_COUNT);
            // The API treats since_id as exclusive, so the tweet with id sinceId itself is not
            // returned again.
            paging.setSinceId(sinceId);

            if (page != null) {
                paging.setPage(page);
            }
            return mTwitter.getUserTimeline(screenName, paging);
        } catch (TwitterException ex) {
            if (canRetry(ex) && retryCount <= MAX_RETRY) {
                // Retries keep the same sinceId and page, so a retried request asks for exactly
                // the same range.
                return searchUserTimeLineAfterId(screenName, sinceId, page, ++retryCount);
            } else if (ex.getErrorCode() == 88) {
                throw new TwLimitExceededException(ex.getMessage(), ex);
            } else if (!canIgnore(ex)) {
                LogUtils.logW(this, "TwitterException", ex);
            }
        }

        return new ArrayList<>();
    }


    /**
     * 指定したIDより古いユーザーのタイムラインを取得する。
     *
     * @param screenName アカウント名
     * @param maxId      このIDより古いツイートを取得する(このIDは含まない)
     * @return タイムライン
     * @throws TwLimitExceededException リクエスト上限数超えエラー
     */
    @NonNull
    public List<Status> searchUserTimeLineBeforeId(String screenName, long maxId)
            throws TwLimitExceededException {
        return searchUserTimeLineBeforeId(screenName, maxId, null);
    }


    /**
     * 指定したIDより古いユーザーのタイムラインを取得する。
     *
     * @param screenName アカウント名
     * @param maxId      このIDより古いツイートを取得する(このIDは含まない)
     * @param page       ページ番号
     * @return タイムライン
     * @throws TwLimitExceededException リクエスト上限数超えエラー
     */
    @NonNull
    public List<Status> searchUserTimeLineBeforeId(String screenName, long maxId, Integer page)
            throws TwLimitExceededException {
        return searchUserTimeLineBeforeId(screenName, maxId, page, 1);
    }


    @NonNull
    private List<Status> searchUserTimeLineBeforeId(String screenName, long maxId, Integer page, int retryCount)
            throws TwLimitExceededException {
        // Same fallback as the newer-than variant: without a positive maxId there is no upper
        // bound, so the newest page is returned instead.
        if (maxId < 1) {
            // TODO: nullを返すように修正する
            return searchUserTimeLine(screenName, page);
        }

        try {
            Paging paging = new Paging();
            paging.setCount(TWEET_COUNT);
            // The API treats max_id as inclusive, so 1 is subtracted to exclude maxId itself; for
            // example maxId 1000 requests tweets with ids up to 999.
            paging.setMaxId(maxId - 1);

            if (page != null) {
                paging.setPage(page);
            }

            return mTwitter.getUserTimeline(screenName, paging);
        } catch (TwitterException ex) {
            if (canRetry(ex) && retryCount <= MAX_RETRY) {
                return searchUserTimeLineBeforeId(screenName, maxId, page, ++retryCount);
            } else if (ex.getErrorCode() == 88) {
                throw new TwLimitExceededException(ex.getMessage(), ex);
            } else if (!canIgnore(ex)) {
                LogUtils.logW(this, "TwitterException", ex);
            }
        }

        return new ArrayList<>();
    }

    /**
     * 指定の間のタイムラインを取得する。
     * 先にこのメソッドを使用しない方が良い。
     * しようすると取得ツイートが絶望的に少なくなる場合がある
     *
     * @param screenName アカウント名
     * @param sinceId    取得するツイートの最小ID
     * @param maxId      取得するツイートの最大ID
     * @return タイムライン
     */
    @NonNull
    public List<Status> searchUserTimeLineBetweenId(
            String screenName, long sinceId, long maxId)
            throws TwLimitExceededException {
        return searchUserTimeLineBetweenId(screenName, sinceId, maxId, null);
    }

    /**
     * 指定の間のタイムラインを取得する。
     * 先にこのメソッドを使用しない方が良い。
     * しようすると取得ツイートが絶望的に少なくなる場合がある
     *
     * @param screenName アカウント名
     * @param sinceId    取得するツイートの最小ID
     * @param maxId      取得するツイートの最大ID
     * @param page       ページ番号
     * @return タイムライン
     */
    @NonNull
    public List<Status> searchUserTimeLineBetweenId(
            String screenName, long sinceId, long maxId, Integer page)
            throws TwLimitExceededException {
        return searchUserTimeLineBetweenId(screenName, sinceId, maxId, page, 1);
    }

    /**
     * Unlike the before-variant, maxId is passed unchanged, so the tweet with that id can be
     * included, and there is no fallback for ids below 1.
     */
    @NonNull
    private List<Status> searchUserTimeLineBetweenId(
            String screenName, long sinceId, long maxId, Integer page, int retryCount)
            throws TwLimitExceededException {
        try {
            Paging paging = new Paging();
            paging.setCount(TWEET_COUNT);
            paging.setSinceId(sinceId);
            paging.setMaxId(maxId);

            if (page != null) {
                paging.setPage(page);
            }

            return mTwitter.getUserTimeline(screenName, paging);
        } catch (TwitterException ex) {
            if (canRetry(ex) && retryCount <= MAX_RETRY) {
                return searchUserTimeLineBetweenId(screenName, sinceId, maxId, page, ++retryCount);
            } else if (ex.getErrorCode() == 88) {
                throw new TwLimitExceededException(ex.getMessage(), ex);
            } else if (!canIgnore(ex)) {
                LogUtils.logW(this, "TwitterException", ex);
            }
        }

        return new ArrayList<>();
    }


    /**
     * A null maxId searches from the newest results; a value is made exclusive inside the private
     * overload.
     */
    @NonNull
    public List<Status> searchByQuery(String queryString, Long maxId) throws TwLimitExceededException {
        return searchByQuery(queryString, maxId, 1);
    }


    @NonNull
    private List<Status> searchByQuery(String queryString, final Long maxId, int retryCount)
            throws TwLimitExceededException {
        try {
            Query query = new Query();
            query.setQuery(queryString);
            // Query.RECENT asks for the most recent matching tweets; only the tweets of the single
            // returned result page are passed back.
            query.setResultType(Query.RECENT);

            if (maxId != null) {
                // As with the timeline calls, subtracting 1 makes maxId exclusive: maxId 1000
                // gives 999.
                query.setMaxId(maxId - 1);
            }

            QueryResult result = mTwitter.search(query);
            return result.getTweets();
        } catch (TwitterException ex) {
            if (canRetry(ex) && retryCount <= MAX_RETRY) {
                return searchByQuery(queryString, maxId, ++retryCount);
            } else if (ex.getErrorCode() == 88) {
                throw new TwLimitExceededException(ex.getMessage(), ex);
            } else if (!canIgnore(ex)) {
                LogUtils.logW(this, "TwitterException", ex);
            }
        }

        return new ArrayList<>();
    }

    /**
     * ユーザーを検索する。
     * ただし結果からProtectedのものは除外される。
     *
     * @param keyword 検索ワード
     * @param page    ページ番号
     * @return ユーザーリスト
     */
    @NonNull
    public List<User> searchUser(String keyword, int page) throws TwLimitExceededException {
        return searchUser(keyword, page, 1);
    }

    /**
     * Protected accounts are dropped after the call, so a page can hold fewer users than the API
     * sent, or none.
     */
    @NonNull
    private List<User> searchUser(String keyword, int page, int retryCount)
            throws TwLimitExceededException {
        try {
            List<User> users = mTwitter.users().searchUsers(keyword, page);
            List<User> result = new ArrayList<>();

            for (User user : users) {
                if (user.isProtected()) {
                    continue;
                }
                result.add(user);
            }

            return result;
        } catch (TwitterException ex) {
            if (canRetry(ex) && retryCount <= MAX_RETRY) {
                return searchUser(keyword, page, ++retryCount);
            } else if (ex.getErrorCode() == 88) {
                throw new TwLimitExceededException(ex.getMessage(), ex);
            } else if (!canIgnore(ex)) {
                // Failures here are logged at debug level, unlike the warnings of the timeline
                // calls.
                LogUtils.logD(this, ex);
            }
        }

        return new ArrayList<>();
    }

    /**
     * 指定したIDのユーザーを取得する。
     *
     * @param screenNames ユーザーのID群
     * @return ユーザーのリスト
     */
    @NonNull
    public List<User> lookupUsers(String... screenNames) throws TwLimitExceededException {
        return lookupUsers(1, screenNames);
    }

    /**
     * The retry counter comes first because a varargs parameter must be last.
     */
    @NonNull
    private List<User> lookupUsers(int retryCount, String... screenNames)
            throws TwLimitExceededException {
        try {
            return mTwitter.users().lookupUsers(screenNames);
        } catch (TwitterException ex) {
            if (canRetry(ex) && retryCount <= MAX_RETRY) {
                return lookupUsers(++retryCount, screenNames);
            } else if (ex.getErrorCode() == 88) {
                throw new TwLimitExceededException(ex.getMessage(), ex);
            } else if (!canIgnore(ex)) {
                LogUtils.logD(this, ex);
            }
        }

        return new ArrayList<>();
    }


    /**
     * リトライすべきエラーかチェックする。
     *
     * @param e Twitterの例外
     * @return true:リトライすべき false:リトライすべきでない
     */
    private boolean canRetry(TwitterException e) {
        // Timeouts and other socket failures count as transient; SocketTimeoutException is checked
        // on its own because it does not extend SocketException.
        return e.getCause() instanceof SocketTimeoutException
                || e.getCause() instanceof SocketException;
    }

    /**
     * 特に何もせず無視すべきエラーかチェックする。
     *
     * @param e Twitterの例外
     * @return true:何もせず無視すべき false:ログを記録するなど何かアクションを起こすべき
     */
    private boolean canIgnore(TwitterException e) {
        // An UnknownHostException cause is grouped with codes 34 and 136 as not worth logging; it
        // is never retried because canRetry matches only socket errors.
        return e.getErrorCode() == 34
                || e.getErrorCode() == 136
                || e.getCause() instanceof UnknownHostException;
    }
}
