/*
 * Shared helpers for the main-screen tests. launchMain builds and settles a MainActivity, then
 * dismisses any dialog left showing, so each test starts on the main screen itself. The other
 * helpers use the pager's adapter to reach the timeline fragment on page 0 and the follower
 * fragment on page 1. They read list rows, fire pull-to-refresh and add followers. follow works
 * below the UI and waits for each account's tweet fetch to end before it moves to the next
 * account.
 */
package jp.garrevo.shytter.presentation.main;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import io.reactivex.observers.TestObserver;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import jp.garrevo.shytter.AppTestBase;
import jp.garrevo.shytter.R;
import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.models.repository.ConvertHelper;
import jp.garrevo.shytter.presentation.adapters.FollowerItemViewModel;
import jp.garrevo.shytter.presentation.adapters.TweetItemViewModel;

/**
 * Opens the main screen and reads its two pages; followers are added through the objects the
 * app's component injected into them.
 */
public abstract class MainTestBase extends AppTestBase {

    protected MainActivity launchMain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle runs before the dialog check, so a dialog posted during start-up is already
        // recorded.
        settle();
        if (ShadowDialog.getLatestDialog() != null) {
            // This is the update-notes dialog on a first launch; dismissing it keeps it from
            // covering later dialog and toast checks.
            ShadowDialog.getLatestDialog().dismiss();
        }
        return activity;
    }

    protected static TimeLineFragment timeline(MainActivity activity) {
        // The casts depend on the page order: timeline at 0, followers at 1.
        return (TimeLineFragment) pages(activity).getItem(0);
    }

    protected static FollowerFragment followers(MainActivity activity) {
        return (FollowerFragment) pages(activity).getItem(1);
    }

    private static MainViewPager pages(MainActivity activity) {
        return (MainViewPager) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
    }

    protected static ListView timelineList(MainActivity activity) {
        // getView() is null until the fragment's view is created, so call this only on a set-up
        // activity.
        return timeline(activity).getView().findViewById(android.R.id.list);
    }

    /** What pulling the list down does: the refresh listener the screen set runs. */
    protected static void pullToRefresh(View screen) {
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh);
        // Robolectric performs no drag gesture, so the refresh listener is read from
        // SwipeRefreshLayout's private mListener field and called directly. A rename of that field
        // in the library breaks this helper.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /** The timeline rows, without the footer. */
    protected static List<TweetItemViewModel> rows(ListView list) {
        List<TweetItemViewModel> rows = new ArrayList<>();
        // The adapter count includes the footer, which is not a TweetItemViewModel and is skipped;
        // 20 tweets plus the footer give a count of 21 and return 20 rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof TweetItemViewModel) {
                rows.add((TweetItemViewModel) list.getAdapter().getItem(i));
            }
        }
        return rows;
    }

    protected static List<String> followerNames(MainActivity activity) {
        ListView list = followers(activity).getView().findViewById(android.R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every item in the follower list is cast, because that list has no footer.
            names.add(((FollowerItemViewModel) list.getAdapter().getItem(i)).getScreenName());
        }
        return names;
    }

    /** Saves the accounts as followers and loads their tweets, as adding them on the screen does. */
    protected static List<FollowerEntity> follow(MainActivity activity, String... screenNames) throws Throwable {
        TimeLineFragment timeline = timeline(activity);
        ConvertHelper convert = new ConvertHelper();
        List<FollowerEntity> saved = new ArrayList<>();
        // All names go to a single lookupUsers call, and the loop follows the order of the users
        // it returns.
        for (twitter4j.User user : timeline.twitterApi.lookupUsers(screenNames)) {
            // The converted entity is kept for the caller and saved through the follower
            // fragment's repository, so the follower tab and the timeline see the same account.
            saved.add(convert.toFollower(user));
            followers(activity).mFollowerRepository.save(saved.get(saved.size() - 1));
            TestObserver<Void> done = timeline.tweetUseCase.fetchTweetFromAPI(user.getScreenName()).test();
            // isTerminated is also true when the fetch fails, so a failed fetch does not stop the
            // loop; callers find out only by counting rows.
            waitFor(done::isTerminated);
        }
        return saved;
    }
}
