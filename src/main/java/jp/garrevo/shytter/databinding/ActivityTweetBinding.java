/*
 * Typed view binding for the activity_tweet layout. It exposes the layout's mainContents
 * RelativeLayout and toolbar, and holds the TweetViewModel bound as the model variable. The static
 * inflate and bind methods all resolve the layout by its activity_tweet id and fill in the default
 * DataBindingComponent when none is given. The concrete subclass they return does the actual
 * wiring and implements setModel.
 */
package jp.garrevo.shytter.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.presentation.tweet.TweetViewModel;

public abstract class ActivityTweetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mainContents;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written only through the subclass's setModel, which also registers change listeners; getModel
   * just reads it back and may return null.
   */
  @Bindable
  protected TweetViewModel mModel;

  protected ActivityTweetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RelativeLayout mainContents, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.mainContents = mainContents;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable TweetViewModel model);

  @Nullable
  public TweetViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters for the
    // inflated view.
    return DataBindingUtil.<ActivityTweetBinding>inflate(inflater, R.layout.activity_tweet, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTweetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the root view gets no layout params until the caller adds it
    // somewhere.
    return DataBindingUtil.<ActivityTweetBinding>inflate(inflater, R.layout.activity_tweet, null, false, bindingComponent);
  }

  public static ActivityTweetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTweetBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an activity_tweet layout, since the binding is looked up by
    // that layout id.
    return (ActivityTweetBinding)bind(bindingComponent, view, R.layout.activity_tweet);
  }
}
