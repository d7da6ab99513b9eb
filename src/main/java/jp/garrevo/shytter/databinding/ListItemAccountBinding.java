/*
 * Declares the typed view handle for one account row. It holds eight views (three action buttons,
 * the button group, a frame, the icon and two text views) plus two bindable values: the row's
 * FollowerItemViewModel and the FollowerItemListener that receives clicks. Subclasses supply
 * setItem and setListener, and the getters only return the protected fields those setters write.
 * Static inflate and bind methods route through DataBindingUtil with R.layout.list_item_account,
 * using DataBindingUtil.getDefaultComponent() when no component is given.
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
import jp.garrevo.shytter.presentation.adapters.FollowerItemListener;
import jp.garrevo.shytter.presentation.adapters.FollowerItemViewModel;

public abstract class ListItemAccountBinding extends ViewDataBinding {
    @Bindable
    protected FollowerItemViewModel mItem;
    /**
     * Held apart from mItem because the concrete row reads it only when a button is clicked, not
     * while drawing.
     */
    @Bindable
    protected FollowerItemListener mListener;
    @NonNull
    public final ImageButton btnAdd;
    @NonNull
    public final ImageButton btnDelete;
    @NonNull
    public final ImageButton btnTweets;
    @NonNull
    public final LinearLayout buttonGroup;
    @NonNull
    public final RelativeLayout frame;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView screenName;
    /**
     * The parameter order fixes which found view lands in which field, so a subclass must pass
     * them in exactly this order.
     */
    protected ListItemAccountBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageButton btnAdd
        , ImageButton btnDelete
        , ImageButton btnTweets
        , LinearLayout buttonGroup
        , RelativeLayout frame
        , ImageView icon
        , TextView name
        , TextView screenName
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.btnAdd = btnAdd;
        this.btnDelete = btnDelete;
        this.btnTweets = btnTweets;
        this.buttonGroup = buttonGroup;
        this.frame = frame;
        this.icon = icon;
        this.name = name;
        this.screenName = screenName;
    }

    public abstract void setItem(@Nullable FollowerItemViewModel item);

    @Nullable
    public FollowerItemViewModel getItem() {
        return mItem;
    }

    public abstract void setListener(@Nullable FollowerItemListener listener);

    @Nullable
    public FollowerItemListener getListener() {
        return mListener;
    }

    @NonNull
    public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot false, the row gets layout params from root but is
        // not added to it. This suits a list adapter that returns the view itself.
        return DataBindingUtil.<ListItemAccountBinding>inflate(inflater, R.layout.list_item_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the row is inflated detached and without parent-derived layout params.
        return DataBindingUtil.<ListItemAccountBinding>inflate(inflater, R.layout.list_item_account, null, false, bindingComponent);
    }
    public static ListItemAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a row view that has already been inflated, rather than creating a new one.
        return (ListItemAccountBinding)bind(bindingComponent, view, R.layout.list_item_account);
    }

}
