/*
 * Binds each FollowerItemViewModel to the list_item_account layout through BindingListAdapter.
 * Every row gets the same FollowerItemListener for its click bindings, so one handler serves the
 * whole list.
 */
package jp.garrevo.shytter.presentation.adapters;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.databinding.ListItemAccountBinding;
import jp.garrevo.shytter.presentation.BindingListAdapter;

public class FollowerAdapter extends BindingListAdapter<FollowerItemViewModel, ListItemAccountBinding> {

    private FollowerItemListener listener;

    public FollowerAdapter(@NonNull Context context, FollowerItemListener listener) {
        // The adapter starts with an empty list, and rows are added after construction.
        super(context, R.layout.list_item_account, new ArrayList<>());
        this.listener = listener;
    }

    @Override
    public void setBindItem(ListItemAccountBinding binding, FollowerItemViewModel item) {
        binding.setItem(item);
        binding.setListener(listener);
    }
}
