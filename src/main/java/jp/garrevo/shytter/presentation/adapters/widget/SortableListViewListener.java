package jp.garrevo.shytter.presentation.adapters.widget;

/**
 * SortableListView のリスナー
 */
public interface SortableListViewListener {
    /**
     * ListViewの項目移動(Drag)が終了したときに呼び出される。
     */
    void dragEnd();
}
