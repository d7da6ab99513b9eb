/*
 * Holds the Twitter consumer key and secret, access token and secret, and the custom-scheme OAuth
 * callback URI as public compile-time string constants.
 */
package jp.garrevo.shytter.config;

public class AppConst {

    // Twitter
    public static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    public static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

    public static final String TWITTER_ACCESS_TOKEN = "YOUR_TWITTER_ACCESS_TOKEN";
    public static final String TWITTER_ACCESS_TOKEN_SECRET = "YOUR_TWITTER_ACCESS_TOKEN_SECRET";

    // for OAuth
    public static final String TWITTER_CALLBACK_URL = "shytter://twitter";

}
