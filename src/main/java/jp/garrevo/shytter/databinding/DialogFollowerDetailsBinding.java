/*
 * Typed view binding for the dialog_follower_details layout. It exposes the description, name and
 * screenName text views, the icon image view and the frame layout, and holds the
 * FollowerDetailsViewModel bound as the model variable. Each inflate overload without a
 * DataBindingComponent passes the default one. All inflate and bind paths resolve views by the
 * dialog_follower_details layout id, and the subclass fills the fields and implements setModel.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.presentation.dialog.FollowerDetailsViewModel;

public abstract class DialogFollowerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView screenName;

  /**
   * Set only through the subclass's setModel; getModel may return null before a model is assigned.
   */
  @Bindable
  protected FollowerDetailsViewModel mModel;

  protected DialogFollowerDetailsBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView description, LinearLayout frame, ImageView icon, TextView name,
      TextView screenName) {
    super(bindingComponent, root, localFieldCount);
    this.description = description;
    this.frame = frame;
    this.icon = icon;
    this.name = name;
    this.screenName = screenName;
  }

  public abstract void setModel(@Nullable FollowerDetailsViewModel model);

  @Nullable
  public FollowerDetailsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static DialogFollowerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFollowerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the inflated views are added to root immediately.
    return DataBindingUtil.<DialogFollowerDetailsBinding>inflate(inflater, R.layout.dialog_follower_details, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogFollowerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFollowerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so layout params from a container are not applied.
    return DataBindingUtil.<DialogFollowerDetailsBinding>inflate(inflater, R.layout.dialog_follower_details, null, false, bindingComponent);
  }

  public static DialogFollowerDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogFollowerDetailsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Only views whose root came from dialog_follower_details can be bound here.
    return (DialogFollowerDetailsBinding)bind(bindingComponent, view, R.layout.dialog_follower_details);
  }
}
