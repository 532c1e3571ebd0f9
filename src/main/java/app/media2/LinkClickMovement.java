/*
 * Makes links in a TextView open in the app's web screen: a shared LinkMovementMethod whose touch
 * handling finds the URLSpan under the finger, highlights it on press and launches
 * CommonWebActivity with its URL on release.
 */
package app.media2;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alredex.vocalremover.ui.web.CommonWebActivity;

public class LinkClickMovement extends LinkMovementMethod {
    public static LinkClickMovement instance;

    /**
     * 外界获取实例的途径
     *
     * @return 单例
     */
    public static MovementMethod getInstance() {
        // Created on first request and then reused by every caller.
        if (instance == null) {
            instance = new LinkClickMovement();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // 调整坐标点，考虑textView的间距
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            // 调整坐标点，考虑textView可滚动情况
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            // Maps the corrected point to a character offset through the text layout.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // 获取被点击字符串上的URLSpan数组
            final URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Release opens the first span's URL in place of the default link handling.
                    CommonWebActivity.launch(widget.getContext(), link[0].getURL());
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                // Consumed, so super never sees touches on a link.
                return true;
            } else {
                // Touches off a link clear any highlight and go on to the default handling, as do
                // other actions such as MOVE.
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

}
