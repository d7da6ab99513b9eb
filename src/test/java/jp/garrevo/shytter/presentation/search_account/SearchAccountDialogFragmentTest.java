/*
 * Tests the add-follower search dialog that the main screen's add button opens. A search lists
 * matching accounts. Confirming the add saves the follower, closes the dialog and fills both the
 * timeline and the follower tab. Other tests cover blank input, the Enter key, the no-hit and
 * rate-limit toasts, and a confirmation left open while the screen is recreated.
 */
package jp.garrevo.shytter.presentation.search_account;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.databinding.ListItemAccountBinding;
import jp.garrevo.shytter.presentation.adapters.FollowerItemViewModel;
import jp.garrevo.shytter.presentation.adapters.TweetItemViewModel;
import jp.garrevo.shytter.presentation.main.MainActivity;
import jp.garrevo.shytter.presentation.main.MainTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SearchAccountDialogFragmentTest extends MainTestBase {

    private SearchAccountDialogFragment openSearch(MainActivity activity) throws Exception {
        activity.findViewById(R.id.btn_add_follower).performClick();
        // settle lets the dialog fragment commit, so the lookup by tag finds it.
        settle();
        return (SearchAccountDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SearchAccountDialogFragment");
    }

    private static ListView resultList(SearchAccountDialogFragment search) {
        return search.getDialog().findViewById(android.R.id.list);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((FollowerItemViewModel) list.getAdapter().getItem(i)).getScreenName());
        }
        return names;
    }

    @Test
    public void searchAndAddAccountSavesItAndShowsItsTweetsOnBothTabs() throws Exception {
        MainActivity activity = launchMain();
        SearchAccountDialogFragment search = openSearch(activity);
        ((EditText) search.getDialog().findViewById(R.id.search_word)).setText("E");
        search.getDialog().findViewById(R.id.btn_search).performClick();
        ListView list = resultList(search);
        // The search result arrives asynchronously, so the test waits for the first rows.
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The three hits are listed in the order the server answers the term "E".
        assertEquals(java.util.Arrays.asList("@alice_dev", "@carol_news", "@alicia_video"), names(list));

        ListItemAccountBinding row = android.databinding.DataBindingUtil.getBinding(
                list.getAdapter().getView(0, null, list));
        row.btnAdd.performClick();
        settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation names the account that is about to be added.
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().contains("@alice_dev"));
        // button1 is the confirmation's positive button.
        confirm.findViewById(android.R.id.button1).performClick();

        // Rows appear only after the follower is saved and the tweets are fetched.
        waitFor(() -> !rows(timelineList(activity)).isEmpty());
        assertEquals(app.getString(R.string.msg_add_follower_success1, "@alice_dev"), ShadowToast.getTextOfLatestToast());
        // After a successful add, the search dialog is closed.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SearchAccountDialogFragment"));
        List<TweetItemViewModel> tweets = rows(timelineList(activity));
        // alice_dev's 11 tweets fill the timeline, and every row belongs to her.
        assertEquals(11, tweets.size());
        for (TweetItemViewModel tweet : tweets) {
            assertEquals("@alice_dev", tweet.getScreenName());
        }
        assertEquals(java.util.Collections.singletonList("@alice_dev"), followerNames(activity));
    }

    @Test
    public void enterSearchesWhileBlankSearchesNothingAndNoHitOrRateLimitToast() throws Exception {
        MainActivity activity = launchMain();
        SearchAccountDialogFragment search = openSearch(activity);
        Dialog dialog = search.getDialog();
        EditText word = dialog.findViewById(R.id.search_word);

        // With no request left, any search would end in the rate-limit toast.
        server.setRateLimit(0, 60000);
        // Whitespace-only input counts as blank and sends no request, so no rate-limit toast
        // appears.
        word.setText("   ");
        dialog.findViewById(R.id.btn_search).performClick();
        settle();
        assertNull(ShadowToast.getLatestToast());

        word.setText("bob");
        // Pressing Enter in the field searches the same way the button does.
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.msg_twitter_limit_exceeded), ShadowToast.getTextOfLatestToast());

        server.reset();
        word.setText("dave");
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The test waits on the toast text rather than on any toast, because the rate-limit toast
        // is still the latest one.
        waitFor(() -> app.getString(R.string.msg_search_account_no_result).equals(ShadowToast.getTextOfLatestToast()));

        word.setText("bob");
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The bob search shows exactly one result.
        waitFor(() -> resultList(search).getAdapter().getCount() == 1);
        assertFalse(names(resultList(search)).contains("@dave_secret"));
    }

    @Test
    public void addConfirmationClosesWhenTheScreenIsRecreated() throws Exception {
        // This first launch shows the update notes, so the screen built next has no such dialog.
        launchMain();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        SearchAccountDialogFragment search = openSearch(screen.get());
        ((EditText) search.getDialog().findViewById(R.id.search_word)).setText("bob");
        search.getDialog().findViewById(R.id.btn_search).performClick();
        waitFor(() -> resultList(search).getAdapter().getCount() == 1);
        ListView list = resultList(search);
        ListItemAccountBinding bob = android.databinding.DataBindingUtil.getBinding(list.getAdapter().getView(0, null, list));
        bob.btnAdd.performClick();
        // The add button opens the confirmation, which stays unanswered here.
        settle();

        screen.recreate();
        settle();
        // After recreation, no fragment with the ADD_FOLLOWER tag is left.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("ADD_FOLLOWER"));
        // The add was never confirmed, so no follower was saved.
        assertTrue(followerNames(screen.get()).isEmpty());
    }
}
