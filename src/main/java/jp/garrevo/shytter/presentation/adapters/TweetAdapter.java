/*
 * Turns TweetEntity lists into TweetItemViewModel rows for a timeline, keeping a parallel idList
 * of tweet ids used to drop duplicates and find positions by id. addAllTweet appends and
 * prependAllTweet inserts at the top; both skip null entries, entries without a follower, and
 * retweets while showRT is off. The adapter is its own TweetItemListener, opening links, media and
 * the author dialog, and all rows share one link movement method. idList must stay in step with
 * the rows, which clear and refreshIdList maintain.
 */
package jp.garrevo.shytter.presentation.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.databinding.ListItemTweetBinding;
import jp.garrevo.shytter.models.entities.TweetEntity;
import jp.garrevo.shytter.presentation.BindingListAdapter;
import jp.garrevo.shytter.presentation.adapters.widget.MutableLinkMovementMethod;
import jp.garrevo.shytter.presentation.dialog.FollowerDetailsDialogFragment;
import jp.garrevo.shytter.presentation.preview_image.PreviewImageActivity;
import jp.garrevo.shytter.utils.IntentUtils;
import jp.garrevo.shytter.utils.LogUtils;

import lombok.Getter;
import lombok.Setter;

public class TweetAdapter extends BindingListAdapter<TweetItemViewModel, ListItemTweetBinding> implements TweetItemListener {

    /**
     * Tweet ids in row order. Duplicate checks and getPositionByTweetId rely on this list matching
     * the adapter's rows.
     */
    private List<Long> idList;

    @Getter
    @Setter
    private boolean showRT;

    /**
     * One instance is shared by all rows, and a tapped link's URI is passed to
     * IntentUtils.openWeb.
     */
    private final MutableLinkMovementMethod mutableLinkMovementMethod
            = new MutableLinkMovementMethod((view, uri) -> {
        LogUtils.logI(this, "onclick: " + uri.toString());
        IntentUtils.openWeb(view.getContext(), uri.toString());
    });


    public TweetAdapter(@NonNull Context context, boolean showRT) {
        super(context, R.layout.list_item_tweet, new ArrayList<>());
        this.showRT = showRT;
        this.idList = new ArrayList<>();
    }

    @Override
    public void setBindItem(ListItemTweetBinding binding, TweetItemViewModel item) {
        binding.setItem(item);
        binding.setListener(this);
        binding.setMovementMethod(mutableLinkMovementMethod);
    }

    public void addAllTweet(@NonNull Collection<? extends TweetEntity> collection) {
        List<TweetItemViewModel> vmList = new ArrayList<>();
        for (TweetEntity e : collection) {
            // contains is a linear scan of idList, so each entry costs time proportional to the
            // number of rows.
            if (e != null
                    && e.getFollower() != null
                    && !idList.contains(e.getTweet_id())) {
                TweetItemViewModel vm = new TweetItemViewModel(e);
                // Retweets are skipped only while showRT is off.
                if (!showRT && vm.isRT()) {
                    LogUtils.logD(this, "addAllTweet: skip RT: id=" + e.get_id() + ", tweet_id=" + e.getTweet_id());
                    continue;
                }
                // The id is recorded before the next entry is checked, which also drops duplicates
                // within the same collection.
                idList.add(vm.getTweet_id());
                vmList.add(vm);
            }
        }
        addAll(vmList);
    }

    /**
     * タイムラインの最上位に挿入します.
     * @param list the list to add
     */
    public void prependAllTweet(@NonNull List<? extends TweetEntity> list) {
        // Walking backwards and inserting each entry at 0 keeps the given order at the top: for
        // [a,b,c], c goes in first, then b, then a, giving a,b,c above the old rows.
        for (int i = list.size() - 1; i >= 0; i--) {
            TweetEntity e = list.get(i);
            if (e != null
                    && e.getFollower() != null
                    && !idList.contains(e.getTweet_id())) {
                TweetItemViewModel vm = new TweetItemViewModel(e);
                if (showRT || !vm.isRT()) {
                    idList.add(0, vm.getTweet_id());
                    insert(vm, 0);
                }
            }
        }
        // Resyncs idList with the rows actually present after the inserts.
        refreshIdList();
    }

    /**
     * Rebuilds idList from the current rows, skipping null items. Call it after changes made
     * through base-adapter methods that bypass idList.
     */
    public void refreshIdList() {
        idList.clear();
        for (int i = 0; i < getCount(); i++) {
            TweetItemViewModel e = getItem(i);
            if (e != null) idList.add(e.getTweet_id());
        }
    }

    @Override
    public void clear() {
        super.clear();
        idList.clear();
    }

    /**
     * tweetIdから一番近い場所を取得する.
     * @param tweetId the target tweet id
     * @return the position
     */
    public int getPositionByTweetId(long tweetId) {
        LogUtils.logD(this, "getPositionByTweetId: idList.size=" + idList.size() + ", tweetId=" + tweetId);
        // Returns the first index whose id is at most tweetId, which is the row at or just past
        // the target when ids descend. For ids [50,40,30] and target 45, the result is 1; an empty
        // list or no match gives 0.
        for (int i = 0; i < idList.size(); i++) {
            if (idList.get(i) <= tweetId) {
                LogUtils.logD(this, "getPositionByTweetId: target=" + tweetId + ", find=" + idList.get(i) + ", pos=" + i);
                return i;
            }
        }
        LogUtils.logD(this, "getPositionByTweetId: target=" + tweetId + " is not found");
        return 0;
    }

    @Override
    public void onClickImage(TweetItemViewModel item) {
        LogUtils.logI(this, "onClickImage");
        // A video takes precedence, and only its first URL is opened; otherwise the image list
        // goes to the preview screen.
        if (item.hasVideo()) {
            String url = item.getVideos().get(0);
            IntentUtils.openWeb(getContext(), url);
        } else if (item.isHasMedias()) {
            // The adapter's context must be an AppCompatActivity for this cast.
            PreviewImageActivity.start((AppCompatActivity) getContext(), item.getMedias());
        }
    }

    @Override
    public void onClickOpenTweet(TweetItemViewModel item) {
        LogUtils.logI(this, "onClickOpenTweet");
        IntentUtils.openWeb(getContext(), item.getTweetUrl());
    }

    @Override
    public void onClickIcon(TweetItemViewModel item) {
        // Needs the same AppCompatActivity context, and shows the tweet author's follower entity.
        FollowerDetailsDialogFragment.showDialog((AppCompatActivity) getContext(),
                item.getEntity().getFollower());
    }
}
