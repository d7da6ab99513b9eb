/*
 * Base fragment that gets Dagger injection and inflates its view from the layout ID each subclass
 * returns.
 */
package jp.garrevo.shytter.presentation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.android.support.DaggerFragment;

/**
 * DI対応のFragment
 */
public abstract class BaseFragment extends DaggerFragment {
    /**
     * Inflates without attaching to the container, leaving attachment to the fragment manager; a
     * null from getLayoutId fails on unboxing.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // FragmentではViewBindingしない
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * レイアウトIDの取得
     */
    protected abstract Integer getLayoutId();
}
