/*
 * Click callbacks for a tweet row; TweetAdapter implements them and binds itself.
 */
package jp.garrevo.shytter.presentation.adapters;

public interface TweetItemListener {

    void onClickImage(TweetItemViewModel item);
    void onClickOpenTweet(TweetItemViewModel item);
    void onClickIcon(TweetItemViewModel item);
}
