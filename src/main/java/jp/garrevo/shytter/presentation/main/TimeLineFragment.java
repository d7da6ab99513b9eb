/*
 * Shows the follower tweets in a list with a loading footer and pull-to-refresh, and grows that
 * list as the user scrolls. initAdapter fills it around currentTweetId, addTweetIntoTop prepends
 * tweets newer than latestTweetId, and addTweetIntoBottom appends tweets older than oldestTweetId;
 * each callback updates the adapter, those id bounds and the view model's loading flag. The scroll
 * listener stores the largest top-visible tweet id in preferences, and onViewStateRestored reads
 * it back as the start position. That way a later initAdapter reopens near where reading stopped.
 */
package jp.garrevo.shytter.presentation.main;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import hotchemi.android.rate.AppRate;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.config.exception.TwLimitExceededException;
import jp.garrevo.shytter.databinding.FragmentTimelineBinding;
import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;
import jp.garrevo.shytter.models.repository.twitter.TwitterApi;
import jp.garrevo.shytter.models.usecase.FollowerUseCase;
import jp.garrevo.shytter.models.usecase.TweetUseCase;
import jp.garrevo.shytter.presentation.adapters.TweetAdapter;
import jp.garrevo.shytter.presentation.adapters.TweetItemViewModel;
import jp.garrevo.shytter.presentation.tweet.TweetViewModel;
import jp.garrevo.shytter.utils.DialogUtils;
import jp.garrevo.shytter.utils.ExToast;
import jp.garrevo.shytter.utils.LogUtils;

/**
 * Timeline list paged three ways: a full load around currentTweetId, newer tweets above
 * latestTweetId, and older tweets below oldestTweetId. Only one request runs at a time, tracked by
 * disposable, which is disposed with the view.
 */
public class TimeLineFragment extends AbstPagerFragment {

  /**
   * Created in onViewCreated, so it is null before the first view; onStart treats null like an
   * empty list.
   */
  private TweetAdapter mAdapter;
  private ListView mListView;
  /**
   * Inflated once by getFooter and reused for every later view.
   */
  private View mFooter = null;
  private TweetViewModel viewModel;
  private Disposable disposable;
  /**
   * False while a full load runs and after one fails. The scroll listener ignores scrolling until
   * a successful initAdapter sets it true.
   */
  private boolean isInitialized = false;
  /**
   * Id bounds of the loaded rows: latest comes from the first element of a result and oldest from
   * the last, so results arrive newest first.
   */
  private long oldestTweetId;
  private long latestTweetId;
  /**
   * Tweet to keep at the top of the list; 0 until onViewStateRestored sets it.
   */
  private long currentTweetId = 0;
  @Inject FollowerUseCase followerUseCase;
  @Inject TweetUseCase tweetUseCase;
  @Inject TwitterApi twitterApi;
  @Inject PreferenceRepository preferenceRepository;
  @Inject LayoutInflater layoutInflater;

