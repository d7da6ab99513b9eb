/*
 * A dialog with two modes, chosen by whether a list of items was set before it was shown. With no
 * items it shows a search box and a result list. Enter or the search button hides the keyboard
 * and, for a non-blank query, searches users off the main thread, then fills the FollowerAdapter
 * or shows a toast. With items it shows them as a titled list. Adding a row asks for confirmation,
 * saves the follower, closes this dialog and reloads the main timeline. onAttach creates the
 * adapter that onCreateDialog needs, and onDestroy disposes any search still running.
 */
package jp.garrevo.shytter.presentation.search_account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import dagger.android.support.DaggerAppCompatDialogFragment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.config.exception.TwLimitExceededException;
import jp.garrevo.shytter.models.repository.ConvertHelper;
import jp.garrevo.shytter.models.repository.twitter.TwitterApi;
import jp.garrevo.shytter.models.usecase.FollowerUseCase;
import jp.garrevo.shytter.presentation.adapters.FollowerAdapter;
import jp.garrevo.shytter.presentation.adapters.FollowerItemListener;
import jp.garrevo.shytter.presentation.adapters.FollowerItemViewModel;
import jp.garrevo.shytter.presentation.dialog.FollowerAddDialogFragment;
import jp.garrevo.shytter.presentation.dialog.FollowerDetailsDialogFragment;
import jp.garrevo.shytter.presentation.main.MainActivity;
import jp.garrevo.shytter.utils.ExToast;
import jp.garrevo.shytter.utils.LogUtils;

import twitter4j.User;

