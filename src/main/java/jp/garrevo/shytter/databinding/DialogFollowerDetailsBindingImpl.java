/*
 * Concrete binding for dialog_follower_details that copies four strings from the
 * FollowerDetailsViewModel into the dialog's views. There are six binding slots: the root layout
 * at 0, then icon, name, screenName and description at 1 to 4, and the frame, found by id, at 5.
 * Model swaps and whole-model change notices set bit 0x1 of mDirtyFlags, and invalidateAll sets
 * 0x2. executeBindings reads and clears the flags under the lock before writing the views.
 */
package jp.garrevo.shytter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import jp.garrevo.shytter.BR;
import jp.garrevo.shytter.R;

public class DialogFollowerDetailsBindingImpl extends DialogFollowerDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frame, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * -1 marks every bit dirty until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public DialogFollowerDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogFollowerDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Views found through their layout binding tags have those tags cleared once mapped; frame,
    // found by id, is left as is.
    this.description.setTag(null);
    this.icon.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.name.setTag(null);
    this.screenName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (BR.model == variableId) {
      setModel((jp.garrevo.shytter.presentation.dialog.FollowerDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable jp.garrevo.shytter.presentation.dialog.FollowerDetailsViewModel Model) {
    // Listening slot 0 moves to the new model, so changes to a previous model no longer mark this
    // binding dirty.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((jp.garrevo.shytter.presentation.dialog.FollowerDetailsViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(jp.garrevo.shytter.presentation.dialog.FollowerDetailsViewModel Model, int fieldId) {
    switch (fieldId) {
      // Only a whole-model notification marks dirty; single-property changes return false and
      // leave the views untouched.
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
    java.lang.String modelScreenName = null;
    java.lang.String modelName = null;
    java.lang.String modelProfileImage = null;
    java.lang.String modelDescription = null;
    jp.garrevo.shytter.presentation.dialog.FollowerDetailsViewModel model = mModel;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null model all four strings stay null, so the text views receive null text and
        // the icon adapter receives null.
        if (model != null) {
            // read model.screenName
            modelScreenName = model.getScreenName();
            // read model.name
            modelName = model.getName();
            // read model.profileImage
            modelProfileImage = model.getProfileImage();
            // read model.description
            modelDescription = model.getDescription();
        }
    }
    // Any dirty bit rewrites all four views together; a model change sets 0x1, 0x1 & 0x3 = 0x1, so
    // description, icon, name and screenName are all refreshed.
    if ((dirtyFlags & 0x3L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelDescription);
        // The profile image string goes to the app's DataBindingAdapter rather than a platform
        // setter.
        jp.garrevo.shytter.presentation.DataBindingAdapter.setImageViewResource(this.icon, modelProfileImage);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelName);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.screenName, modelScreenName);
    }
  }
}
