/*
 * Wraps one androidx ViewDragHelper made for a parent view and passes each call to it unchanged.
 * The parent's touch handling sends events through shouldInterceptTouchEvent and
 * processTouchEvent, and a settle started by settleCapturedViewAt moves forward each time
 * continueSettling is called, until it returns false.
 */
package drag;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * Dragging of a parent's children, as androidx ViewDragHelper does it (its constructor is private,
 * so this wraps one).
 */
public final class DragHelper {
    private final ViewDragHelper helper;

    private DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    public static DragHelper create(ViewGroup parent, float sensitivity, Callback callback) {
        return new DragHelper(ViewDragHelper.create(parent, sensitivity, callback));
    }

    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        return helper.settleCapturedViewAt(finalLeft, finalTop);
    }

    public boolean shouldInterceptTouchEvent(MotionEvent event) {
        return helper.shouldInterceptTouchEvent(event);
    }

    public void processTouchEvent(MotionEvent event) {
        helper.processTouchEvent(event);
    }

    /**
     * tryCaptureView is declared abstract again, so every subclass must decide which child may be
     * dragged.
     */
    public abstract static class Callback extends ViewDragHelper.Callback {
        @Override
        public abstract boolean tryCaptureView(View child, int pointerId);
    }
}
