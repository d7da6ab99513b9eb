/*
 * Declares the typed view handle for the timeline fragment layout. It holds the empty-state panel,
 * the list and the pull-to-refresh container, plus a bindable TweetViewModel whose setter a
 * concrete subclass supplies. Every static inflate and bind method routes through DataBindingUtil
 * with R.layout.fragment_timeline. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package jp.garrevo.shytter.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.presentation.tweet.TweetViewModel;

public abstract class FragmentTimelineBinding extends ViewDataBinding {
    /**
     * getModel reads this field and only the subclass's setModel writes it, so it holds whatever
     * model was last set.
     */
    @Bindable
    protected TweetViewModel mModel;
    @NonNull
    public final LinearLayout empty;
    @NonNull
    public final ListView list;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * The views arrive already found in the inflated tree. localFieldCount tells the base class
     * how many observable slots the subclass will register.
     */
    protected FragmentTimelineBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout empty
        , ListView list
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.empty = empty;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setModel(@Nullable TweetViewModel model);

    @Nullable
    public TweetViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null; with a non-null root and attachToRoot false, the view takes layout
        // params from root without being added to it.
        return DataBindingUtil.<FragmentTimelineBinding>inflate(inflater, R.layout.fragment_timeline, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root view is detached
        // and the caller must add it to a hierarchy.
        return DataBindingUtil.<FragmentTimelineBinding>inflate(inflater, R.layout.fragment_timeline, null, false, bindingComponent);
    }
    public static FragmentTimelineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTimelineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from fragment_timeline instead of inflating a new one.
        return (FragmentTimelineBinding)bind(bindingComponent, view, R.layout.fragment_timeline);
    }

}
