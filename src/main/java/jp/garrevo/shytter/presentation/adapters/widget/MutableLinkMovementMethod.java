package jp.garrevo.shytter.presentation.adapters.widget;

import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import jp.garrevo.shytter.utils.LogUtils;

/**
 * Link handler that passes URLSpan taps to an optional listener on ACTION_DOWN, instead of leaving
 * them to the default click handling. Without a listener, links are handled as by default.
 */
public class MutableLinkMovementMethod extends LinkMovementMethod {

    private OnUrlClickListener listener = null;

    public MutableLinkMovementMethod() {
    }

    public MutableLinkMovementMethod(OnUrlClickListener listener) {
        this.listener = listener;
    }

    public void setListener(OnUrlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turn view coordinates into layout coordinates: remove the padding, then add the
            // scroll offset, so the offset matches the text under the finger.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // タッチ位置にあるリンクを取得
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                LogUtils.logD(this, "link=" + link[0].toString() + ", action=" + action);
                // Only a URLSpan on ACTION_DOWN with a listener set goes to the listener, and
                // false is returned; its ACTION_UP returns true, so the default handling does not
                // open it a second time. Links the listener does not take keep the default.
                if (link[0] instanceof URLSpan && listener != null) {
                    if (action == MotionEvent.ACTION_DOWN) {
                        Uri uri = Uri.parse(((URLSpan) link[0]).getURL());
                        listener.onUrlClick(widget, uri);
                        return false;
                    }
                    return true;
                }
            }
        }

        // Touches off a link, links without a listener, and actions other than DOWN or UP keep the
        // default behaviour.
        return super.onTouchEvent(widget, buffer, event);

    }

    public interface OnUrlClickListener {
        void onUrlClick(TextView widget, Uri uri);
    }
}
