/*
 * Draws an endless loading spinner: one round-capped arc, coloured by a sweep gradient, whose
 * angles are recomputed on every animator frame. A ValueAnimator runs from 0 to 1 every 400 ms and
 * repeats without end. Each repeat advances a four-step phase in onAnimationRepeat, and
 * onAnimationUpdate turns the phase and current value into startAngle and sweepAngle. onDraw then
 * draws that arc into the rectangle computed in onLayout. Attaching to a window or becoming
 * visible starts the animator, and detaching stops it and removes its listeners.
 */
package com.alredex.vocalremover.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.alredex.vocalremover.R;

import colors.ContextColors;

public class CircleLoadingView extends View implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    // 扫描的进度
    public float progress;

    public Paint paint;
    public Context context;

    // 组件的宽和高
    public int viewWidth;
    public int viewHeight;
    // 圆弧的宽度
    public int strokeWidth = 8;
    public int centerX;//视图的宽度中心
    public int centerY;//视图的高度中心
    // 渐变颜色
    public int startColor;
    public int endColor;

    // 圆弧的绘制区域
    public RectF arcRect;
    // 扫描的动画类
    public ValueAnimator animator;
    // 扫描过程中颜色渐变效果
    public SweepGradient gradient;
    public Matrix gradientMatrix;
    // 插补器
    public Interpolator interpolator;
    // 动画阶段(0~3)
    public int phase = 0;
    // 圆弧起始角度
    public int startAngle = 0;
    // 圆弧扫过的角度
    public int sweepAngle = 0;

    // 各阶段的跳过标记
    public boolean finishedStage0 = false;
    public boolean finishedStage1 = false;
    public boolean finishedStage2 = false;
    public boolean finishedStage3 = false;

    /**
     * Set once onAttachedToWindow has called startAnimation and cleared on detach; the visibility
     * callbacks act only while it is true.
     */
    public boolean attached;

    public CircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }


    public final void init(Context context) {
        startColor = ContextColors.getColor(context, R.color.h);
        endColor = ContextColors.getColor(context, R.color.j);
        strokeWidth = dpToPx(context, 4);
        this.context = context;
        paint = new Paint();
        arcRect = new RectF();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(startColor);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }


    // 绘制扫描动画
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Angles are in degrees, with 0 at three o'clock and increasing clockwise, so -90 is the
        // top of the circle.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
    }


    public static int dpToPx(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 4dp at density 2.625 is
        // 10.5, which becomes 11.
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // A view that is not square is drawn as a square of its shorter side, anchored at the
        // top-left; for example, 200x120 draws in 120x120.
        if (viewWidth != viewHeight) {
            viewWidth = viewHeight = Math.min(viewWidth, viewHeight);
        }
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // Insetting by half the stroke keeps the thick line inside the view: a 12 px stroke on a
        // 120 px side gives a rectangle from 6 to 114. Integer division drops the half pixel of an
        // odd stroke.
        arcRect.left = strokeWidth / 2;
        arcRect.top = strokeWidth / 2;
        arcRect.right = viewWidth - strokeWidth / 2;
        arcRect.bottom = viewHeight - strokeWidth / 2;

        // The shader is built once, at the first layout, centred on that layout's square.
        if (gradient == null) {
            // Shader扫描渲染效果
            gradient = new SweepGradient(centerX, centerY,
                    new int[]{startColor, endColor, startColor}, new float[]{0, 0.5f, 1});
            gradientMatrix = new Matrix();
            // A SweepGradient starts at three o'clock, so rotating it by -90 puts the first colour
            // stop at the top, where phase 0 begins.
            gradientMatrix.setRotate(-90, centerX, centerY);
            gradient.setLocalMatrix(gradientMatrix);
            // 给画笔设置渲染效果
            paint.setShader(gradient);
        }
    }


    public final void setupAnimator() {
        if (animator == null)  // The animation is created only if necessary.
            animator = ValueAnimator.ofFloat(0f, 1.0f);
        if (interpolator == null)
            interpolator = new LinearInterpolator();
        // Infinite repeats make onAnimationRepeat fire every 400 ms, which steps the phase, so a
        // full four-phase loop takes about 1.6 s. The start delay applies only before the first
        // cycle.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(400L);
        animator.setStartDelay(100);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(this);
        animator.addListener(this);
    }


    public final void startAnimation() {
        // Nothing starts while the view or its window is hidden; the visibility callbacks below
        // try again once they are shown. The isStarted check avoids restarting a running
        // animator.
        if (getVisibility() != VISIBLE || getWindowVisibility() != VISIBLE)
            return;
        setupAnimator();
        if (animator.isStarted())
            return;
        animator.start();
    }


    public final void stopAnimation() {
        if (animator != null) {
            // The listeners are removed before end(), so the jump to the final value never reaches
            // onAnimationUpdate and the angles stay where they were.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.setRepeatCount(0);
            animator.setDuration(0);
            animator.end();
        }
        // postInvalidate can be called from any thread; it redraws the arc at its last angles.
        postInvalidate();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * A spinner attached while hidden starts when it is shown. A running animator is left alone,
     * since setupAnimator would add its listeners again.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (attached && (animator == null || !animator.isStarted()))
            startAnimation();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (attached && (animator == null || !animator.isStarted()))
            startAnimation();
    }


    @Override
    public void onAnimationCancel(Animator animation) {

    }


    @Override
    public void onAnimationEnd(Animator animation) {

    }


    @Override
    public void onAnimationRepeat(Animator animation) {
        // Each 400 ms cycle moves the phase through 0, 1, 2, 3 and back to 0.
        progress = 0;
        // 动画的4个循环阶段
        phase++;
        if (phase > 3) {
            phase = 0;
        }
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // invalidate only schedules a redraw; onDraw runs later on the UI thread, so it sees the
        // angles set below.
        invalidate();

        // 进度数值不断改变
        progress = (float) animation.getAnimatedValue();

        // Each phase first sets the other three finishedStage flags and then clears its own, so a
        // phase's flag is true only until that phase's first drawn update. If that first update
        // already has progress above 0.8, it is skipped and the previous angles stay. Later
        // updates in the cycle have higher values, so the rest of the phase is skipped as well
        // until the next repeat.
        switch (phase) {
            // 第一阶段：起始角度-90~90，绘制角度0~180
            case 0:
                // 本阶段标记已置位且进度超过0.8时跳过
                if (finishedStage0 && progress > 0.8) {
                    break;
                }
                finishedStage1 = true;
                finishedStage2 = true;
                finishedStage3 = true;

                // Phase 0 grows the arc. At progress 0.5, angle0 is 90, so the arc starts at 0 and
                // sweeps 90 degrees. At 1 it starts at 90 and sweeps 180.
                var angle0 = (int) (progress * 180);
                startAngle = -90 + angle0;
                sweepAngle = angle0;

                finishedStage0 = false;

                if (gradient != null && gradientMatrix != null) {
                    // Rotating the gradient to startAngle keeps its first colour stop at the head
                    // of the arc.
                    gradientMatrix.setRotate(startAngle, centerX, centerY);
                    gradient.setLocalMatrix(gradientMatrix);
                    // 给画笔设置渲染效果
                    paint.setShader(gradient);
                }
                break;
            // 第二阶段：起始角度90~270，绘制角度180
            case 1:
                if (finishedStage1 && progress > 0.8) {
                    break;
                }
                finishedStage0 = true;
                finishedStage2 = true;
                finishedStage3 = true;

                var angle1 = (int) (progress * 180);
                // A fixed half circle turns from a start of 90 to 270, which is the same point as
                // the -90 where phase 2 begins.
                startAngle = 90 + angle1;
                sweepAngle = 180;

                finishedStage1 = false;

                if (gradient != null && gradientMatrix != null) {
                    gradientMatrix.setRotate(startAngle, centerX, centerY);
                    gradient.setLocalMatrix(gradientMatrix);
                    // 给画笔设置渲染效果
                    paint.setShader(gradient);
                }
                break;

            // 第三阶段：起始角度-90~90，绘制角度180
            case 2:
                if (finishedStage2 && progress > 0.8) {
                    break;
                }
                finishedStage0 = true;
                finishedStage1 = true;
                finishedStage3 = true;

                var angle2 = (int) (progress * 180);
                startAngle = -90 + angle2;
                sweepAngle = 180;

                finishedStage2 = false;

                if (gradient != null && gradientMatrix != null) {
                    // The gradient goes back to its initial -90 rotation, and phase 3 does not
                    // touch the shader, so it keeps this rotation.
                    gradientMatrix.setRotate(-90, centerX, centerY);
                    gradient.setLocalMatrix(gradientMatrix);
                    // 给画笔设置渲染效果
                    paint.setShader(gradient);
                }
                break;
            // 第四阶段：起始角度90~270，绘制角度180~0
            case 3:
                if (finishedStage3 && progress > 0.8) {
                    break;
                }
                finishedStage0 = true;
                finishedStage1 = true;
                finishedStage2 = true;
                var angle3 = (int) (progress * 180);
                // Phase 3 shrinks the arc: at 0.5 it starts at 180 and sweeps 90, and at 1 the
                // sweep is 0 at 270, matching phase 0's empty arc at -90.
                startAngle = 90 + angle3;
                sweepAngle = 180 - angle3;

                finishedStage3 = false;
                break;
        }
    }

}
