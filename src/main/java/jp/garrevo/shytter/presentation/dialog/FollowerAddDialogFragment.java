/*
 * Asks the user to confirm adding a follower. create stores the item and callback as plain fields,
 * and onCreateDialog builds an AlertDialog whose message includes the item's screen name. The
 * positive button hands the same item to the callback.
 */
package jp.garrevo.shytter.presentation.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.presentation.adapters.FollowerItemViewModel;

public class FollowerAddDialogFragment extends DialogFragment {
    private FollowerItemViewModel item;
    private FollowerAddCallback callback;

    public void setItem(FollowerItemViewModel item) {
        this.item = item;
    }

    public void setCallback(FollowerAddCallback callback) {
        this.callback = callback;
    }

    /**
     * Item and callback are plain fields, which a dialog that the framework re-creates (after a
     * rotation, say) does not get back; onCreate closes such a dialog.
     */
    public static FollowerAddDialogFragment create(FollowerItemViewModel item, FollowerAddCallback callback) {
        FollowerAddDialogFragment instance = new FollowerAddDialogFragment();
        instance.setItem(item);
        instance.setCallback(callback);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null item means the framework re-created the fragment without create. Turning off
        // dialog showing before dismissing means no dialog is built from the missing item.
        if (item == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        // The screen name fills the placeholder in the msg_add_follower1 format string.
        String message = context.getString(R.string.msg_add_follower1, item.getScreenName());

        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    // With no callback, pressing Yes only closes the dialog; the cancel button,
                    // having no listener, also just closes it.
                    if (callback != null) {
                        callback.addFollower(item);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public interface FollowerAddCallback {
        void addFollower(FollowerItemViewModel item);
    }
}
