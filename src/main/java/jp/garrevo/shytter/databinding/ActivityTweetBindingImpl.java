/*
 * Concrete binding for activity_tweet that forwards the TweetViewModel into an included
 * fragment_timeline binding. The static block maps four slots: the include sits inside slot 1,
 * which is mainContents, its binding lands in slot 2, and the toolbar id maps to slot 3. setModel
 * and model change callbacks set bit 0x1 in mDirtyFlags, and invalidateAll sets bit 0x2.
 * executeBindings clears the flags under the lock, pushes the model down when either bit is set,
 * then runs the child's bindings.
 */
package jp.garrevo.shytter.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import jp.garrevo.shytter.BR;
import jp.garrevo.shytter.R;

public class ActivityTweetBindingImpl extends ActivityTweetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
            new String[]{"fragment_timeline"},
            new int[]{2},
            new int[]{jp.garrevo.shytter.R.layout.fragment_timeline});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @Nullable
  private final jp.garrevo.shytter.databinding.FragmentTimelineBinding mboundView1;

  /**
   * Starts at -1 so every bit reads dirty before the first pass; bit 0x1 means the model changed,
   * 0x2 means a full rebind.
   */
  private long mDirtyFlags = -1L;

  public ActivityTweetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityTweetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, index 0, is reserved for observing the model; the array indices match
    // those set in the static block.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[1]
        , (android.support.v7.widget.Toolbar) bindings[3]
        );
    this.mainContents.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (jp.garrevo.shytter.databinding.FragmentTimelineBinding) bindings[2];
    setContainedBinding(this.mboundView1);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so a full rebind also refreshes the included timeline views.
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here as well.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((jp.garrevo.shytter.presentation.tweet.TweetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable jp.garrevo.shytter.presentation.tweet.TweetViewModel Model) {
    // Slot 0 now watches the new model for property changes, replacing any earlier registration.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((jp.garrevo.shytter.presentation.tweet.TweetViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(jp.garrevo.shytter.presentation.tweet.TweetViewModel Model, int fieldId) {
    switch (fieldId) {
      // Only a whole-object change marks the model dirty; single-property notifications return
      // false, as no view here reads an individual property.
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.garrevo.shytter.presentation.tweet.TweetViewModel model = mModel;

    // 0x3 covers both the model bit and the full-rebind bit; after invalidateAll the flags are
    // 0x2, and 0x2 & 0x3 is nonzero, so the model is passed down even if it never changed.
    if ((dirtyFlags & 0x3L) != 0) {

        mboundView1.setModel(model);
    }
    // Runs the child's pending bindings now rather than waiting for its own scheduled rebind.
    executeBindingsOn(mboundView1);
  }
}
