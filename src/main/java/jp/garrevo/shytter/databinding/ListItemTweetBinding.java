/*
 * Declares the typed view handle for one tweet row. It holds ten views, among them the text, date,
 * id and name fields, the media container and an open button. It also holds three bindable values:
 * the row's TweetItemViewModel, a TweetItemListener and a MutableLinkMovementMethod. Subclasses
 * implement the three setters, and the getters return the protected fields those setters write.
 * Static inflate and bind methods route through DataBindingUtil with R.layout.list_item_tweet,
 * using DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package jp.garrevo.shytter.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.presentation.adapters.TweetItemListener;
import jp.garrevo.shytter.presentation.adapters.TweetItemViewModel;
import jp.garrevo.shytter.presentation.adapters.widget.MutableLinkMovementMethod;

public abstract class ListItemTweetBinding extends ViewDataBinding {
    @Bindable
    protected TweetItemViewModel mItem;
    @Bindable
    protected TweetItemListener mListener;
    /**
     * Bindable like the other two values, so the caller decides which movement method a row uses.
     * getMovementMethod returns whatever the subclass's setter last stored here.
     */
    @Bindable
    protected MutableLinkMovementMethod mMovementMethod;
    @NonNull
    public final ImageButton btnOpen;
    @NonNull
    public final TextView date;
    @NonNull
    public final RelativeLayout frame;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout medias;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView screenName;
    @NonNull
    public final TextView text;
    @NonNull
    public final LinearLayout tweetGroup;
    @NonNull
    public final TextView tweetId;
    /**
     * The views are passed in the order the subclass found them. Each one lands in the matching
     * final field and is never reassigned.
     */
    protected ListItemTweetBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageButton btnOpen
        , TextView date
        , RelativeLayout frame
        , ImageView icon
        , LinearLayout medias
        , TextView name
        , TextView screenName
        , TextView text
        , LinearLayout tweetGroup
        , TextView tweetId
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.btnOpen = btnOpen;
        this.date = date;
        this.frame = frame;
        this.icon = icon;
        this.medias = medias;
        this.name = name;
        this.screenName = screenName;
        this.text = text;
        this.tweetGroup = tweetGroup;
        this.tweetId = tweetId;
    }

    public abstract void setItem(@Nullable TweetItemViewModel item);

    @Nullable
    public TweetItemViewModel getItem() {
        return mItem;
    }

    public abstract void setListener(@Nullable TweetItemListener listener);

    @Nullable
    public TweetItemListener getListener() {
        return mListener;
    }

    /**
     * Left abstract so the concrete binding can record a dirty flag and request a rebind as well
     * as storing the value, as the account row's setters do.
     */
    public abstract void setMovementMethod(@Nullable MutableLinkMovementMethod movementMethod);

    @Nullable
    public MutableLinkMovementMethod getMovementMethod() {
        return mMovementMethod;
    }

    @NonNull
    public static ListItemTweetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTweetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Pass the list or container as root with attachToRoot false to get layout params from it
        // without adding the row to it.
        return DataBindingUtil.<ListItemTweetBinding>inflate(inflater, R.layout.list_item_tweet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemTweetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemTweetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so the row has no parent-derived layout params until
        // it is added somewhere.
        return DataBindingUtil.<ListItemTweetBinding>inflate(inflater, R.layout.list_item_tweet, null, false, bindingComponent);
    }
    public static ListItemTweetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemTweetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing row view instead of inflating a new one; the cast assumes the view
        // came from list_item_tweet.
        return (ListItemTweetBinding)bind(bindingComponent, view, R.layout.list_item_tweet);
    }

}
