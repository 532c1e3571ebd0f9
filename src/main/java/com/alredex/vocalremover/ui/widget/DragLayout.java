/*
 * Lets the user drag any child of this FrameLayout with a finger and, on release, slides it to a
 * resting spot inside the layout, optionally snapped to the left or right edge. Touch events go to
 * a DragHelper whose callback lets the child move freely during the drag and picks its resting
 * position in onViewReleased. Settling then continues frame by frame through computeScroll. After
 * the first release, dragLeft and dragTop hold that position and onLayout stops running
 * FrameLayout's own layout, so later layout passes do not move the child back.
 */
package com.alredex.vocalremover.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import views.ViewInvalidator;

import drag.DragHelper;

public class DragLayout extends FrameLayout {

    // 拖动辅助类
    public DragHelper dragHelper;
    // 屏幕宽度
    public int screenWidth;
    // 贴边模式 0不贴边，1向左靠边，2向右靠边，3自适应，默认0
    public int edgeMode = 0;
    // 靠边时，靠边宽度的比例，默认1
    public float edgeRatio = 1f;
    // 拖动结束时的left和top
    public int dragLeft = -1, dragTop = -1;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        // While continueSettling reports true, another frame is requested, so this method runs
        // again and moves the child further.
        if (dragHelper.continueSettling(true)) {
            ViewInvalidator.postInvalidateOnAnimation(this);
        }
    }


    public int readScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        // widthPixels is the display width, not this layout's width, so the edge modes snap to
        // screen edges, which match the layout only when it spans the screen.
        return displayMetrics.widthPixels;
    }


    public final void initDragHelper() {
        screenWidth = readScreenWidth(getContext());

        dragHelper = DragHelper.create(this, 1.0f, new DragHelper.Callback() {
            @Override
            //表示在x轴方向，view可以移动到的位置left
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // left and top are returned unchanged, so the child follows the finger even past
                // the layout's edges; bounds apply only on release.
                return left;
            }


            @Override
            //表示在y轴方向，view可以移动的位置top
            public int clampViewPositionVertical(View child, int top, int dy) {
                return top;
            }


            @Override
            //表示拖动的view的x轴范围
            public int getViewHorizontalDragRange(View child) {
                return DragLayout.this.getMeasuredWidth() - child.getMeasuredWidth();
            }


            @Override
            // 表示拖动的view的y轴范围
            public int getViewVerticalDragRange(View child) {
                return DragLayout.this.getMeasuredHeight() - child.getMeasuredHeight();
            }


            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
            }


            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child can be picked up.
                return true;
            }


            @Override
            //手指松开后的逻辑处理回调，决定view的最终位置
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                int childWidth = releasedChild.getWidth();
                int childHeight = releasedChild.getHeight();
                dragLeft = releasedChild.getLeft();
                dragTop = releasedChild.getTop();
                // Clamp into the layout: in a 1080x1920 layout, a 200x200 child released at left
                // 950, top -30 ends at left 880, top 0.
                dragTop = dragTop < 0 ? 0 : dragTop;
                dragLeft = dragLeft < 0 ? 0 : dragLeft;
                if (dragTop + childHeight > getHeight())
                    dragTop = getHeight() - childHeight;
                if (dragLeft + childWidth > getWidth())
                    dragLeft = getWidth() - childWidth;

                switch (edgeMode) {
                    //向左靠边
                    case 1:
                        // With edgeRatio 1 the child sits flush at the left edge; with 0.5, a 200
                        // px child goes to -100 and half of it is hidden.
                        dragLeft = -(int) (childWidth * (1 - edgeRatio));
                        break;
                    //向右靠边
                    case 2:
                        dragLeft = screenWidth - (int) (childWidth * edgeRatio);
                        break;
                    //根据左右两边距离自适应
                    case 3: {
                        // Mode 3 decides by the unclamped release position. In the example above,
                        // the centre is 950 + 100 = 1050, past 540, so with edgeRatio 0.5 the
                        // child goes to 1080 - 100 = 980. All three edge modes replace the clamped
                        // left; only mode 0 keeps it.
                        dragLeft = -(int) (childWidth * (1 - edgeRatio));
                        if (releasedChild.getLeft() + childWidth / 2 > screenWidth / 2) {
                            dragLeft = screenWidth - (int) (childWidth * edgeRatio);
                        }
                        break;
                    }
                    //不贴边
                    case 0:
                    default:
                        break;
                }
                //调用invalidate才会回调computeScroll()
                dragHelper.settleCapturedViewAt(dragLeft, dragTop);
                invalidate();
            }

        });
    }


    public final boolean isTouchingChild(MotionEvent motionEvent) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);

            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            rect.set((int) childView.getX(), (int) childView.getY(),
                    (int) childView.getX() + childView.getWidth(), (int) childView.getY() + childView.getHeight());
            // Bounds come from getX and getY, so translation is included. The left and top edges
            // count as inside, the right and bottom edges do not.
            if (rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 由拖动辅助类决定是否拦截
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 交给拖动辅助类处理，触点在子控件上时消费事件
        dragHelper.processTouchEvent(event);
        // For a down event outside every visible child this returns false, so Android sends this
        // layout no further events of that gesture.
        return isTouchingChild(event);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // 未拖动过时才重新布局
        if (dragLeft == -1 && dragTop == -1) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }


}
