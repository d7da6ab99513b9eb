/*
 * Shows the stored followers as a reorderable list and turns actions on a row into deletion, tweet
 * viewing or a details dialog. The list is rebuilt from the database on every start and whenever
 * MainActivity signals that a follower was added or removed. After the list reports a reorder, the
 * new positions are written back on a background thread. Deletion runs through the use case and,
 * on success, asks MainActivity to refresh both pages, which calls back into resetAdapter.
 */
package jp.garrevo.shytter.presentation.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.models.entities.FollowerEntity;
import jp.garrevo.shytter.models.repository.db.DaoFacade;
import jp.garrevo.shytter.models.repository.db.FollowerRepository;
import jp.garrevo.shytter.models.usecase.FollowerUseCase;
import jp.garrevo.shytter.presentation.adapters.FollowerAdapter;
import jp.garrevo.shytter.presentation.adapters.FollowerItemListener;
import jp.garrevo.shytter.presentation.adapters.FollowerItemViewModel;
import jp.garrevo.shytter.presentation.adapters.widget.SortableListView;
import jp.garrevo.shytter.presentation.dialog.FollowerDeleteDialogFragment;
import jp.garrevo.shytter.presentation.dialog.FollowerDetailsDialogFragment;
import jp.garrevo.shytter.presentation.tweet.TweetActivity;
import jp.garrevo.shytter.utils.ExToast;
import jp.garrevo.shytter.utils.LogUtils;

/**
 * 追加されたFollowerの一覧を表示するFragment
 */
public class FollowerFragment extends AbstPagerFragment implements FollowerItemListener {

	private final static String TAG = FollowerFragment.class.getCanonicalName();

	/**
	 * Created in onCreateView; resetAdapter and saveOrder assume the view already exists.
	 */
	private FollowerAdapter mAdapter;

	@Inject
	DaoFacade dao;
	@Inject
	FollowerUseCase followerUseCase;
	@Inject
	FollowerRepository mFollowerRepository;


	@Override
	protected Integer getLayoutId() {
		return R.layout.fragment_follower;
	}

	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater,
							 final ViewGroup container,
							 final Bundle savedInstanceState) {
		final View ret = inflater.inflate(getLayoutId(), container, false);

		Log.d(TAG, "onCreateView");

		final View emptyView = ret.findViewById(android.R.id.empty);
		final SortableListView listView = ret.findViewById(android.R.id.list);
		listView.setEmptyView(emptyView);
		listView.setDivider(null);
		mAdapter = new FollowerAdapter(getContext(), this);
		listView.setAdapter(mAdapter);
		// The list calls saveOrder through this listener, which persists the adapter's current
		// order.
		listView.setListener(this::saveOrder);

		return ret;
	}

	@Override
	public void onStart() {
		super.onStart();
		resetAdapter();
	}

	private void resetAdapter() {
		// Without an injected DAO the screen cannot load, so the host activity is closed instead.
		if (dao == null) {
			if (getActivity() != null) {
				getActivity().finish();
			}
			return;
		}
		List<FollowerEntity> fs = dao.fetchAllFollowers();
		// A failed query gives null; the rows shown are then left as they are.
		if (fs == null) {
			return;
		}
		// Clearing before adding keeps rows from being duplicated across repeated starts and
		// refreshes.
		if (!mAdapter.isEmpty()) {
			mAdapter.clear();
		}
		for (final FollowerEntity f : fs) {
			LogUtils.logD(this, "resetAdapter:" + f.toString());
			mAdapter.add(new FollowerItemViewModel(f, false, true));
		}
		mAdapter.notifyDataSetChanged();
	}

	private void saveOrder() {
		Log.d(TAG, "saveOrder");
		List<FollowerEntity> entityList = new ArrayList<>();
		// Each entity's order becomes its adapter index: with rows A, B and C the saved orders are
		// 0, 1 and 2. A null item is skipped but still uses up its index.
		for (int i = 0; i < mAdapter.getCount(); i++) {
			final FollowerItemViewModel item = mAdapter.getItem(i);
			if (item != null) {
				item.getEntity().setOrder(i);
				entityList.add(item.getEntity());
				LogUtils.logD(this, "saveOrder:" + item.getEntity().toString());
			}
		}
		// The save runs on a new thread. A failure is only logged, and the list keeps the order
		// the user left.
		Completable
				.create(e -> {
					mFollowerRepository.save(entityList);
					e.onComplete();
				})
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> {
				}, t -> Log.d(TAG, t.getLocalizedMessage(), t));
	}

	@Override
	public void onClickAdd(FollowerItemViewModel model) {
		// 使用しない
	}

	@Override
	public void onClickDelete(final FollowerItemViewModel model) {
		// Deleting needs MainActivity to refresh both pages afterwards, so in any other host
		// nothing happens.
		if (!(getActivity() instanceof MainActivity)) {
			return;
		}

		MainActivity activity = (MainActivity) getActivity();
		// The dialog's confirm callback deletes on a new thread and reports on the main thread. A
		// toast with the screen name appears either way, and refreshAll runs only on success.
		FollowerDeleteDialogFragment.create(model,
						e -> followerUseCase.delete(model.getEntity())
								.subscribeOn(Schedulers.newThread())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(() -> {
											//削除結果のメッセージを表示。
											ExToast.show(activity,
													R.string.msg_delete_follower_success1,
													model.getScreenName());

											//親Activityの再読み込み
											activity.refreshAll();
										}, t -> ExToast.show(activity,
												R.string.msg_delete_follower_failure,
												model.getScreenName())
								)
				)
				.show(activity.getSupportFragmentManager(), "DELETE_FOLLOWER");


	}

	@Override
	public void onClickTweets(final FollowerItemViewModel model) {
		final Activity activity = getActivity();
		if (activity == null) {
			return;
		}

		final Intent i = new Intent(getContext(), TweetActivity.class);
		// TweetActivity receives the follower's database id under this extra key.
		i.putExtra("param_account", model.getEntity().get_id());
		activity.startActivity(i);
	}

	@Override
	public void onClickIcon(final FollowerItemViewModel model) {
		// Assumes the host is an AppCompatActivity; the cast throws otherwise.
		FollowerDetailsDialogFragment.showDialog((AppCompatActivity) getActivity(), model.getEntity());
	}


	/**
	 * Both kinds of refresh reload the whole list from the database; the added name is not used.
	 */
	@Override
	public void refreshCauseAddFollower(String followerName) {
		resetAdapter();
	}

	@Override
	public void refreshCauseDeleteFollower() {
		resetAdapter();
	}
}
