/*
 * Shows the tweets of one followed account in a ListView. It first loads tweets around a
 * remembered tweet id, then adds newer ones at the top and older ones at the bottom as the user
 * scrolls, pulls to refresh or taps the footer. onCreate works out the account id and the tweet to
 * resume from, using the saved state, then the intent, then the preference store, and wires the
 * list and its listeners. onStart fills or reloads the adapter through initAdapter. The three
 * loaders share one Disposable as a busy flag. latestTweetId and oldestTweetId mark the ends of
 * the loaded range and are the anchors for the next newer or older request.
 */
package jp.garrevo.shytter.presentation.tweet;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import hotchemi.android.rate.AppRate;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.config.exception.TwLimitExceededException;
import jp.garrevo.shytter.databinding.ActivityTweetBinding;
import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;
import jp.garrevo.shytter.models.repository.twitter.TwitterApi;
import jp.garrevo.shytter.models.usecase.FollowerUseCase;
import jp.garrevo.shytter.models.usecase.TweetUseCase;
import jp.garrevo.shytter.presentation.AbstActivity;
import jp.garrevo.shytter.presentation.adapters.TweetAdapter;
import jp.garrevo.shytter.presentation.adapters.TweetItemViewModel;
import jp.garrevo.shytter.utils.DialogUtils;
import jp.garrevo.shytter.utils.ExToast;
import jp.garrevo.shytter.utils.LogUtils;

/**
 * つぶやき一覧画面Activity.
 * <ul>
 * <li>今はListViewでやっている</li>
 * </ul>
 */
public class TweetActivity extends AbstActivity {
    /** 画面初期化用のアカウントID取得用のパラメータ. */
    public static final String PARAM_ACCOUNT = "param_account";
    /**
     * Bundle key under which onSaveInstanceState stores currentTweetId, so a recreated screen
     * resumes at the same tweet.
     */
    private static final String KEY_CURRENT_TWEET_ID =
            "KEY_CURRENT_TWEET_ID";

    /**
     * Filled through TweetActivity_MembersInjector; onCreate reads preferenceRepository and
     * followerUseCase right after super.onCreate, so they must be set by then.
     */
    @Inject PreferenceRepository preferenceRepository;
    @Inject FollowerUseCase followerUseCase;
    @Inject TweetUseCase tweetUseCase;
    @Inject TwitterApi twitterApi;
    @Inject LayoutInflater layoutInflater;

    /**
     * Built once by getFooter and reused, so repeated calls never inflate a second footer.
     */
    private View mFooter = null;
    private ListView mListView;
    private TweetAdapter mAdapter;
    /**
     * Account whose tweets are shown; -1 means neither the saved state nor the intent supplied
     * one.
     */
    private long followerId;
    /**
     * False while initAdapter is loading and after it fails; onScroll returns early while false,
     * so no position is saved and no load starts over stale rows.
     */
    private boolean isInitialized = false;
    private TweetViewModel viewModel;
    /**
     * The one running load; non-null and not yet disposed means busy, and every loader checks it
     * before starting another.
     */
    private Disposable disposable;

    /**
     * Tweet to keep at the top of the view across reloads and restarts; it starts from saved state
     * or the preference's least-view id.
     */
    private long currentTweetId = 0;
    /**
     * Id of the first entity of the newest batch, used as the anchor for getFollowerTweetsAfter.
     */
    private long latestTweetId;
    /**
     * Id of the last entity of the oldest batch, used as the anchor for getFollowerTweetsBefore.
     */
    private long oldestTweetId;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivityTweetBinding binder =
                DataBindingUtil.setContentView(
                        this
                        , R.layout.activity_tweet);
        viewModel = new TweetViewModel();
        binder.setModel(viewModel);

        // ツールバーセットアップ
        setupToolbar();

