/*
 * ArrayAdapter base that builds list rows with data binding. getView reuses the binding attached
 * to a recycled row or inflates layoutRes anew. It then hands the binding and the row's item to
 * the subclass's setBindItem and flushes the bindings before returning the root view. Subclasses
 * only supply the binding logic; the item list is managed by ArrayAdapter.
 */
package jp.garrevo.shytter.presentation;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * DataBinding対応のListAdapter
 *
 * @param <M> モデル
 * @param <B> バインディングクラス
 */
public abstract class BindingListAdapter<M, B extends ViewDataBinding> extends ArrayAdapter<M> {
    @LayoutRes
    protected int layoutRes;

    /**
     * @param context   コンテキスト
     * @param layoutRes レイアウトリソース
     * @param objects   アイテム
     */
    public BindingListAdapter(@NonNull Context context,
                              @LayoutRes int layoutRes,
                              @NonNull List<M> objects) {
        // Passes 0 as ArrayAdapter's own resource because getView is overridden and inflates
        // layoutRes itself.
        super(context, 0, objects);
        this.layoutRes = layoutRes;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public View getView(int position,
                        @Nullable View convertView,
                        @NonNull ViewGroup parent) {
        // Unchecked cast: assumes every recycled row was inflated from layoutRes by this adapter,
        // so its binding is of type B.
        B binding = (B) DataBindingUtil.getBinding(convertView);
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(getContext()),
                    layoutRes,
                    parent,
                    false
            );
        }
        M item = getItem(position);
        setBindItem(binding, item);
        // Applies the new item at once so a recycled row doesn't briefly show the previous item's
        // values.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    /**
     * バインド用の設定
     *
     * @param binding バインディングクラス
     * @param item    アイテム
     */
    public abstract void setBindItem(B binding, M item);
}
