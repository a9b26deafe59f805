/*
 * Spinner view drawn as a 270-degree white arc that turns while started; start() shows it and
 * begins the redraw loop, and stop() hides it and ends the loop.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A turning arc, shown between start() and stop().
 */
public class RotateLoading extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int angle;
    private boolean started;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        // Hidden until start().
        setVisibility(GONE);
    }

    public void start() {
        started = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        started = false;
        setVisibility(GONE);
    }

    public boolean isStart() {
        return started;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by the stroke width so the 8-pixel stroke stays inside the view.
        bounds.set(8, 8, getWidth() - 8, getHeight() - 8);
        canvas.drawArc(bounds, angle, 270, false, paint);
        if (started) {
            // 10 degrees per frame about every 16 ms gives 36 frames, roughly 0.6 s per turn.
            // stop() leaves angle as is, so the next start resumes from there.
            angle = (angle + 10) % 360;
            postInvalidateDelayed(16);
        }
    }
}
