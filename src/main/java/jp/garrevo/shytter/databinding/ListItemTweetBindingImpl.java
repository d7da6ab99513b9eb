/*
 * Binds one tweet row layout to a TweetItemViewModel, a TweetItemListener and a link movement
 * method through the Android data binding library. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object's lock and pushes only the affected values into the views. The three click listeners
 * built in the constructor all route back through _internalCallbackOnClick, which reads the
 * current item and listener at the moment of the click. After construction, mDirtyFlags is read or
 * written only inside synchronized(this).
 */
package jp.garrevo.shytter.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import jp.garrevo.shytter.BR;
import jp.garrevo.shytter.R;

public class ListItemTweetBindingImpl extends ListItemTweetBinding implements jp.garrevo.shytter.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get slots after the bound ones, frame at 9
        // and tweet_group at 10, which is why mapBindings is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame, 9);
        sViewsWithIds.put(R.id.tweet_group, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemTweetBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemTweetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, so onFieldChange never
        // has work. Each slot must match the superclass parameter at its position; a mismatch
        // throws ClassCastException here or binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Each bound view's tag is cleared once mapBindings has used it, and setRootTag then ties
        // this binding to root.
        this.btnOpen.setTag(null);
        this.date.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.medias.setTag(null);
        this.name.setTag(null);
        this.screenName.setTag(null);
        this.text.setTag(null);
        this.tweetId.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new jp.garrevo.shytter.generated.callback.OnClickListener(this, 3);
        mCallback6 = new jp.garrevo.shytter.generated.callback.OnClickListener(this, 2);
        mCallback5 = new jp.garrevo.shytter.generated.callback.OnClickListener(this, 1);
        // Setting bit 0x8 makes the first executeBindings attach the click listeners, hide tweetId
        // and fill every item and movement method view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough: every block in executeBindings tests a mask
                // containing 0x8 (0x9, 0x8, 0xc), so other pending bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means executeBindings still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((jp.garrevo.shytter.presentation.adapters.TweetItemViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((jp.garrevo.shytter.presentation.adapters.TweetItemListener) variable);
        }
        else if (BR.movementMethod == variableId) {
            setMovementMethod((jp.garrevo.shytter.presentation.adapters.widget.MutableLinkMovementMethod) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.garrevo.shytter.presentation.adapters.TweetItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 lies only in mask 0x9, so the next pass refreshes the item-backed views but
            // not the click listeners or the movement method.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.garrevo.shytter.presentation.adapters.TweetItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings; a new listener takes effect because the
            // click handlers read mListener when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setMovementMethod(@Nullable jp.garrevo.shytter.presentation.adapters.widget.MutableLinkMovementMethod MovementMethod) {
        this.mMovementMethod = MovementMethod;
        synchronized(this) {
            // Bit 0x4 lies only in mask 0xc, so only the text view's movement method is reapplied.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.movementMethod);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases, because the binding tracks no observable fields; every call reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // binding sets fresh bits and triggers another pass, so its update is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.garrevo.shytter.presentation.adapters.TweetItemViewModel item = mItem;
        java.lang.String itemScreenName = null;
        java.util.List<java.lang.String> itemMedias = null;
        java.lang.String itemProfileImage = null;
        jp.garrevo.shytter.presentation.adapters.TweetItemListener listener = mListener;
        boolean itemIsHasMedias = false;
        int itemMediasVisibility = 0;
        java.lang.String itemName = null;
        jp.garrevo.shytter.presentation.adapters.widget.MutableLinkMovementMethod movementMethod = mMovementMethod;
        java.lang.String itemTweetId = null;
        java.lang.String itemDate = null;
        java.lang.String itemTweet = null;

        // Example: setItem(vm) alone leaves flags at 0x1, and 0x1 & 0x9 is nonzero, so this block
        // runs. With a null item every value keeps its default: the text views get null, and
        // itemIsHasMedias stays false, so medias becomes GONE.
        if ((dirtyFlags & 0x9L) != 0) {



                if (item != null) {
                    // read item.tweetId
                    itemTweetId = item.getTweetId();
                    // read item.date
                    itemDate = item.getDate();
                    // read item.medias
                    itemMedias = item.getMedias();
                    // read item.tweet
                    itemTweet = item.getTweet();
                    // read item.isHasMedias
                    itemIsHasMedias = item.isHasMedias();
                    // read item.screenName
                    itemScreenName = item.getScreenName();
                    // read item.profileImage
                    itemProfileImage = item.getProfileImage();
                    // read item.name
                    itemName = item.getName();
                }
            if ((dirtyFlags & 0x9L) != 0) {
                if (itemIsHasMedias) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read item.isHasMedias ? View.VISIBLE : View.GONE
                itemMediasVisibility = ((itemIsHasMedias) ? (View.VISIBLE) : (View.GONE));
        }

        // Only a full invalidate reattaches the click listeners. tweetId is hidden here, yet its
        // text is still set in the next block.
        if ((dirtyFlags & 0x8L) != 0) {
                this.btnOpen.setOnClickListener(mCallback6);
                this.icon.setOnClickListener(mCallback5);
                this.medias.setOnClickListener(mCallback7);
                this.tweetId.setVisibility(View.GONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.date, itemDate);
                jp.garrevo.shytter.presentation.DataBindingAdapter.setImageViewResource(this.icon, itemProfileImage);
                this.medias.setVisibility(itemMediasVisibility);
                jp.garrevo.shytter.presentation.adapters.TweetItemViewModel.setMedias(this.medias, itemMedias);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.screenName, itemScreenName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemTweet);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tweetId, itemTweetId);
        }
        // Mask 0xc means a new movement method or a full invalidate. A null movementMethod is
        // passed on unchanged.
        if ((dirtyFlags & 0xcL) != 0) {
            jp.garrevo.shytter.presentation.adapters.TweetItemViewModel.setMovementMethod(this.text, movementMethod);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Icon click. The item and the listener are each read once into locals. A null
            // listener makes the click do nothing, while a null item is handed to the listener as
            // is. A source id outside 1 to 3 matches no case and is ignored.
            case 1: {
                // item
                jp.garrevo.shytter.presentation.adapters.TweetItemViewModel item = mItem;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.garrevo.shytter.presentation.adapters.TweetItemListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClickIcon(item);
                }
                break;
            }
            // btnOpen click, with the same null rules as case 1, calling onClickOpenTweet.
            case 2: {
                // item
                jp.garrevo.shytter.presentation.adapters.TweetItemViewModel item = mItem;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.garrevo.shytter.presentation.adapters.TweetItemListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClickOpenTweet(item);
                }
                break;
            }
            // medias click, with the same null rules, calling onClickImage.
            case 3: {
                // item
                jp.garrevo.shytter.presentation.adapters.TweetItemViewModel item = mItem;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.garrevo.shytter.presentation.adapters.TweetItemListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClickImage(item);
                }
                break;
            }
        }
    }
}
