/*
 * Builds a twitter4j client from the consumer credentials in TwitterApi, with extended tweet mode
 * so statuses carry their full text, and attaches the access token when one is given.
 */
package jp.garrevo.shytter.models.repository.twitter;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterUtils {
    /**
     * ConfigurationBuilderを使ってTwitterのインスタンスを返す。
     *
     * @param accessToken アクセストークン
     * @return Twitterのインスタンス
     */
    public static Twitter getTwitterInstance(AccessToken accessToken) {
        ConfigurationBuilder cb = new ConfigurationBuilder()
                .setOAuthConsumerKey(TwitterApi.CONSUMER_KEY)
                .setOAuthConsumerSecret(TwitterApi.CONSUMER_SECRET)
                .setTweetModeExtended(true);

        // A null token yields a client with only the consumer credentials set.
        if (accessToken != null) {
            cb.setOAuthAccessToken(accessToken.getToken())
                    .setOAuthAccessTokenSecret(accessToken.getTokenSecret());
        }
        Twitter twitter = new TwitterFactory(cb.build()).getInstance();

        if (accessToken != null) {
            twitter.setOAuthAccessToken(accessToken);
        }

        return twitter;
    }
}
