/*
 * Fills one account row from a FollowerItemViewModel and forwards its four button clicks to a
 * FollowerItemListener. setItem and setListener store the value, set bit 0x1 or 0x2 in mDirtyFlags
 * and ask for a rebind. executeBindings then takes a snapshot of the flags, clears them, and
 * rewrites text, image, background and button visibility. Clicks go through four OnClickListener
 * objects that call back into _internalCallbackOnClick with ids 1 to 4, which reads mItem and
 * mListener at click time. No field of the item is observed, so a change inside an item only shows
 * after setItem is called again.
 */
package jp.garrevo.shytter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.garrevo.shytter.BR;
import jp.garrevo.shytter.R;
import jp.garrevo.shytter.generated.callback.OnClickListener;
import jp.garrevo.shytter.presentation.DataBindingAdapter;
import jp.garrevo.shytter.presentation.adapters.FollowerItemListener;
import jp.garrevo.shytter.presentation.adapters.FollowerItemViewModel;

public class ListItemAccountBindingImpl extends ListItemAccountBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the button group is looked up by ID, landing at index 8 of the nine-slot array; the
        // constructor unpacks indexes 0 to 8 into the root and the eight views.
        sViewsWithIds.put(R.id.button_group, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ListItemAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is registered for observation, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[7]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.btnAdd.setTag(null);
        this.btnDelete.setTag(null);
        this.btnTweets.setTag(null);
        this.frame.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.screenName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // The second argument is the source id handed back to _internalCallbackOnClick: 1 for the
        // icon, 2 for add, 3 for delete and 4 for tweets, matching the wiring in executeBindings.
        // They are created before invalidateAll so they exist when the first bind attaches them.
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit that wires the click listeners and it also passes the 0x5 test,
                // so a full invalidate both wires clicks and redraws the item values.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false.
        if (BR.item == variableId) {
            setItem((FollowerItemViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((FollowerItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots there is never a field change to handle, so this always reports
        // that no rebind is needed.
        return false;
        }

    @Override
    public void setItem(@Nullable FollowerItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable FollowerItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No view depends on bit 0x2 alone. The callbacks read mListener when a button is
            // pressed, so a new listener takes effect on the next click without any view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets the flags under the lock, so a setter running during the
            // view updates leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemEdit = false;
        int itemBackground = 0;
        java.lang.String itemScreenName = null;
        java.lang.String itemProfileImage = null;
        int itemEditDeleteTweetsVisibility = 0;
        java.lang.String itemName = null;
        int itemEditAddVisibility = 0;
        jp.garrevo.shytter.presentation.adapters.FollowerItemViewModel item = mItem;
        jp.garrevo.shytter.presentation.adapters.FollowerItemListener listener = mListener;

        // Bits 0x1 (item) and 0x4 (full refresh) re-read the item. With a null item the defaults
        // remain: edit false, background 0, and null texts and image.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.edit
                    itemEdit = item.isEdit();
                    // read item.background
                    itemBackground = item.getBackground();
                    // read item.screenName
                    itemScreenName = item.getScreenName();
                    // read item.profileImage
                    itemProfileImage = item.getProfileImage();
                    // read item.name
                    itemName = item.getName();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemEdit) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // Edit mode swaps the buttons. Edit true shows delete and tweets and hides add; edit
            // false, including a null item, shows only add.
            itemEditDeleteTweetsVisibility = itemEdit ? View.VISIBLE : View.GONE;


            itemEditAddVisibility = itemEdit ? View.GONE : View.VISIBLE;
        }
        // Listeners are set only on a full refresh, since the same four callback objects serve for
        // the binding's whole life.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnAdd.setOnClickListener(mCallback2);
            this.btnDelete.setOnClickListener(mCallback3);
            this.btnTweets.setOnClickListener(mCallback4);
            this.icon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.btnAdd.setVisibility(itemEditAddVisibility);
            this.btnDelete.setVisibility(itemEditDeleteTweetsVisibility);
            this.btnTweets.setVisibility(itemEditDeleteTweetsVisibility);
            // Example: after setItem(null) the flags are 0x1, and 0x1 & 0x5 is nonzero. The frame
            // then gets background 0, and name and screenName get null text.
            DataBindingAdapter.setBackgroundResource(this.frame, itemBackground);
            DataBindingAdapter.setImageViewResource(this.icon, itemProfileImage);
            TextViewBindingAdapter.setText(this.name, itemName);
            TextViewBindingAdapter.setText(this.screenName, itemScreenName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        jp.garrevo.shytter.presentation.adapters.FollowerItemViewModel item = mItem;
        // listener
        jp.garrevo.shytter.presentation.adapters.FollowerItemListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // An unknown id matches no case and does nothing. Each case re-reads mItem and calls the
        // listener only when one is set, so a click with no listener is dropped and a null item is
        // passed on as null.
        switch(sourceId) {
            case 1: {
                // item
                item = mItem;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClickIcon(item);
                }
                break;
            }
            case 2: {
                // item
                item = mItem;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClickAdd(item);
                }
                break;
            }
            case 3: {
                // item
                item = mItem;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClickDelete(item);
                }
                break;
            }
            case 4: {
                // item
                item = mItem;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClickTweets(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
