/*
 * Shows a follower's details in a data-bound dialog. The entity travels as a Serializable
 * argument, so a re-created dialog still has it. onCreateDialog inflates the binding, wraps the
 * entity in a FollowerDetailsViewModel and puts the bound root in an AlertDialog.
 */
package jp.garrevo.shytter.presentation.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.databinding.DialogFollowerDetailsBinding;
import jp.garrevo.shytter.models.entities.FollowerEntity;

public class FollowerDetailsDialogFragment extends DialogFragment {
    private static final String ARG_ENTITY = "entity";

    /**
     * Kept in the arguments, which a dialog that the framework re-creates gets back.
     */
    public void setEntity(FollowerEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ENTITY, entity);
        setArguments(args);
    }

    public static void showDialog(AppCompatActivity activity, FollowerEntity entity) {
        // A null entity shows nothing, so onCreateDialog never sees empty arguments through this
        // path.
        if (entity == null) {
            return;
        }

        FollowerDetailsDialogFragment dialog = new FollowerDetailsDialogFragment();
        dialog.setEntity(entity);
        dialog.show(activity);
    }

    public void show(AppCompatActivity activity) {
        // The class's simple name is the fragment tag.
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogFollowerDetailsBinding view = DataBindingUtil.inflate(
                LayoutInflater.from(getActivity()),
                R.layout.dialog_follower_details,
                null,
                false);

        // getArguments is only set if setEntity ran, so an instance shown without it fails here.
        view.setModel(new FollowerDetailsViewModel(
                (FollowerEntity) getArguments().getSerializable(ARG_ENTITY)));

        // The CLOSE button has no listener, so it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setView(view.getRoot())
                .setNegativeButton("CLOSE", null)
                .create();
    }
}
