/*
 * Observable holder for the loading flag that TweetActivity sets around each timeline load, bound
 * to the layout.
 */
package jp.garrevo.shytter.presentation.tweet;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

import jp.garrevo.shytter.BR;

/**
 * ViewModel for TweetActivity.
 */
public class TweetViewModel extends BaseObservable implements Serializable {
    private boolean loading = false;

    @Bindable
    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Notifying BR.loading makes bound views re-read getLoading.
        notifyPropertyChanged(BR.loading);
    }
}