public class SearchAccountDialogFragment extends DaggerAppCompatDialogFragment
        implements FollowerItemListener {

    @Inject
    TwitterApi twitterApi;

    @Inject
    FollowerUseCase followerUseCase;

    @Inject
    InputMethodManager imManager;

    @Inject
    LayoutInflater inflater;

    private FollowerAdapter adapter;
    /**
     * A null value selects search mode in onCreateDialog; a non-null value selects list mode.
     */
    private List<FollowerItemViewModel> items;
    private ConvertHelper convertHelper;

    private EditText mSearchBox;

    /**
     * The search currently running; it is disposed before a new search replaces it, so an older
     * result can't overwrite a newer one.
     */
    private Disposable disposable;

    public void setItems(List<FollowerItemViewModel> items) {
        this.items = items;
    }

    /**
     * Passing no items gives the search mode.
     */
    public static void showDialog(AppCompatActivity activity) {
        showDialog(activity, null);
    }

    public static void showDialog(AppCompatActivity activity, List<FollowerItemViewModel> items) {
        SearchAccountDialogFragment dialog = new SearchAccountDialogFragment();
        dialog.setItems(items);
        dialog.show(activity);
    }

    public void show(AppCompatActivity contextActivity) {
        // The fragment is tagged with its simple class name.
        show(contextActivity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // adapter is non-null here because onAttach runs before onCreateDialog in the fragment
        // lifecycle.
        if (items == null) {
            // Inflated without a parent because the AlertDialog takes the view through setView.
            View parent = inflater.inflate(R.layout.fragment_search_account, null);

            // ListViewのadapter
            View emptyView = parent.findViewById(android.R.id.empty);
            ListView listView = parent.findViewById(android.R.id.list);
            listView.setEmptyView(emptyView);
            listView.setDivider(null);
            listView.setAdapter(adapter);

            // 検索ワード入力UI
            mSearchBox = parent.findViewById(R.id.search_word);
            mSearchBox.setOnKeyListener((view, keyCode, event) -> {
                // Only the key-down of Enter starts a search, so one press doesn't search twice;
                // returning true keeps the EditText from handling that Enter itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    executeSearch();
                    return true;
                }
                return false;
            });

            // 検索ボタン
            parent.findViewById(R.id.btn_search).setOnClickListener(
                    v -> executeSearch());

            return new AlertDialog.Builder(getActivity())
                    .setView(parent)
                    .create();
        } else {
            // In list mode the given items are added to the adapter made in onAttach; the null
            // click listener leaves row actions to the FollowerItemListener callbacks.
            adapter.addAll(items);
            return new AlertDialog.Builder(getActivity())
                    .setTitle("フォロワー")
                    .setAdapter(adapter, null)
                    .create();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        adapter = new FollowerAdapter(context, this);
        convertHelper = new ConvertHelper();
    }

    @Override
    public void onDestroy() {
        // Disposing drops any pending result, so the callbacks can't touch the adapter or show a
        // toast after the fragment is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    void executeSearch() {
        // The keyboard is hidden even when the query turns out to be blank.
        imManager.hideSoftInputFromWindow(mSearchBox.getWindowToken(), 0);
        String query = mSearchBox.getText().toString();
        // A query of only spaces, such as "   ", trims to empty and is ignored; otherwise the
        // untrimmed text is sent.
        if (!query.trim().isEmpty()) {
            searchAccount(query);
        }
    }

    private void searchAccount(final String screenName) {
        LogUtils.logI(this, "searchAccount: screenName is " + screenName);

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // TwLimitExceededException is passed to onError explicitly; Single.create also sends any
        // other exception thrown in this lambda to onError, so every error reaches searchFailure.
        disposable = Single.<List<User>>create(emitter -> {
            try {
                emitter.onSuccess(twitterApi.searchUser(screenName, 1));
            } catch (TwLimitExceededException e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            // An empty result is treated as a failure with no error, which shows
                            // the no-result toast.
                            if (result.isEmpty()) {
                                searchFailure(null);
                            } else {
                                reloadAdapter(result);
                            }
                        },
                        this::searchFailure);
    }

    private void reloadAdapter(List<User> twList) {
        LogUtils.logI(this, "reloadAdapter: size is " + twList.size());

        // Clearing first makes each search replace the earlier rows instead of adding to them.
        if (!adapter.isEmpty()) {
            adapter.clear();
        }

        // The row flag alternates starting from false: the first row gets false, the second true,
        // the third false, and so on.
        boolean isOdd = false;
        for (User user : twList) {
            FollowerItemViewModel item =
                    new FollowerItemViewModel(convertHelper.toFollower(user), isOdd, false);
            adapter.add(item);
            isOdd = !isOdd;
        }
        adapter.notifyDataSetChanged();
    }

    private void searchFailure(Throwable e) {
        if (e != null) {
            LogUtils.logD(this, e);
        }

        // The limit error is recognised directly or as a cause one level deep; any other error,
        // and null, shows the no-result toast.
        if (e != null && (e instanceof TwLimitExceededException
                || e.getCause() instanceof TwLimitExceededException)) {
            ExToast.show(getContext(), R.string.msg_twitter_limit_exceeded);
        } else {
            ExToast.show(getContext(), R.string.msg_search_account_no_result);
        }
    }

    @Override
    public void onClickAdd(FollowerItemViewModel item) {
        // Adding needs MainActivity to reload its timeline, so a tap from any other host is
        // ignored.
        if (!(getActivity() instanceof MainActivity)) {
            return;
        }
        MainActivity mainActivity = (MainActivity) getActivity();
        // The save runs only when the confirmation dialog's callback fires. On success this dialog
        // closes and the timeline reloads for the saved screen name; on failure only a toast
        // appears.
        FollowerAddDialogFragment.create(item,
                dialog ->
                        followerUseCase.save(item.getEntity())
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        () -> {
                                            ExToast.show(mainActivity, R.string.msg_add_follower_success1, item.getScreenName());
                                            this.dismiss();
                                            mainActivity.reloadTimeLine(item.getEntity().getScreenName());
                                        }, e -> ExToast.show(mainActivity, R.string.msg_add_follower_failure1, item.getScreenName())
                                )
        ).show(mainActivity.getSupportFragmentManager(), "ADD_FOLLOWER");
    }

    /**
     * The delete and tweets actions do nothing in this dialog.
     */
    @Override
    public void onClickDelete(FollowerItemViewModel item) {
    }

    @Override
    public void onClickTweets(FollowerItemViewModel item) {
    }

    @Override
    public void onClickIcon(FollowerItemViewModel item) {
        // The cast requires the host activity to be an AppCompatActivity.
        FollowerDetailsDialogFragment.showDialog(
                (AppCompatActivity) getActivity(),
                item.getEntity());
    }
}
