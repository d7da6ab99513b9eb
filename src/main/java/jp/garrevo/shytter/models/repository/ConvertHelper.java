/*
 * Maps twitter4j API objects onto the app's storage entities. A User becomes a FollowerEntity, a
 * Status becomes a TweetEntity tied to a follower, and a MediaEntity becomes a TcoUrlEntity tied
 * to a tweet. toTweetEntity takes the follower entity and toTcoUrl takes the tweet entity, so a
 * follower must be converted before its tweets, and a tweet before its media. Nothing here touches
 * the database; values are only copied into new objects.
 */
package jp.garrevo.shytter.models.repository;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.models.entities.TcoUrlEntity;
import jp.garrevo.shytter.models.entities.TweetEntity;

import twitter4j.MediaEntity;
import twitter4j.Status;
import twitter4j.User;

public class ConvertHelper {
    /**
     * Fixed pattern with no explicit locale; the formatted string is what gets stored as a tweet's
     * datetime.
     */
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /**
     * For a retweet, the stored id and time are those of the outer status; only the text comes
     * from the retweeted status.
     */
    public TweetEntity toTweetEntity(FollowerEntity follower, Status status) {
        TweetEntity entity = new TweetEntity();
        entity.setTweet_id(status.getId());
        entity.setDatetime(dateFormatter.format(status.getCreatedAt()));
        entity.setFollower(follower);

        if (status.isRetweet()) {
            Status retweet = status.getRetweetedStatus();
            // Rebuilds the text from the original author and text: screen name "abc" with text
            // "hi" gives "RT @abc: hi".
            entity.setTweet(String.format("RT @%s: %s", retweet.getUser().getScreenName(), retweet.getText()));
            entity.setIs_rt(true);

        } else {
            entity.setTweet(status.getText());
            entity.setIs_rt(false);
        }
        return entity;
    }

    public TcoUrlEntity toTcoUrl(TweetEntity tweetEntity, MediaEntity mediaEntity) {
        TcoUrlEntity tcoUrlEntity = new TcoUrlEntity();
        tcoUrlEntity.setTweet(tweetEntity);
        tcoUrlEntity.setTcoUrl(mediaEntity.getURL());
        tcoUrlEntity.setUrlType(mediaEntity.getType());
        tcoUrlEntity.setPhotoUrl(mediaEntity.getMediaURLHttps());
        // equals is called on the type, so it must be non-null. Only video media gets an expanded
        // URL; for other types videoUrl stays at the new entity's default.
        if (mediaEntity.getType().equals("video")) {
            tcoUrlEntity.setVideoUrl(mediaEntity.getExpandedURL());
        }
        return tcoUrlEntity;
    }

    public FollowerEntity toFollower(User user) {
        FollowerEntity entity = new FollowerEntity();
        // The Twitter user id copied here is the first key FollowerRepository.save uses when it
        // looks for an existing row.
        entity.setUserId(user.getId());
        entity.setName(user.getName());
        entity.setScreenName(user.getScreenName());
        entity.setProfileImageURL(user.getProfileImageURLHttps());
        entity.setDescription(user.getDescription());
        entity.setWebUrl(user.getURL());
        return entity;
    }
}
