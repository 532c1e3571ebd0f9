/*
 * Paints soft shadows as gradients. A corner shadow uses a radial gradient drawn as an arc, and an
 * edge shadow uses a linear gradient drawn as a rectangle. setShadowColor derives three shades of
 * one color that differ only in alpha, and both draw methods copy those shades into shared static
 * color arrays before building a shader. Each draw call saves the canvas, applies the given
 * matrix, and restores afterwards, so the caller's canvas state is left unchanged.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowRenderer {
    /**
     * These static arrays are shared by every instance and overwritten on each draw call.
     */
    public static final int[] RC_LINEAR_SHADOW_COLORS;
    public static final float[] RC_LINEAR_SHADOW_POSITIONS;
    public static final int[] RC_RADIAL_SHADOW_COLORS;
    public static final float[] RC_RADIAL_SHADOW_POSITIONS;
    /**
     * Reused for each arc so no new Path is allocated per call.
     */
    public final Path arcPath = new Path();
    public final Paint clearPaint;
    public int colorDark;
    public int colorLight;
    public int colorMid;
    public final Paint fillPaint = new Paint();
    public final Paint linearPaint;
    public final Paint radialPaint;

    static {
        RC_LINEAR_SHADOW_COLORS = new int[3];
        RC_LINEAR_SHADOW_POSITIONS = new float[]{0.0f, 0.5f, 1.0f};
        RC_RADIAL_SHADOW_COLORS = new int[4];
        // Slots 1 and 2 are recomputed in every drawArcShadow call.
        RC_RADIAL_SHADOW_POSITIONS = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    }

    public ShadowRenderer() {
        this(-16777216);
    }

    public ShadowRenderer(int fillColor) {
        setShadowColor(fillColor);
        this.clearPaint = new Paint();
        this.clearPaint.setColor(0);
        this.radialPaint = new Paint(4);
        this.radialPaint.setStyle(Paint.Style.FILL);
        // Copies radialPaint, so it gets the same flags and fill style.
        this.linearPaint = new Paint(this.radialPaint);
    }

    public void drawArcShadow(Canvas canvas, Matrix matrix, RectF rectF, int shadowSize, float startAngle, float sweepAngle) {
        // With a non-negative sweep, the rect is grown by shadowSize on every side and the
        // gradient runs dark to light outward. A negative sweep leaves the rect unchanged,
        // reverses the colors, and skips the clip.
        boolean negativeSweep = sweepAngle < 0.0f;
        Path path = this.arcPath;
        if (negativeSweep) {
            // Colors run from light to dark when the sweep is negative
            int[] colors = RC_RADIAL_SHADOW_COLORS;
            colors[0] = 0;
            colors[1] = this.colorLight;
            colors[2] = this.colorMid;
            colors[3] = this.colorDark;
        } else {
            // Builds a closed wedge from the center along the arc. It is later clipped out so the
            // gradient lands only outside the shape.
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweepAngle);
            path.close();
            rectF.inset((float) (-shadowSize), (float) (-shadowSize));
            int[] colors = RC_RADIAL_SHADOW_COLORS;
            colors[0] = 0;
            colors[1] = this.colorDark;
            colors[2] = this.colorMid;
            colors[3] = this.colorLight;
        }
        float width = rectF.width() / 2.0f;
        // Example: a 60-wide rect with shadowSize 10 grows to 80, giving a radius of 40 and
        // innerStop = 1 - 10/40 = 0.75, so the positions become {0, 0.75, 0.875, 1}.
        float innerStop = 1.0f - (((float) shadowSize) / width);
        // With a zero-width rect nothing is drawn, which also skips the division by zero in the
        // scale below.
        if (width > 0.0f) {
            float[] positions = RC_RADIAL_SHADOW_POSITIONS;
            positions[1] = innerStop;
            positions[2] = ((1.0f - innerStop) / 2.0f) + innerStop;
            this.radialPaint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), width, RC_RADIAL_SHADOW_COLORS, RC_RADIAL_SHADOW_POSITIONS, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.concat(matrix);
            // Stretches the vertical axis by height over width so the circular gradient follows
            // the rect's proportions.
            canvas.scale(1.0f, rectF.height() / rectF.width());
            if (!negativeSweep) {
                // DIFFERENCE keeps only the area outside the wedge, so the inner shape isn't
                // shaded.
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawPath(path, this.clearPaint);
            }
            canvas.drawArc(rectF, startAngle, sweepAngle, true, this.radialPaint);
            canvas.restore();
        }
    }

    public void drawRectShadow(Canvas canvas, Matrix matrix, RectF rect, int shadowSize) {
        // Together these two steps move the top edge up by shadowSize while the bottom stays put.
        // Example: top 0, bottom 20, size 5 becomes top -5, bottom 20. The gradient then runs
        // light at the top to dark at the bottom.
        rect.bottom += (float) shadowSize;
        rect.offset(0.0f, (float) (-shadowSize));
        int[] colors = RC_LINEAR_SHADOW_COLORS;
        colors[0] = this.colorLight;
        colors[1] = this.colorMid;
        colors[2] = this.colorDark;
        this.linearPaint.setShader(new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, RC_LINEAR_SHADOW_COLORS, RC_LINEAR_SHADOW_POSITIONS, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rect, this.linearPaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return this.fillPaint;
    }

    public void setShadowColor(int color) {
        // Keeps the color's RGB and replaces its alpha with 68, 20 and 0 for the dark, mid and
        // light shades. The fill paint uses the dark shade.
        this.colorDark = ColorUtils.setAlphaComponent(color, 68);
        this.colorMid = ColorUtils.setAlphaComponent(color, 20);
        this.colorLight = ColorUtils.setAlphaComponent(color, 0);
        this.fillPaint.setColor(this.colorDark);
    }
}
