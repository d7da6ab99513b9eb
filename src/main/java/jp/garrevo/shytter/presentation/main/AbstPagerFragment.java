package jp.garrevo.shytter.presentation.main;

import jp.garrevo.shytter.presentation.BaseFragment;

/**
 * メイン画面のViewPagerで扱うフラグメントが継承する。
 * 追加したので再読み込みが必要というのをActivityとの間にかます。
 * このインターフェースを持っていれば呼び出せる想定。
 */
public abstract class AbstPagerFragment extends BaseFragment {

	/**
	 * フォロアーが追加されたので再読み込みをする。
	 * フォロアーに追加したアカウントのscreenNameが指定される。
	 *
	 * @param addedFollower 追加したフォロアーのscreenName
	 */
	public abstract void refreshCauseAddFollower(String addedFollower);

	/**
	 * フォロアーが削除されたので再読み込みをする。
	 */
	public abstract void refreshCauseDeleteFollower();

}
