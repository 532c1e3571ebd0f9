/*
 * Draws a circular progress indicator in four layers: a full track ring, a gradient arc from the
 * top covering progress / maxProgress of a turn, the progress number with a percent sign in the
 * centre, and up to two hint lines above and below it. All layers share one Paint, and onDraw
 * resets its colour, style, size and shader step by step, so the order of those steps matters. The
 * sweep gradient is cached and rebuilt after onSizeChanged. setProgress redraws on the UI thread,
 * and setProgressNotInUiThread does so from any other thread.
 */
package com.alredex.vocalremover.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alredex.vocalremover.R;

import colors.ContextColors;

public class CircleProgressView extends View {

    public final Paint paint;
    public final RectF arcRect;
    /**
     * The arc is drawn as progress out of this value, but the centre text shows progress itself.
     */
    public int maxProgress = 100;
    public int progress = 0;
    public int startColor;
    public int progressColor;
    public int midColor;
    public int trackColor;
    public int textColor;
    public String txtHint1;
    public String txtHint2;
    public int strokeWidth = 8;
    public SweepGradient gradient;
    //环的样式，2为渐变圆环
    public final int ringStyle = 2;
    public final Context context;


    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels, for example 12 px at density 3; both rings use it.
        strokeWidth = dpToPx(context, 4);
        this.context = context;
        arcRect = new RectF();
        paint = new Paint();
        startColor = ContextColors.getColor(context, R.color.h);
        progressColor = ContextColors.getColor(context, R.color.i);
        midColor = ContextColors.getColor(context, R.color.j);
        trackColor = ContextColors.getColor(context, R.color.l);
        textColor = ContextColors.getColor(context, R.color.n);
    }

    public static int dpToPx(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Drawing uses a square of the shorter side, anchored at the top-left.
        if (width != height) {
            final int min = Math.min(width, height);
            height = width = min;
        }

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // 绘制最底层轨道圆环
        paint.setColor(trackColor);
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // Half the stroke is inset on each side so the ring is not clipped: with width 200 and a
        // 12 px stroke, the rectangle runs from 6 to 194.
        arcRect.left = strokeWidth / 2;
        arcRect.top = strokeWidth / 2;
        arcRect.right = width - strokeWidth / 2;
        arcRect.bottom = height - strokeWidth / 2;
        canvas.drawArc(arcRect, -90, 360, false, paint);

        // 绘制渐变圆环
        if (gradient == null) {
            // Shader扫描渲染效果
            gradient = new SweepGradient(width / 2, height / 2,
                    new int[]{startColor, midColor, midColor, startColor}, new float[]{0.25f, 0.45f, 0.75f, 1});

            // Built at the first draw after each size change and centred on the arc's square, then
            // rotated -135 so the colour stops line up with the arc starting at the top.
            Matrix matrix = new Matrix();
            matrix.setRotate(-135, width / 2, height / 2);
            gradient.setLocalMatrix(matrix);
        }
        paint.setColor(startColor);
        paint.setShader(gradient);

        paint.setStrokeJoin(Paint.Join.ROUND);


        // For example, progress 30 of 100 sweeps 108 degrees clockwise from the top.
        canvas.drawArc(arcRect, -90, progress / (float) maxProgress * 360, false, paint);
        // The shader is cleared so the text below, and the next frame's track ring, are drawn in
        // plain colour.
        paint.setShader(null);


        paint.setStrokeWidth(2);
        // The raw number is shown, so with maxProgress 200 and progress 50 the arc covers a
        // quarter turn while the text reads 50%.
        String txtProgress = progress + "%";
        // A quarter of the side: in a 200 px view the text is 50 px tall with its baseline at 125,
        // which roughly centres it vertically.
        final int textHeight = height / 4;
        paint.setTextSize(textHeight);//字体大小
        paint.setColor(textColor);//字体颜色
        int txtWidth = (int) paint.measureText(txtProgress, 0, txtProgress.length());// 得到总体长度
        paint.setStyle(Paint.Style.FILL);
        // 绘制百分比
        canvas.drawText(txtProgress, width / 2  - txtWidth / 2, height / 2 + textHeight / 2, paint);

        //绘制上方提示文字
        if (!TextUtils.isEmpty(txtHint1)) {
            paint.setStrokeWidth(2);
            String txtSound = txtHint1;
            // Hints use an eighth of the side; for 200 px the upper baseline is at 50 + 12 = 62.
            final int soundTextHeight = height / 8;
            paint.setTextSize(soundTextHeight);//字体大小
            paint.setColor(ContextColors.getColor(context, R.color.x));//字体颜色
            int txtSoundWidth = (int) paint.measureText(txtSound, 0, txtSound.length());// 得到总体长度
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(txtSound, width / 2   - txtSoundWidth / 2, textHeight + soundTextHeight / 2, paint);
        }
        //绘制下方提示文字
        if (!TextUtils.isEmpty(txtHint2)) {
            paint.setStrokeWidth(2);
            String txtSound = txtHint2;
            final int soundTextHeight = height / 8;
            // No colour is set here, so this line keeps R.color.x when the upper hint was drawn
            // and otherwise textColor.
            paint.setTextSize(soundTextHeight);//字体大小
            int txtSoundWidth = (int) paint.measureText(txtSound, 0, txtSound.length());// 得到总体长度
            paint.setStyle(Paint.Style.FILL);
            // For 200 px, the lower hint's baseline is at 150 + 12 = 162.
            canvas.drawText(txtSound, width / 2  - txtSoundWidth / 2, height * 3 / 4  + soundTextHeight / 2, paint);
        }

    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The next draw builds the gradient for the new size.
        gradient = null;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * postInvalidate lets a non-UI thread request the redraw that setProgress gets through
     * invalidate.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        postInvalidate();
    }


    public void setMaxProgress(int maxProgress) {
        // Nothing is invalidated here: a new maximum, like new hint text, shows at the next
        // redraw.
        this.maxProgress = maxProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public String getTxtHint1() {
        return txtHint1;
    }

    public void setTxtHint1(String txtHint1) {
        this.txtHint1 = txtHint1;
    }

    public String getTxtHint2() {
        return txtHint2;
    }

    public void setTxtHint2(String txtHint2) {
        this.txtHint2 = txtHint2;
    }
}
