/*
 * A ListView whose rows can be reordered by long-pressing and dragging them. onTouchEvent copies
 * each ACTION_DOWN so that the long-click callback can start a drag from it; startDrag draws the
 * pressed row into a bitmap, shows it in a floating window view and hides the real row. Each
 * ACTION_MOVE then moves the floating view, moves the adapter item to the row under the finger and
 * sets the speed of a Runnable that the Handler keeps reposting to auto-scroll near the top or
 * bottom edge. ACTION_UP, CANCEL or OUTSIDE end the drag and call the listener's dragEnd. The
 * adapter must be an ArrayAdapter, or the casts throw.
 */
package jp.garrevo.shytter.presentation.adapters.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import jp.garrevo.shytter.presentation.adapters.FollowerItemViewModel;
import jp.garrevo.shytter.utils.LogUtils;

/*
 * SortableListView for Shytter
 */
public class SortableListView extends ListView implements
        AdapterView.OnItemLongClickListener,
        AbsListView.RecyclerListener {

    /*
     * 定数
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;                 // Bitmapの色情報
    /**
     * Added to the row's x in the window as raw pixels; unlike the height margin, it is not scaled
     * by density.
     */
    private static final int DRAGGING_MARGIN_WIDTH = 50;                                        // 移動中要素を実際に指しているポイントからどのくらい右にするか？
    /**
     * Multiplied by density, so it is in dp; at 0 the floating view has no vertical offset.
     */
    private static final int DRAGGING_MARGIN_HEIGHT = 0;                                        // 移動中要素を実際に指しているポイントからどのくらい上にするか？ (単位はdp)
    /**
     * In dp; times density it gives the height of the band at the top and bottom where auto-scroll
     * runs.
     */
    private static final int SCROLL_AREA = 120;                                                  // スクロール区間
    /**
     * Speed at the very edge, before the density scaling; Scroller treats speed as pixels per
     * second.
     */
    private static final int SCROLL_SPEED_MAX = 750;                                            // スクロール速度最大値
    private static final int SCROLL_SPEED_MIN = 0;                                              // スクロール速度最小値
    private static final int BACKGROUND_COLOR = Color.argb(128, 255, 255, 255);                 // 移動要素の背景色
    /**
     * Static, so all instances share it, and each constructed instance overwrites it.
     */
    private static float density;                                                               // 端末ごとに異なる画面の精細度に関する情報

    /*
     * フィールド
     */
    private final Scroller scroller = new Scroller();        // Dragging中要素がエッジ領域にある場合にスクロールさせるためのクラス
    /**
     * Scroller runs on the looper of the thread that constructs the view.
     */
    private final Handler scrollHandler = new Handler();    // スクロール用のHander
    /**
     * A copy made with obtain, because the framework may reuse the original event; stopDrag
     * recycles it.
     */
    private MotionEvent actionDownEvent;                    // ACTION_DOWNのMotionEvent
    private WindowManager.LayoutParams layoutParams = null; // Viewを配置するパラメータ
    private ImageView imageView = null;                     // Dragging時に表示するView
    private Bitmap bitmap = null;                           // Drawingのためのbitmap
    /**
     * Added to list-relative touch Y to get the floating view's Y in window coordinates.
     */
    private int topInWindow = 0;                            // Window内でのリストの上辺のY座標
    private boolean isDragging = false;                      // dragging中かどうか？
    /**
     * Adapter index of the dragged item; it follows the item as it moves, so layoutChildren hides
     * the right row.
     */
    private int draggingPosition = -1;                      // dragging中の要素の位置

    /**
     * Taken lazily from getAdapter, since no adapter can be set while the constructor runs.
     */
    private ArrayAdapter adapter = null;                    // このリストに設定されたアダプター
    /**
     * The count after the last data change; an increase of exactly one triggers a scroll to the
     * end.
     */
    private int previousDataCount = 0;                      // アイテムを追加する前のアイテム数格納用

    /*
     * リスナー
     */
    private SortableListViewListener listener;

    /**
     * コンストラクタ
     */
    public SortableListView(Context context) {
        super(context);
        initialize();
    }

    public SortableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public SortableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public void setListener(SortableListViewListener listener) {
        this.listener = listener;
    }

    /*
     * 各種初期化
     */
    private void initialize() {
        // The long press starts a drag, and recycled rows are made visible again.
        setOnItemLongClickListener(this);
        setRecyclerListener(this);
        density = getResources().getDisplayMetrics().density;
    }

    /*
     * ListViewのサイズが変わったときの処理
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Windowにおける自身の位置を取得し、y座標(垂直方向)を取得
        int[] location = new int[2];
        getLocationInWindow(location);
        topInWindow = location[1];
    }

    /*
     * レイアウトを構築するタイミングで呼ばれる
     */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();

        // Dragging中のViewに対する処理
        if (isDragging) {
            // A layout after notifyDataSetChanged can rebind a visible row view to the dragged
            // position, so that row is hidden again under the floating copy.
            final View child = getChildAtPosition(draggingPosition);
            if (child != null) {
                child.setVisibility(View.INVISIBLE);
            }
        }
    }

    /*
     * ListViewがViewをリサイクルさせるタイミングで呼ばれる
     */
    @Override
    public void onMovedToScrapHeap(View view) {
        // A view hidden during a drag may be reused for another position; without this it would
        // show up blank there.
        view.setVisibility(View.VISIBLE);
    }

    /*
     * リストに対してデータの基となるアダプターからnotifyDataSetChanged()が呼ばれたとき
     */
    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();

        // この処理が始めてか否か
        if (adapter == null) {
            adapter = (ArrayAdapter) getAdapter();
            previousDataCount = adapter.getCount();
        } else {
            // 要素の追加を検知した場合は末尾までスクロールする
            if (adapter.getCount() == previousDataCount + 1) {
                smoothScrollToPosition(adapter.getCount() - 1);
            }
            previousDataCount = adapter.getCount();
        }
    }

    /*
     * ロングプレスを検知
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // 初回処理
        if (adapter == null) {
            // Same lazy setup as in handleDataChanged, so duringDrag has the adapter even if no
            // data change came first.
            adapter = (ArrayAdapter) getAdapter();
            previousDataCount = adapter.getCount();
        }

        // ドラッグ開始
        return startDrag(position, actionDownEvent);
    }

    /*
     * このViewにMotionEventが該当した場合
     * 処理：AdapterView上で移動するActionか、それ以外のActionかを判定
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            // 押下動作時の処理
            case MotionEvent.ACTION_DOWN:
                // Breaks rather than returning, so super still sees the DOWN and can detect the
                // long press.
                storeMotionEvent(ev);
                break;
            // タッチ解除動作時の処理
            case MotionEvent.ACTION_UP:
                // Returns true only if a drag was active; otherwise super does the normal click
                // handling.
                if (stopDrag(ev, false)) {
                    return true;
                }
                break;
            // 移動中
            case MotionEvent.ACTION_MOVE:
                // Moves during a drag are consumed, so the list does not also scroll under the
                // finger.
                if (duringDrag(ev)) {
                    return true;
                }
                break;
            // キャンセル動作, アウトセッション動作
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // cancel=true skips the final position update that an UP gets.
                if (stopDrag(ev, true)) {
                    return true;
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * MotionEventを保存する.
     */
    private void storeMotionEvent(MotionEvent ev) {
        actionDownEvent = MotionEvent.obtain(ev);
    }

    /**
     * Drag状態を開始する.
     */
    private boolean startDrag(int position, MotionEvent ev) {

        // draggingするviewの設定
        draggingPosition = position;

        //子要素の取得
        View child = getChildAtPosition(draggingPosition);

        // CanvasとBitmapの設定
        final Canvas canvas = new Canvas();
        final WindowManager wm = getWindowManager();

        //タッチされた要素のBitmap取得
        bitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), BITMAP_CONFIG);
        canvas.setBitmap(bitmap);
        child.draw(canvas);

        // Windowに半透明なViewを作成し、それを移動
        imageView = new ImageView(getContext());
        imageView.setBackgroundColor(BACKGROUND_COLOR);
        imageView.setImageBitmap(bitmap);

        // ドラッグ状態開始時にViewを作成
        initLayoutParams(child, ev);
        // initLayoutParams must have run first, because addView uses its layoutParams.
        wm.addView(imageView, layoutParams);
        child.setVisibility(INVISIBLE);

        // The first run uses the initial distance 0 and duration 50; after that Scroller reposts
        // itself until stopDrag removes all callbacks.
        scrollHandler.postDelayed(scroller, 50);                    // 50ミリ秒後にスクローラーを呼び出す
        isDragging = true;
        return true;
    }

    /**
     * Drag状態のときの処理
     */
    private boolean duringDrag(MotionEvent ev) {

        // Drag中以外なら処理を抜ける
        if (!isDragging || imageView == null) {
            // Returning false lets super handle moves when no drag is active.
            return false;
        }

        final float x = ev.getX();
        final float y = ev.getY();
        final int h = getHeight();

        // 上下スクロールの処理
        float speed = 0;
        // Auto-scroll only starts once 500 ms have passed since the gesture's DOWN.
        if (ev.getEventTime() - ev.getDownTime() >= 500 ) {
            // 上スクロール
            if (y < SCROLL_AREA * density) {
                // Example with density 2: the band is 240 px, and y=60 gives (60/240 - 1) * 750 =
                // -562.5, a negative speed that scrolls up. y=0 gives -750 and the band edge gives
                // 0.
                speed += ((y / (SCROLL_AREA * density)) - 1) * SCROLL_SPEED_MAX;
            } else if (y > h - SCROLL_AREA * density) {
                // Mirror of the top case: with h=1000 and y=940, (1 - 60/240) * 750 = 562.5.
                speed += (1 - (h - y) / (SCROLL_AREA * density)) * SCROLL_SPEED_MAX;
            }
        }

        // スピードの設定
        scroller.setSpeed(speed * density);

        // ImageViewの位置更新(移動)
        updateLayoutParams(ev);
        // Only y changes, so the floating view follows the finger vertically while its x stays
        // fixed.
        getWindowManager().updateViewLayout(imageView, layoutParams);

        // position位置を探索
        int position = pointToPosition((int) x, (int) y);
        // INVALID_POSITION, returned for a point on no row, leaves the order as it is.
        if ((position != draggingPosition) && (position != ListView.INVALID_POSITION)) {

            // 対象のListViewの各Viewを再配置
            final Object item = adapter.getItem(draggingPosition);
            LogUtils.logD(this, "switch: item=" + ((FollowerItemViewModel) item).getEntity().toString());

            // The remove is done without notifying, so the list never redraws with the item
            // missing, and the insert sends one notification. Example: moving index 2 over 4
            // shifts items 3 and 4 up, then the insert puts the item at 4, the hovered index.
            adapter.setNotifyOnChange(false);
            adapter.remove(item);
            adapter.setNotifyOnChange(true);
            adapter.insert(item, position);

            draggingPosition = position;
        }

        return true;
    }

    /**
     * Drag状態を終了する。
     * ＊Flag:処理したイベントアクションがCancel, OutsideかUpか
     */
    private boolean stopDrag(MotionEvent ev, boolean cancel) {

        // Drag中以外なら処理を抜ける
        if (!isDragging) {
            return false;
        }else{
            if (!cancel){
                // On UP, one last move with the release point sets the final order.
                duringDrag(ev);   //upなら再計算

            }
        }

        // Dragを終え、各フィールドを初期化
        isDragging = false;
        // The floating view must be removed from the window before its reference is dropped.
        getWindowManager().removeView(imageView);
        imageView = null;
        bitmap = null;
        // Recycles the copy made by obtain; a drag starts only after a DOWN has stored it.
        actionDownEvent.recycle();
        actionDownEvent = null;
        // Null if the row has scrolled off; in that case onMovedToScrapHeap has already made its
        // view visible.
        final View child = getChildAtPosition(draggingPosition);
        if (child != null) {
            child.setVisibility(VISIBLE);
        }

        // 自動スクロールの停止
        scrollHandler.removeCallbacksAndMessages(null);      // scrollHandlerに登録された全Callbackをキャンセル

        // リスナを呼び出す(SortableListViewListener#dragEnd())
        if (listener != null) {
            // Called once for every drag that ends, whether by UP or by cancel.
            listener.dragEnd();
        }
        return true;
    }

    /*
     * ＊WindowManagerの取得
     */
    private WindowManager getWindowManager() {
        return ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
    }

    /**
     * Drag時にWindowに配置するViewのLayoutParamを初期化
     */
    public void initLayoutParams(View child, MotionEvent ev) {
        // Viewの大きさ、位置、透明度などを設定
        int[] location = new int[2];
        child.getLocationInWindow(location);

        // ImageViewを作成
        layoutParams = new WindowManager.LayoutParams();
        // Top-start gravity makes x and y offsets from the window's top-left corner.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // NOT_TOUCHABLE lets touches pass through to the list; NO_LIMITS lets the view extend past
        // the screen edges.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;         // その他のフラグ
        // Translucent format lets the half-transparent background show through.
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = 0;
        layoutParams.x = location[0] + DRAGGING_MARGIN_WIDTH;
        // Centres the copy on the touch. Example: top 200, touch y 300, row height 100 gives 200 +
        // 300 - 50 = 450.
        layoutParams.y = topInWindow + (int) ev.getY() - (child.getHeight() / 2) + (int) (DRAGGING_MARGIN_HEIGHT * density);
    }

    /**
     * Dragの移動中にWindowに配置されたViewのLayoutParamsを更新する。
     * Drag中処理
     */
    private void updateLayoutParams(MotionEvent ev) {

        // Image要素の変化を加える
        layoutParams.y = topInWindow + (int) ev.getY() - (imageView.getHeight() / 2) + (int) (DRAGGING_MARGIN_HEIGHT * density);
    }

    /**
     * インデックスからViewを取得する。 フォアグラウンドにないViewは取得出来ない。
     *
     * @param position ListViewのインデックス
     * @return 対象のインデックスからView
     */
    private View getChildAtPosition(int position) {
        final int firstPosition = getFirstVisiblePosition();
        // For a position that is not on screen the index falls outside the children, so null is
        // returned.
        return getChildAt(position - firstPosition);
    }

    /**
     * Drag中に自動的にスクロールする。指定された量、指定された時間を使って
     */
    private class Scroller implements Runnable {

        final int MINIMUM_DURATION = 50;    // 最小の実行時間(50ミリ秒)
        final int MAXIMUM_DURATION = 200;   // 最大の実行時間(200ミリ秒)

        /**
         * 移動する量
         */
        int distance = 0;

        /*
         * Scrollの実行時間(ミリ秒)
         */
        int duration = MINIMUM_DURATION;

        /**
         * Drag中の移動速度を設定する。
         *
         * @param speed 移動速度
         */
        void setSpeed(float speed) {
            // Speeds under 5 px/s count as none, because 1000/|speed| is over 200. Example: speed
            // 4 gives 250, so distance 0 and duration 200.
            if ((speed == 0) || (1000 / Math.abs(speed)) > MAXIMUM_DURATION) {
                // 移動量0
                distance = 0;
                duration = MAXIMUM_DURATION;
            } else {
                // Milliseconds per pixel; example: speed 10 gives 100 ms and a 1-pixel step.
                duration = (int) Math.abs(1000 / speed);

                if (duration < MINIMUM_DURATION) {
                    // 最小時間(50ミリ秒)より短い場合、移動量を設定し、最小時間で移動。
                    distance = (int) ((speed / 1000) * MINIMUM_DURATION);
                    duration = MINIMUM_DURATION;
                } else {
                    // 最小時間より長ければ、移動量は1固定(向きはスピードの符号)でスピードで調整。
                    distance = (speed < 0) ? -1 : 1;

                }
            }
        }

        @Override
        public void run() {
            // Each run scrolls and then reposts itself with the current duration, so setSpeed
            // changes take effect on the next cycle.
            smoothScrollBy(distance, duration);
            scrollHandler.postDelayed(this, duration);  // 繰り返し実行
        }
    }

    /**
     * Dragを始めることができない要素を定義するinterface.
     */
    public interface Immobilizable {

        /**
         * 指定した要素が移動ができないかを返す。falseの場合は移動可能
         *
         * @param position ListViewのインデックス
         * @return 移動不可能ならtrue, 移動可能ならfalse
         */
        boolean isImmobile(int position);
    }
}
