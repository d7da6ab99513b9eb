/*
 * Tests the tweet rows on the main screen and TweetAdapter's filtering and ordering. The first
 * test follows three accounts on the test server, relaunches and waits for 20 timeline rows. It
 * then taps a row's media, open button, link text and icon, and checks each started intent or the
 * details dialog. The second test builds entities directly. It checks how the retweet flag is
 * derived, and that an adapter built with false drops retweets from both appended and prepended
 * batches. It also checks how tweet ids map to positions.
 */
package jp.garrevo.shytter.presentation.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.databinding.DialogFollowerDetailsBinding;
import jp.garrevo.shytter.databinding.ListItemTweetBinding;
import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.models.entities.TweetEntity;
import jp.garrevo.shytter.presentation.dialog.FollowerDetailsDialogFragment;
import jp.garrevo.shytter.presentation.main.MainActivity;
import jp.garrevo.shytter.presentation.main.MainTestBase;
import jp.garrevo.shytter.presentation.preview_image.PreviewImageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TweetAdapterTest extends MainTestBase {

    /**
     * Finds the first adapter item whose tweet text starts with the prefix and builds its row view
     * through the adapter. The row is measured 1000 px wide with free height and then laid out, so
     * its TextViews have the Layout that touch needs. The method returns the data binding attached
     * to the inflated row and throws an AssertionError naming the prefix when no row matches.
     */
    private static ListItemTweetBinding row(ListView list, String textStart) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof TweetItemViewModel && ((TweetItemViewModel) item).getTweet().startsWith(textStart)) {
                View view = list.getAdapter().getView(i, null, list);
                view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                return android.databinding.DataBindingUtil.getBinding(view);
            }
        }
        throw new AssertionError("no row " + textStart);
    }

    /**
     * Sends a single ACTION_DOWN on the glyph at the given character offset. x is the offset's
     * horizontal position and y the top of its line, both shifted by the view's padding plus one
     * pixel to land inside the glyph. No ACTION_UP follows, so the row's link handling must act on
     * the down event.
     */
    private static void touch(TextView text, int offset) {
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(offset);
        float x = layout.getPrimaryHorizontal(offset) + text.getTotalPaddingLeft() + 1;
        float y = layout.getLineTop(line) + text.getTotalPaddingTop() + 1;
        long now = SystemClock.uptimeMillis();
        text.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void rowIconOpenMediaAndLinkActions() throws Throwable {
        // The first launch only adds the follows. The second launch then loads their tweets into
        // the timeline.
        follow(launchMain(), "alice_dev", "bob_photo", "alicia_video");
        MainActivity activity = launchMain();
        ListView list = timelineList(activity);
        waitFor(() -> rows(list).size() == 20);

        ListItemTweetBinding photos = row(list, "Two views of the station.");
        TweetItemViewModel item = photos.getItem();
        // Media links are cut from the shown text. The images go to the preview screen as a list
        // of URLs, two here.
        assertFalse(item.getTweet().contains("https://t.co/"));
        photos.medias.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(item.getMedias(), preview.getStringArrayListExtra("param_list_url"));
        assertEquals(2, item.getMedias().size());

        photos.btnOpen.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The open button builds the status URL from the author's screen name and the tweet id.
        assertEquals(Uri.parse("https://twitter.com/bob_photo/status/" + item.getTweet_id()), open.getData());

        ListItemTweetBinding video = row(list, "New clip is up.");
        // A video tweet keeps a marker line with its t.co link in the text. Tapping its media
        // starts an intent whose data is the first video URL.
        assertTrue(video.getItem().getTweet().contains("\n【動画あり】 https://t.co/m"));
        video.medias.performClick();
        assertEquals(Uri.parse(video.getItem().getVideos().get(0)), shadowOf(activity).getNextStartedActivity().getData());

        ListItemTweetBinding link = row(list, "Reading about SQLite indexes");
        // Two characters into the link puts the touch inside the link span rather than on its
        // boundary.
        touch(link.text, link.text.getText().toString().indexOf("https://t.co/sqlite01") + 2);
        assertEquals(Uri.parse("https://t.co/sqlite01"), shadowOf(activity).getNextStartedActivity().getData());

        // The icon opens the follower details dialog fragment. settle lets the fragment
        // transaction and its loading run before the dialog's views are read.
        photos.icon.performClick();
        settle();
        FollowerDetailsDialogFragment details = (FollowerDetailsDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("FollowerDetailsDialogFragment");
        DialogFollowerDetailsBinding binding = android.databinding.DataBindingUtil.findBinding(
                details.getDialog().findViewById(R.id.name));
        assertEquals("Bob Photo", binding.name.getText().toString());
        assertEquals("@bob_photo", binding.screenName.getText().toString());
        assertEquals("Photos of cats and trains.", binding.description.getText().toString());
        // The profile image URL points at the test server's base URL.
        assertEquals(server.baseUrl() + "/img/profile/bob_photo.png", binding.getModel().getProfileImage());
    }

    /**
     * Builds an unsaved tweet with a minimal follower. rt may be null to leave the retweet flag
     * unset.
     */
    private static TweetEntity tweet(long id, String text, Boolean rt) {
        FollowerEntity follower = new FollowerEntity();
        follower.setName("Name");
        follower.setScreenName("name");
        TweetEntity tweet = new TweetEntity();
        tweet.setTweet_id(id);
        tweet.setTweet(text);
        tweet.setIs_rt(rt);
        tweet.setFollower(follower);
        return tweet;
    }

    @Test
    public void retweetFlagFallsBackToTextAndIsSkippedWhenShowRtIsOff() {
        // A null flag falls back to the text starting with "RT @", while an explicit false wins
        // over that text.
        assertTrue(new TweetItemViewModel(tweet(1, "RT @a: b", null)).isRT());
        assertFalse(new TweetItemViewModel(tweet(1, "RT @a: b", false)).isRT());

        TweetAdapter adapter = new TweetAdapter(app, false);
        // Retweets are hidden here: 25 is dropped because of its text and 40 because of its flag.
        // The prepended batch goes before the existing rows, which gives 35, 30, 20.
        adapter.addAllTweet(Arrays.asList(tweet(30, "a", false), tweet(25, "RT @x: y", null), tweet(20, "b", false)));
        adapter.prependAllTweet(Arrays.asList(tweet(40, "RT @x: z", true), tweet(35, "c", false)));
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(adapter.getItem(i).getTweet_id());
        }
        assertEquals(Arrays.asList(35L, 30L, 20L), ids);

        // The position is the first row whose id is not above the given one. 32 lands on 30 at
        // index 1 and 20 matches itself at index 2. 5 is below every row, so no row qualifies and
        // the result falls back to 0.
        assertEquals(1, adapter.getPositionByTweetId(32));
        assertEquals(2, adapter.getPositionByTweetId(20));
        assertEquals(0, adapter.getPositionByTweetId(5));
    }
}