  private static final String KEY_CURRENT_TWEET_ID = "KEY_CURRENT_TWEET_ID";

  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The view model is created with the view, so initAdapter sees it null only if no view was
    // ever made.
    FragmentTimelineBinding binding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_timeline, container, false);
    viewModel = new TweetViewModel();
    binding.setModel(viewModel);
    return binding.getRoot();
  }

  @Override public void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    // Built with the show-RT preference of this moment; onStart compares it again to spot a change
    // made elsewhere.
    mAdapter = new TweetAdapter(getActivity(), preferenceRepository.isShowRT());
    View empty = v.findViewById(android.R.id.empty);
    mListView = v.findViewById(android.R.id.list);
    mListView.setAdapter(mAdapter);
    mListView.setEmptyView(empty);
    // The footer's more_loading button loads older tweets, the same as scrolling near the end.
    mListView.addFooterView(getFooter());
    mListView.setDivider(null);

    // Consumes the long press; findAccountInTweet always returns true.
    mListView.setOnItemLongClickListener((adapterView, view, i, l) -> findAccountInTweet(view));

    mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      // Bottom paging starts once fewer than this many rows remain below the visible window.
      private final int REMAIN_NUM = 3;
      // Previous firstVisibleItem, compared with the new one to tell scroll direction.
      private int lastFirstVisibleItem = 0;

      @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
        if (totalItemCount > 0 && mAdapter.getCount() > 0) {
          if (!isInitialized) {
            // Returning here also skips the update at the end, so direction is measured from
            // before the load.
            return;
          }

          final long leastViewId = preferenceRepository.getLeastViewId();
          TweetItemViewModel item = mAdapter.getItem(firstVisibleItem);
          if (item == null) return;
          long tweetId = item.getTweet_id();

          // The stored id only grows, so it holds the newest tweet that has reached the top of the
          // screen.
          if (leastViewId < tweetId) {
            preferenceRepository.setLeastViewId(tweetId);
          }

          if (firstVisibleItem < lastFirstVisibleItem) {
            LogUtils.logD(TimeLineFragment.this, String.format(
                "onScroll: Go to Top: lastFirstVisibleItem=%s, firstVisibleItem=%s",
                lastFirstVisibleItem, firstVisibleItem));
            // Newer tweets are asked for only when scrolling up reaches the very first row.
            if (firstVisibleItem == 0) {
              addTweetIntoTop();
            }
          } else if (lastFirstVisibleItem < firstVisibleItem) {
            LogUtils.logD(TimeLineFragment.this, String.format(
                "onScroll: Go to Bottom: lastFirstVisibleItem=%s, firstVisibleItem=%s",
                lastFirstVisibleItem, firstVisibleItem));
            // Example: 50 rows in total, first visible 40, 8 visible gives 40 + 8 + 3 = 51 > 50,
            // so older tweets load.
            if (totalItemCount < firstVisibleItem + visibleItemCount + REMAIN_NUM) {
              addTweetIntoBottom();
            }
          }
        }
        // Runs for every call, including when the list is empty.
        lastFirstVisibleItem = firstVisibleItem;
      }

      @Override public void onScrollStateChanged(AbsListView view, int scrollState) {

      }
    });

    SwipeRefreshLayout swipeRefreshLayout =
        v.findViewById(R.id.swipe_refresh);
    swipeRefreshLayout.setOnRefreshListener(() -> {
      // May show the rating prompt, then pulls newer tweets, or does a full load if the list is
      // empty.
      AppRate.showRateDialogIfMeetsConditions(getActivity());
      addTweetIntoTop();
    });
    swipeRefreshLayout.setColorSchemeResources(R.color.green, R.color.red, R.color.blue,
        R.color.yellow);
  }

  @Override public void onStart() {
    super.onStart();
    // Empty list: full load. RT preference changed: rebuild with the new setting. Otherwise: only
    // jump back to currentTweetId.
    if (mAdapter == null || mAdapter.isEmpty()) {
      LogUtils.logI(this, "mAdapter is null");
      initAdapter();
    } else {
      if (mAdapter.isShowRT() != preferenceRepository.isShowRT()) {
        LogUtils.logI(this, "mAdapter isShowRT is changed");
        mAdapter.setShowRT(preferenceRepository.isShowRT());
        initAdapter();
      } else {
        LogUtils.logI(this, "mAdapter is not null");
        mListView.setSelection(mAdapter.getPositionByTweetId(currentTweetId));
      }
    }
  }

  /**
   * A request still running is cancelled with the views it would fill; a new view loads again in
   * onStart.
   */
  @Override public void onDestroyView() {
    if (disposable != null) disposable.dispose();
    super.onDestroyView();
  }

  @Override public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    if (savedInstanceState != null) {
      // A saved id wins; without one the stored top-visible id from preferences is used. This runs
      // before onStart, so the id is set before onStart loads.
      currentTweetId =
          savedInstanceState.getLong(KEY_CURRENT_TWEET_ID, preferenceRepository.getLeastViewId());
    } else {
      currentTweetId = preferenceRepository.getLeastViewId();
    }
    LogUtils.logD(this, "onViewStateRestored: currentTweetId is " + currentTweetId);
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Nothing is saved while the list is empty, so a restore then falls back to the preference
    // value.
    if (mAdapter != null && mAdapter.getCount() > 0) {
      TweetItemViewModel item = mAdapter.getItem(mListView.getFirstVisiblePosition());
      if (item != null) {
        currentTweetId = item.getTweet_id();
      }
      outState.putLong(KEY_CURRENT_TWEET_ID, currentTweetId);
    }
  }

  public void initAdapter() {
    initAdapter(null);
  }

  /**
   * With null: does nothing if a request is running, else loads at once. With a Completable:
   * disposes the running request, runs the Completable first, then loads the tweets around
   * currentTweetId.
   */
  public void initAdapter(Completable disposeCompletable) {
    LogUtils.logD(this, "initAdapter: disposable=" + (disposable != null && !disposable.isDisposed()));
    if (disposeCompletable == null && disposable != null && !disposable.isDisposed()) {
      return;
    }

    if (disposeCompletable != null && disposable != null) {
      disposable.dispose();
    }

    if (disposeCompletable == null) {
      // A Completable that finishes at once, so the andThen chain below is the same in both cases.
      disposeCompletable = Completable.create(CompletableEmitter::onComplete);
    }

    if (viewModel == null) {
      // Without a view model there is no view to fill, so the host activity is closed.
      if (getActivity() != null) getActivity().finish();
      return;
    }

    LogUtils.logD(this, "initAdapter: currentTweetId=" + currentTweetId);
    isInitialized = false;
    viewModel.setLoading(true);
    // The tweet query starts only after disposeCompletable completes; if it fails, the error
    // handler below runs instead.
    disposable = disposeCompletable.andThen(tweetUseCase.getFollowerTweetsByAround(null, currentTweetId))
        .subscribe(tweetEntities -> {
              LogUtils.logD(this, "initAdapter: tweetEntities.size=" + tweetEntities.size());
              if (tweetEntities.isEmpty()) {
                // Empty result: both bounds fall back to currentTweetId, so later top and bottom
                // loads page from there.
                latestTweetId = oldestTweetId = currentTweetId;
              } else {
                int additionalScroll = 0;

                // On a reload the top visible tweet and its pixel offset are kept, so the same
                // tweet stays in the same place after the rows are replaced.
                if (!mAdapter.isEmpty()) {
                  int currentPosition = mListView.getFirstVisiblePosition();
                  additionalScroll = mListView.getChildAt(0).getTop();

                  final TweetItemViewModel vm = mAdapter.getItem(currentPosition);
                  if (vm != null) currentTweetId = vm.getTweet_id();
                  mAdapter.clear();
                }

                mAdapter.addAllTweet(tweetEntities);
                mAdapter.notifyDataSetChanged();
                int pos = mAdapter.getPositionByTweetId(currentTweetId);
                mListView.setSelectionFromTop(pos, additionalScroll);
                LogUtils.logD(this, "initAdapter: after: currentTweetId=" + currentTweetId + ", pos=" + pos + ", selection=" + mListView.getFirstVisiblePosition());

                // First element is newest, last is oldest.
                latestTweetId = tweetEntities.get(0).getTweet_id();
                oldestTweetId = tweetEntities.get(tweetEntities.size() - 1).getTweet_id();
              }
              viewModel.setLoading(false);
              isInitialized = true;
            }, e -> {
              LogUtils.logD(this, e);
              if (e != null && (e instanceof TwLimitExceededException)) {
                ExToast.show(getActivity(), R.string.msg_twitter_limit_exceeded);
              } else {
                ExToast.show(getActivity(), R.string.msg_load_timeline_failure);
              }
              // isInitialized stays false, so scroll paging stays off until a later full load
              // succeeds.
              viewModel.setLoading(false);
            }
        );
  }

  /**
   * Loads tweets newer than latestTweetId. Skipped while any request runs; an empty list gets a
   * full load instead.
   */
  private void addTweetIntoTop() {
    LogUtils.logD(this, "addTweetIntoTop: disposable=" + (disposable != null && !disposable.isDisposed()));
    if (disposable != null && !disposable.isDisposed()) {
      return;
    }

    if (mAdapter.isEmpty()) {
      initAdapter();
      return;
    }

    LogUtils.logD(this, "addTweetIntoTop: latestTweetId=" + latestTweetId);
    viewModel.setLoading(true);
    disposable = tweetUseCase.getFollowerTweetsAfter(null, latestTweetId)
        .subscribe(tweetEntities -> {
              LogUtils.logD(this, "addTweetIntoTop: tweetEntities.size=" + tweetEntities.size());
              if (!tweetEntities.isEmpty()) {
                // Example: the top row is position 0 at offset -20 and 5 newer tweets are
                // prepended. That tweet moves to position 5, and setSelectionFromTop(5, -20)
                // leaves it where it was on screen.
                int currentPosition = mListView.getFirstVisiblePosition();
                int additionalScroll = mListView.getChildAt(0).getTop();

                final TweetItemViewModel vm = mAdapter.getItem(currentPosition);
                if (vm != null) currentTweetId = vm.getTweet_id();
                mAdapter.prependAllTweet(tweetEntities);
                mAdapter.notifyDataSetChanged();
                int pos = mAdapter.getPositionByTweetId(currentTweetId);
                mListView.setSelectionFromTop(pos, additionalScroll);
                LogUtils.logD(this, "addTweetIntoTop: after: currentTweetId=" + currentTweetId + ", pos=" + pos + ", top=" + additionalScroll + ", selection=" + mListView.getFirstVisiblePosition());

                if (tweetEntities.size() > 0) {
                  latestTweetId = tweetEntities.get(0).getTweet_id();
                }
              }
              viewModel.setLoading(false);
            }, e -> {
              LogUtils.logD(this, e);
              if (e != null && (e instanceof TwLimitExceededException)) {
                ExToast.show(getActivity(), R.string.msg_twitter_limit_exceeded);
              } else {
                ExToast.show(getActivity(), R.string.msg_load_timeline_failure);
              }
              viewModel.setLoading(false);
            }
        );
  }

  /**
   * Loads tweets older than oldestTweetId. Skipped while any request runs; an empty list gets a
   * full load instead.
   */
  private void addTweetIntoBottom() {
    LogUtils.logD(this, "addTweetIntoBottom: disposable=" + (disposable != null && !disposable.isDisposed()));
    if (disposable != null && !disposable.isDisposed()) {
      return;
    }

    if (mAdapter.isEmpty()) {
      initAdapter();
      return;
    }

    LogUtils.logD(this, "addTweetIntoBottom: oldestTweetId=" + oldestTweetId);
    viewModel.setLoading(true);
    disposable = tweetUseCase.getFollowerTweetsBefore(null, oldestTweetId)
        .subscribe(tweetEntities -> {
              LogUtils.logD(this, "addTweetIntoBottom: tweetEntities.size=" + tweetEntities.size());
              if (!tweetEntities.isEmpty()) {
                LogUtils.logD(this, String.format("addTweetIntoBottom: first=(%s, %s), last=(%s, %s)",
                    tweetEntities.get(0).get_id(),
                    tweetEntities.get(0).getTweet_id(),
                    tweetEntities.get(tweetEntities.size() - 1).get_id(),
                    tweetEntities.get(tweetEntities.size() - 1).getTweet_id()));
                // Rows are appended below the visible ones, so the scroll position needs no
                // fixing, unlike a prepend.
                mAdapter.addAllTweet(tweetEntities);
                if (tweetEntities.size() > 0) {
                  oldestTweetId = tweetEntities.get(tweetEntities.size() - 1).getTweet_id();
                }
                mAdapter.notifyDataSetChanged();
              }
              viewModel.setLoading(false);
            },
            e -> {
              LogUtils.logD(this, e);
              if (e != null && (e instanceof TwLimitExceededException)) {
                ExToast.show(getActivity(), R.string.msg_twitter_limit_exceeded);
              } else {
                ExToast.show(getActivity(), R.string.msg_load_timeline_failure);
              }
              viewModel.setLoading(false);
            }
        );
  }

  /**
   * Passes the long-pressed row's text to the account search dialog. The host activity must be a
   * MainActivity, or the cast throws ClassCastException.
   */
  private boolean findAccountInTweet(View view) {
    TextView tvText = view.findViewById(R.id.text);
    if (tvText != null && tvText.getText() != null) {
      final String msg = tvText.getText().toString();
      LogUtils.logD(this, "findAccountInTweet: msg=" + msg);

      // The fragment may already be detached when the press arrives.
      if (getActivity() == null) return true;
      DialogUtils.searchAccountDialog((MainActivity) getActivity(), msg, twitterApi);
    }
    return true;
  }

  private View getFooter() {
    if (mFooter == null) {
      // Uses the injected inflater with no parent; the ListView sets the layout params when the
      // view is added as a footer.
      mFooter = layoutInflater.inflate(R.layout.listview_footer, null);
      mFooter.findViewById(R.id.more_loading).setOnClickListener(v -> addTweetIntoBottom());
    }
    return mFooter;
  }

  private void removeFooter() {
    if (mFooter != null) {
      mFooter.findViewById(R.id.more_loading)
          .setVisibility(View.GONE);
      mFooter.invalidate();
    }
  }

  @Override protected Integer getLayoutId() {
    return R.layout.fragment_timeline;
  }

  /**
   * Called after a follower is added: that account's tweets are fetched from the API, then the
   * list is rebuilt, replacing any request still running.
   */
  @Override public void refreshCauseAddFollower(String screenName) {
    LogUtils.logD(this, "refreshCauseAddFollower: screenName: " + screenName);
    if (disposable != null && !disposable.isDisposed()) disposable.isDisposed();
    if (tweetUseCase == null) {
      // A null use case means injection has not run, so the host activity is closed.
      if (getActivity() != null) getActivity().finish();
      return;
    }

    // Tweetの取得を完全に終わらせてからInitializeする
    initAdapter(tweetUseCase.fetchTweetFromAPI(screenName));
  }

  /**
   * Called after a follower is removed; this reload is skipped if a request is still running.
   */
  @Override public void refreshCauseDeleteFollower() {
    initAdapter();
  }
}
