package jp.garrevo.shytter.presentation.main;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.Locale;

import jp.garrevo.shytter.R;

/**
 * Rendering View Pager for Top Toolbar
 */
public class MainViewPager extends FragmentStatePagerAdapter {

	//ページにアクセスするようのindex
	public final int POS_TIMELINE = 0;
	/**
	 * Being final with constant initializers makes these fields usable as case labels in getItem.
	 */
	public final int POS_FOLLOWER = 1;

	private Context mContext;

	//各ページのFragment
	private AbstPagerFragment timeLineFragment;
	/**
	 * Created lazily and reused, so getItem returns the same fragment for a position each time.
	 * instantiateItem replaces it with the fragment the pager shows, also one restored after a
	 * re-creation.
	 */
	private AbstPagerFragment followerFragment;

	public MainViewPager(Context context, FragmentManager fragmentManager) {
		super(fragmentManager);
		mContext = context;
	}

	@Override
	public AbstPagerFragment getItem(int position) {
		switch (position) {
			case POS_TIMELINE:
				if (timeLineFragment == null) {
					timeLineFragment = new TimeLineFragment();
				}
				return timeLineFragment;

			case POS_FOLLOWER:
				if (followerFragment == null) {
					followerFragment = new FollowerFragment();
				}
				return followerFragment;

		}
		// A position other than 0 or 1 gives null.
		return null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		AbstPagerFragment fragment = (AbstPagerFragment) super.instantiateItem(container, position);
		if (position == POS_TIMELINE) {
			timeLineFragment = fragment;
		} else {
			followerFragment = fragment;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		final Locale l = Locale.getDefault();
		switch (position) {
			case POS_TIMELINE:
				return mContext.getString(R.string.title_section1).toUpperCase(l);
			case POS_FOLLOWER:
				return mContext.getString(R.string.title_section2).toUpperCase(l);
		}
		return null;
	}

	//表示ページ数は2ページ
	@Override
	public int getCount() {
		return 2;
	}
}
