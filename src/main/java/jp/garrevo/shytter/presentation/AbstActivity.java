/*
 * Base activity with Dagger injection and shared toolbar setup; call setupToolbar after the layout
 * holding R.id.toolbar is set, or findViewById finds nothing.
 */
package jp.garrevo.shytter.presentation;

import android.support.v7.widget.Toolbar;

import dagger.android.support.DaggerAppCompatActivity;

import jp.garrevo.shytter.R;

public abstract class AbstActivity extends DaggerAppCompatActivity {
    protected Toolbar mToolBar;

    /**
     * アプリケーションを終了する
     */
    public void appEnd() {
        // Calls the parent back handling directly, so an onBackPressed override in a subclass is
        // skipped.
        super.onBackPressed();
    }

    /**
     * ToolBarの設定
     */
    protected void setupToolbar() {
        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
    }

}