        // get account info
        if (null != savedInstanceState) {
            // Saved state wins; the intent extra is only the fallback, and -1 the last resort.
            this.followerId =
                    savedInstanceState.getLong(PARAM_ACCOUNT,
                            getIntent().getLongExtra(PARAM_ACCOUNT, -1));
            // Without a saved id, resume from the position last recorded in preferences for this
            // account.
            this.currentTweetId =
                    savedInstanceState.getLong(KEY_CURRENT_TWEET_ID,
                            preferenceRepository.getLeastViewId(followerId));
        } else {
            this.followerId = getIntent().getLongExtra(PARAM_ACCOUNT, -1);
            this.currentTweetId = preferenceRepository.getLeastViewId(followerId);
        }
        if (this.followerId == -1) {
            this.appEnd();
        }

        LogUtils.logD(this, "onCreate: followerId=" + this.followerId + ", currentTweetId=" + this.currentTweetId);

        // ListViewの用意
        this.mAdapter = new TweetAdapter(this, preferenceRepository.isShowRT());

        // Looks up the account off the main thread and handles the result on the main thread,
        // because it touches the action bar; a null entity closes the screen.
        followerUseCase.findById(this.followerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(followerEntity -> {
                    if (null == followerEntity) {
                        finish();
                        return;
                    }
                    // The action bar can be null if setupToolbar installed none, so the title is
                    // set only when one exists.
                    if (this.getSupportActionBar() != null) {
                        this.getSupportActionBar().setTitle(followerEntity.getName());
                        this.getSupportActionBar().setSubtitle("@" + followerEntity.getScreenName());
                        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                }, e -> {
                    // RxJava 2 turns a null result into an error, so an unknown id closes here.
                    LogUtils.logD(this, e);
                    finish();
                });
        // The ListView shows this view in place of rows while the adapter has none.
        final View emptyView = findViewById(android.R.id.empty);
        this.mListView = findViewById(android.R.id.list);
        this.mListView.setAdapter(this.mAdapter);
        this.mListView.setEmptyView(emptyView);
        // The footer holds the more_loading button, which loads older tweets on tap.
        this.mListView.addFooterView(this.getFooter());
        this.mListView.setDivider(null);
        // 長押しでの処理
        this.mListView.setOnItemLongClickListener((parent, view, position, id) -> {
            // Always returns true, so a long press is consumed even when the row has no text to
            // search.
            return findAccountInTweet(view);
        });

        // Auto Scroll
        this.mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // 決め打ちの数値
            private final int REMAIN_NUM = 3;
            // Last first-visible index seen; comparing it with the new one gives the scroll
            // direction. It is not updated while isInitialized is false or the top item is null,
            // because those cases return early.
            private int lastFirstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                if (totalItemCount > 0 && TweetActivity.this.mAdapter.getCount() > 0) {
                    if (!isInitialized) {
                        return;
                    }

                    // view情報から最上位の情報を取得し、保存
                    final long leastId = TweetActivity.this.preferenceRepository.getLeastViewId(followerId);
                    final TweetItemViewModel topItem = TweetActivity.this.mAdapter.getItem(firstVisibleItem);

                    // getItem can yield null, for example at the footer's position, and then
                    // nothing is saved or loaded.
                    if (topItem == null) {
                        return;
                    }

                    final long currentId = topItem.getTweet_id();
                    LogUtils.logD(TweetActivity.this, "onScroll: leastId=" + leastId + ", currentId=" + currentId + ", needSave=" + (leastId < currentId));
                    if (leastId < currentId) {
                        TweetActivity.this.preferenceRepository.setLeastViewId(currentId, followerId);
                    }

                    // A smaller first index means the user is moving up; newer tweets are
                    // requested only once the very first row is visible.
                    if (firstVisibleItem < lastFirstVisibleItem) {
                        // Go to Top
                        LogUtils.logD(TweetActivity.this, String.format("onScroll: Go to Top: lastFirstVisibleItem=%s, firstVisibleItem=%s", lastFirstVisibleItem, firstVisibleItem));

                        if (firstVisibleItem == 0) {
                            addTweetIntoTop();
                        }
                    } else if (lastFirstVisibleItem < firstVisibleItem) {
                        // Go to Bottom
                        LogUtils.logD(TweetActivity.this, String.format("onScroll: Go to Bottom: lastFirstVisibleItem=%s, firstVisibleItem=%s", lastFirstVisibleItem, firstVisibleItem));

                        // Loads older tweets when fewer than REMAIN_NUM rows remain below the
                        // visible ones. For example, with 50 rows, first 40 and 8 visible, 2
                        // remain, 50 < 51, so a load starts.
                        if (totalItemCount < firstVisibleItem + visibleItemCount + REMAIN_NUM) {
                            addTweetIntoBottom();
                        }
                    }
                }

                lastFirstVisibleItem = firstVisibleItem;
            }
        });

        // Swipe Refresh
        final SwipeRefreshLayout refreshLayout
                = findViewById(R.id.swipe_refresh);
        // A pull may first show the AppRate rating dialog if its conditions are met, then requests
        // tweets newer than latestTweetId.
        refreshLayout.setOnRefreshListener(() -> {
            AppRate.showRateDialogIfMeetsConditions(TweetActivity.this);
            addTweetIntoTop();
        });
        refreshLayout.setColorSchemeResources(
                R.color.green, R.color.red, R.color.blue, R.color.yellow);
    }

    @Override
    public void onStart() {
        super.onStart();

        // With rows present, a changed show-RT setting forces a reload; otherwise the list just
        // jumps back to currentTweetId. An empty adapter means nothing has loaded yet.
        if (this.mAdapter != null && !this.mAdapter.isEmpty()) {
            if (this.mAdapter.isShowRT() != preferenceRepository.isShowRT()) {
                LogUtils.logI(this, "mAdapter isShowRT is changed");
                this.mAdapter.setShowRT(preferenceRepository.isShowRT());
                initAdapter();
            } else {
                LogUtils.logI(this, "mAdapter is not null");

                this.mListView.setSelection(this.mAdapter.getPositionByTweetId(currentTweetId));
            }
        } else {
            // 再開時に破棄されてたら行う
            LogUtils.logI(this, "mAdapter is null");
            initAdapter();
        }
    }

    @Override
    protected void onDestroy() {
        // A load still running is cancelled, so it touches no views of the closed screen.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes nothing when the list is empty, so a recreated screen falls back to the intent
        // and the preference store.
        if (this.mAdapter != null && this.mAdapter.getCount() > 0) {
            final TweetItemViewModel topItem = this.mAdapter.getItem(this.mListView.getFirstVisiblePosition());
            if (topItem != null) {
                currentTweetId = topItem.getTweet_id();
            }

            outState.putLong(KEY_CURRENT_TWEET_ID, currentTweetId);
            outState.putLong(PARAM_ACCOUNT, followerId);
        }
    }

    /**
     * 最上段に戻るボタンの制御
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home ends the screen; every other item is also reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.appEnd();
                return true;
            default:
                return true;
        }
    }


    /**
     * Passes no completable, so this returns at once while another load is running.
     */
    public void initAdapter() {
        initAdapter(null);
    }

    /**
     * Adapterの初期化を行う.
     * 初回起動時、更新時に呼ばれる.
     *
     * @param completable 未指定時にはnull
     */
    public void initAdapter(final Completable completable) {
        LogUtils.logD(this, "initAdapter: disposable=" + (this.disposable != null && !this.disposable.isDisposed()));
        // Without a completable, a running load blocks this call. With one, the running load is
        // disposed and replaced, so the completable's work always runs before the fetch.
        if (completable == null && this.disposable != null && !this.disposable.isDisposed())
            return;

        if (completable != null && this.disposable != null) {
            this.disposable.dispose();
        }

        // The default completable finishes at once, so andThen goes straight to the fetch.
        final Completable current = (completable == null) ? Completable.create(e -> {
            e.onComplete();
        }) : completable;

        LogUtils.logD(this, "initAdapter: currentTweetId=" + currentTweetId);
        isInitialized = false;
        viewModel.setLoading(true);
        // Fetches tweets around currentTweetId and replaces the whole list with them.
        disposable = current.andThen(tweetUseCase.getFollowerTweetsByAround(followerId, currentTweetId))
                .subscribe(tweetEntities -> {
                    LogUtils.logD(this, "initAdapter: tweetEntities.size=" + tweetEntities.size());
                    if (tweetEntities.isEmpty()) {
                        // With no tweets, both anchors fall back to currentTweetId so later newer
                        // and older requests start from it, and the old rows stay.
                        latestTweetId = oldestTweetId = currentTweetId;
                    } else {
                        int pos = 0;
                        int top = 0;

                        // Records the first visible row's tweet and its pixel offset before
                        // clearing, so the same tweet can be put back in the same place.
                        if (!mAdapter.isEmpty()) {
                            pos = mListView.getFirstVisiblePosition();
                            top = mListView.getChildAt(0).getTop();

                            TweetItemViewModel item = mAdapter.getItem(pos);
                            if (item != null) {
                                currentTweetId = item.getTweet_id();
                            }

                            mAdapter.clear();
                        }

                        mAdapter.addAllTweet(tweetEntities);
                        mAdapter.notifyDataSetChanged();

                        // Finds the remembered tweet in the new rows and restores its offset. For
                        // example, a tweet at position 5 with top -20 that is now at position 8
                        // gives setSelectionFromTop(8, -20).
                        pos = mAdapter.getPositionByTweetId(currentTweetId);
                        mListView.setSelectionFromTop(pos, top);
                        LogUtils.logD(this, "initAdapter: after: currentTweetId=" + currentTweetId + ", pos=" + pos + ", selection=" + mListView.getFirstVisiblePosition());

                        // The first entity is taken as the newest and the last as the oldest.
                        latestTweetId = tweetEntities.get(0).getTweet_id();
                        oldestTweetId = tweetEntities.get(tweetEntities.size() - 1).getTweet_id();
                    }
                    viewModel.setLoading(false);
                    // Only a successful load sets this, so after a failure onScroll stays inert
                    // until a later initAdapter succeeds.
                    isInitialized = true;
                }, e -> {
                    LogUtils.logD(this, e);

                    // A rate-limit error gets its own message; every other error gets the generic
                    // load failure toast.
                    if (e != null && e instanceof TwLimitExceededException) {
                        ExToast.show(this, R.string.msg_twitter_limit_exceeded);
                    } else {
                        ExToast.show(this, R.string.msg_load_timeline_failure);
                    }
                    viewModel.setLoading(false);
                });
    }

    /**
     * 一番上のつぶやきにつぶやきを追加する
     */
    private void addTweetIntoTop() {
        LogUtils.logD(this, "addTweetIntoTop: disposable=" + (this.disposable != null && !this.disposable.isDisposed()));
        if (this.disposable != null && !this.disposable.isDisposed())
            return;

        // Listにnothingがつく場合、まだ取得できていない状態のため取得
        if (mAdapter.isEmpty()) {
            initAdapter();
            return;
        }

        LogUtils.logD(this, "addTweetIntoTop: latestTweetId=" + latestTweetId);
        viewModel.setLoading(true);
        // Requests tweets newer than latestTweetId, to be placed above the current rows.
        disposable = tweetUseCase.getFollowerTweetsAfter(followerId, latestTweetId)
                .subscribe(tweetEntities -> {
                    LogUtils.logD(this, "addTweetIntoTop: tweetEntities.size=" + tweetEntities.size());
                    if (!tweetEntities.isEmpty()) {
                        // Prepending shifts every row down, so the current top tweet and its
                        // offset are saved to keep the view from jumping. For example, with 5 new
                        // tweets the old top row moves from position 0 to position 5.
                        int pos = mListView.getFirstVisiblePosition();
                        int top = mListView.getChildAt(0).getTop();

                        TweetItemViewModel item = mAdapter.getItem(pos);
                        if (item != null) {
                            currentTweetId = item.getTweet_id();
                        }

                        mAdapter.prependAllTweet(tweetEntities);
                        mAdapter.notifyDataSetChanged();

                        pos = mAdapter.getPositionByTweetId(currentTweetId);
                        mListView.setSelectionFromTop(pos, top);

                        LogUtils.logD(this, "addTweetIntoTop: after: currentTweetId=" + currentTweetId + ", pos=" + pos + ", top=" + top + ", selection=" + mListView.getFirstVisiblePosition());

                        if (!tweetEntities.isEmpty()) {
                            // The first new entity becomes the anchor for the next newer request.
                            latestTweetId = tweetEntities.get(0).getTweet_id();
                        }
                    }
                    viewModel.setLoading(false);
                }, e -> {
                    LogUtils.logD(this, e);

                    if (e != null && e instanceof TwLimitExceededException) {
                        ExToast.show(this, R.string.msg_twitter_limit_exceeded);
                    } else {
                        ExToast.show(this, R.string.msg_load_timeline_failure);
                    }
                    viewModel.setLoading(false);
                });
    }

    /**
     * 一番下のつぶやきを追加する
     */
    private void addTweetIntoBottom() {
        LogUtils.logD(this, "addTweetIntoBottom: disposable=" + (this.disposable != null && !this.disposable.isDisposed()));
        if (this.disposable != null && !this.disposable.isDisposed())
            return;

        // Listにnothingがつく場合、まだ取得できていない状態のため取得
        if (mAdapter.isEmpty()) {
            initAdapter();
            return;
        }

        LogUtils.logD(this, "addTweetIntoBottom: followerId=" + followerId + ", oldestTweetId=" + oldestTweetId);
        viewModel.setLoading(true);
        // Requests tweets older than oldestTweetId and appends them. Rows are added below, so no
        // position restore is needed.
        disposable = tweetUseCase.getFollowerTweetsBefore(followerId, oldestTweetId)
                .subscribe(tweetEntities -> {
                    LogUtils.logD(this, "addTweetIntoBottom: tweetEntities.size=" + tweetEntities.size());

                    if (!tweetEntities.isEmpty()) {
                        LogUtils.logD(this,
                                String.format("addTweetIntoBottom: first=(%s, %s), last=(%s, %s)",
                                        tweetEntities.get(0).get_id(),
                                        tweetEntities.get(0).getTweet_id(),
                                        tweetEntities.get(tweetEntities.size() - 1).get_id(),
                                        tweetEntities.get(tweetEntities.size() - 1).getTweet_id()));
                        mAdapter.addAllTweet(tweetEntities);

                        if (!tweetEntities.isEmpty()) {
                            // The last appended entity becomes the anchor for the next older
                            // request.
                            oldestTweetId = tweetEntities.get(tweetEntities.size() - 1).getTweet_id();
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                    viewModel.setLoading(false);
                }, e -> {
                    LogUtils.logD(this, e);

                    if (e != null && e instanceof TwLimitExceededException) {
                        ExToast.show(this, R.string.msg_twitter_limit_exceeded);
                    } else {
                        ExToast.show(this, R.string.msg_load_timeline_failure);
                    }
                    viewModel.setLoading(false);
                });
    }

    /**
     * つぶやきからアカウント検索を行う.
     *
     * @param view View
     * @return isEnd
     */
    private boolean findAccountInTweet(final View view) {
        // Takes the tweet text from the row's R.id.text view and opens the account search dialog
        // with it; a row without that view or text opens nothing.
        final TextView tvTweet = view.findViewById(R.id.text);

        if (tvTweet != null) {
            if (tvTweet.getText() != null) {
                final String tweetString = tvTweet.getText().toString();
                LogUtils.logD(this, "onItemLongClick: msg=" + tweetString);

                DialogUtils.searchAccountDialog(this, tweetString, twitterApi);
                return true;
            }
        }
        return true;
    }


    private View getFooter() {
        // Inflated on first call with no parent; the click listener is attached only once, here.
        if (null == mFooter) {
            mFooter = this.layoutInflater.inflate(R.layout.listview_footer, null);
            mFooter.findViewById(R.id.more_loading).setOnClickListener(view -> addTweetIntoBottom());
        }
        return mFooter;
    }

    private void removeFooter() {
        if (null != mFooter) {
            // Hides only the more_loading button; the footer view itself stays in the list.
            mFooter.findViewById(R.id.more_loading).setVisibility(View.GONE);
            mFooter.invalidate();
        }
    }
}
