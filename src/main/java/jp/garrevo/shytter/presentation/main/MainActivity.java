/*
 * Hosts the main screen: a drawer, a two-page pager with tabs for the timeline and the followers,
 * and a button that opens the account search dialog. Reloads from the drawer, and refreshes after
 * a follower is added or removed, are forwarded to both pages through the pager adapter, which
 * hands back the same fragment for a page each time.
 */
package jp.garrevo.shytter.presentation.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import javax.inject.Inject;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.models.repository.pref.PreferenceRepository;
import jp.garrevo.shytter.models.usecase.UpdateInfoUseCase;
import jp.garrevo.shytter.presentation.search_account.SearchAccountDialogFragment;

/**
 * メイン画面となるActivity
 */
public class MainActivity extends AbstDrawerActivity {

	@Inject
	PreferenceRepository preferenceRepository;
	@Inject
	UpdateInfoUseCase updateInfoUseCase;

	//ViewPager用アダプタ
	private MainViewPager mPagerAdapter;
	//Viewpagerのインスタンス
	private ViewPager mViewPager;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		setupToolbar();
		// setupDrawer has to run here in onCreate, before onPostCreate syncs its toggle.
		setupDrawer();

		//ビュー周りの設定
		mViewPager = findViewById(R.id.pager);

		mPagerAdapter = new MainViewPager(getApplicationContext(), getSupportFragmentManager());

		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setCurrentItem(mPagerAdapter.POS_TIMELINE);


		//タブとの接続
		final TabLayout tabs = findViewById(R.id.tabs);
		tabs.setupWithViewPager(mViewPager);

		// ボタンのリスナーをセット
		findViewById(R.id.btn_add_follower)
				.setOnClickListener(v -> clickAddButton());


	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every start, so the use case decides whether the update notice is shown again.
		updateInfoUseCase.showUpdateInfoIfNeed(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer, then returns to the timeline page, and leaves the
		// activity only from the timeline.
		if (closeDrawer()) {
			return;
		}

		if (mViewPager.getCurrentItem() != mPagerAdapter.POS_TIMELINE) {
			mViewPager.setCurrentItem(mPagerAdapter.POS_TIMELINE);
		} else {
			super.onBackPressed();
		}
	}


	/**
	 * 追加ボタンを押下時に起動される。
	 * SearchAccountDialogFragmentを開くだけ
	 */
	void clickAddButton() {
		SearchAccountDialogFragment.showDialog(this);
	}


	@Override
	protected void onClickMenuReload() {
		reloadTimeLine(null);
	}

	public void reloadTimeLine(final String addedFollowerName) {
		// Both pages are refreshed with the added name; the drawer's reload entry passes null
		// here.
		mPagerAdapter.getItem(mPagerAdapter.POS_TIMELINE).refreshCauseAddFollower(addedFollowerName);
		mPagerAdapter.getItem(mPagerAdapter.POS_FOLLOWER).refreshCauseAddFollower(addedFollowerName);
	}

	/**
	 * フォロアーを追加/削除が行われたので再読み込み
	 */
	public void refreshAll() {
		mPagerAdapter.getItem(mPagerAdapter.POS_TIMELINE).refreshCauseDeleteFollower();
		mPagerAdapter.getItem(mPagerAdapter.POS_FOLLOWER).refreshCauseDeleteFollower();
	}

}
