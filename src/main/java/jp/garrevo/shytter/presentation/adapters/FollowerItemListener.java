/*
 * Click callbacks bound into each follower row; each one receives that row's view model.
 */
package jp.garrevo.shytter.presentation.adapters;

public interface FollowerItemListener {

    void onClickIcon(FollowerItemViewModel item);

    void onClickDelete(FollowerItemViewModel item);

    void onClickAdd(FollowerItemViewModel item);

    void onClickTweets(FollowerItemViewModel item);
}
