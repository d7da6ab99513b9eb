/*
 * Builds the display state of one tweet row from a TweetEntity and its follower, all in the
 * constructor. It also supplies two data-binding adapters: one fills a LinearLayout with up to
 * four image previews, the other sets a TextView's movement method. The constructor strips t.co
 * links from the text while collecting photo and video URLs, and it derives the retweet flag and
 * the tweet's web URL. After construction the only changeable state is the observable show flag.
 */
package jp.garrevo.shytter.presentation.adapters;

import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.models.entities.TcoUrlEntity;
import jp.garrevo.shytter.models.entities.TweetEntity;
import jp.garrevo.shytter.presentation.adapters.widget.MutableLinkMovementMethod;

import lombok.Getter;
import lombok.NonNull;

@Getter
public class TweetItemViewModel {

    private TweetEntity entity;

    private String name;

    private String screenName;

    private String profileImage;

    private String tweet;

    private String date;

    private String tweetUrl;

    private String tweetId;

    /**
     * Observable so that a bound view updates when it is set; it starts as true.
     */
    private ObservableBoolean show = new ObservableBoolean(true);

    private List<String> medias = new ArrayList<>();

    private List<String> videos = new ArrayList<>();

    private boolean hasMedias;

    private boolean isRT;

    public TweetItemViewModel(@NonNull TweetEntity entity) {
        this.entity = entity;
        name = entity.getFollower().getName();
        screenName = "@" + entity.getFollower().getScreenName();
        profileImage = entity.getFollower().getProfileImageURL();
        date = entity.getDatetime();
        // A stored flag wins; without one, text beginning with "RT @" counts as a retweet.
        isRT = (entity.getIs_rt() != null) ? entity.getIs_rt() : entity.getTweet().startsWith("RT @");
        tweetId = String.valueOf(entity.getTweet_id());
        String tw = entity.getTweet();
        if (entity.getTcoUrls() != null
                && !entity.getTcoUrls().isEmpty()) {
            // Every t.co entry adds its photo URL, even a null one, so hasMedias is true whenever
            // tcoUrls is non-empty.
            for (TcoUrlEntity e : entity.getTcoUrls()) {
                if (e.getVideoUrl() != null) {
                    videos.add(e.getVideoUrl());
                }
                medias.add(e.getPhotoUrl());
                // Photo links are removed from the text, while a video link stays after a marker
                // on its own new line, so it remains visible.
                String replacement = (e.getVideoUrl() == null)
                        ? "" : "\n【動画あり】 " + e.getTcoUrl();
                tw = tw.replace(e.getTcoUrl(), replacement);
            }
        }
        tweet = tw;
        hasMedias = !medias.isEmpty();
        tweetUrl = "https://twitter.com/" + entity.getFollower().getScreenName()
                + "/status/" + entity.getTweet_id();
    }

    public boolean hasVideo() {
        return !videos.isEmpty();
    }

    /**
     * Numeric id taken from the entity, unlike the string tweetId field; TweetAdapter's idList
     * uses this one.
     */
    public long getTweet_id() {
        return entity.getTweet_id();
    }

    @BindingAdapter("medias")
    public static void setMedias(LinearLayout layout, List<String> list) {
        // Clearing first stops images from an earlier binding of this layout from piling up, and
        // an empty list leaves the layout empty.
        layout.removeAllViews();
        if (list.isEmpty()) return;

        int size = layout.getContext().getResources().getDimensionPixelSize(R.dimen.preview_size);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(size, size);
        // These margins are raw pixels, not density-scaled values.
        contentParams.setMargins(8, 8, 8, 8);
        contentParams.gravity = Gravity.CENTER;
        // Start and end margins exist only from API 17 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            contentParams.setMarginStart(8);
            contentParams.setMarginEnd(8);
        }

        // At most four previews are shown, and extra URLs are ignored.
        for (int i = 0; i < list.size() && i < 4; i++) {
            String url = list.get(i);
            ImageView iv = new ImageView(layout.getContext());
            iv.setLayoutParams(contentParams);
            // Picasso loads each image asynchronously, resized to the preview dimension and
            // center-cropped. The placeholder drawable shows until the image arrives.
            RequestCreator creator = Picasso.get()
                    .load(url)
                    .resizeDimen(R.dimen.preview_size, R.dimen.preview_size)
                    .centerCrop();
            Drawable drawable = ContextCompat.getDrawable(layout.getContext(), R.drawable.ic_autorenew_48dp);
            if (drawable != null) {
                creator.placeholder(drawable);
            }
            creator.into(iv);
            layout.addView(iv);
        }
    }

    @BindingAdapter("movementMethod")
    public static void setMovementMethod(TextView textView, MutableLinkMovementMethod movementMethod) {
        textView.setMovementMethod(movementMethod);
    }
}
