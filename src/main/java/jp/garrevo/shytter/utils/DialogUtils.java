/*
 * Pulls @-mentioned account names out of a message, looks them up through TwitterApi on an I/O
 * thread and, back on the main thread, shows them in SearchAccountDialogFragment or shows a toast.
 * Lookup results are turned into FollowerItemViewModel rows through ConvertHelper. The
 * subscription is tied to the activity's lifecycle, so it is disposed when the activity is
 * destroyed.
 */
package jp.garrevo.shytter.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.config.exception.TwLimitExceededException;
import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.models.repository.ConvertHelper;
import jp.garrevo.shytter.models.repository.twitter.TwitterApi;
import jp.garrevo.shytter.presentation.adapters.FollowerItemViewModel;
import jp.garrevo.shytter.presentation.search_account.SearchAccountDialogFragment;

import twitter4j.User;

public class DialogUtils {

    public static void searchAccountDialog(@NonNull final AppCompatActivity activity, @NonNull String msg, @NonNull TwitterApi twitterApi) {
        final List<String> terms = Utils.findAccount(msg);
        // With no mention in the message, nothing is looked up and no toast is shown.
        if (terms.isEmpty()) {
            return;
        }

        // The blocking lookup is wrapped in a Single; both catch branches forward the error, and
        // the error handler below tells TwLimitExceededException apart from other failures.
        Single<List<User>> single = Single.create(source -> {
            try {
                String[] array = new String[terms.size()];
                terms.toArray(array);
                source.onSuccess(twitterApi.lookupUsers(array));
            } catch (TwLimitExceededException e) {
                source.onError(e);
            } catch (Exception e) {
                source.onError(e);
            }
        });

        final ConvertHelper convertHelper = new ConvertHelper();
        // subscribeOn moves the network call to the I/O scheduler, and observeOn brings the
        // results back to the main thread, where the toasts and the dialog must be shown.
        final Disposable disposable = single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    if (results.isEmpty()) {
                        ExToast.show(activity, R.string.msg_search_account_no_result);
                        return;
                    }

                    List<FollowerItemViewModel> list = new ArrayList<>();
                    // The flag alternates from row to row starting at false, so rows 1, 2 and 3
                    // get false, true and false.
                    boolean isOdd = false;
                    for (User user : results) {
                        FollowerEntity followerEntity = convertHelper.toFollower(user);
                        list.add(new FollowerItemViewModel(followerEntity, isOdd, false));
                        isOdd = !isOdd;
                    }

                    SearchAccountDialogFragment.showDialog(activity, list);
                }, throwable -> {
                    // The error is logged first, and then the toast text is chosen by the
                    // exception type.
                    LogUtils.logD(activity, throwable);
                    if (throwable instanceof TwLimitExceededException) {
                        ExToast.show(activity, R.string.msg_twitter_limit_exceeded);
                    } else {
                        ExToast.show(activity, R.string.msg_add_follower_failure);
                    }
                });
        // A lookup still running when the activity is destroyed is cancelled with it.
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            void dispose() {
                disposable.dispose();
            }
        });
    }
}
