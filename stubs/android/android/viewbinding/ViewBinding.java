package android.viewbinding;

import android.view.View;

/**
 * Stand-in for com.android.databinding:viewbinding, which the registry does not serve: the
 * interface that data binding's ViewDataBinding implements.
 */
public interface ViewBinding {
    View getRoot();
}
