/*
 * Custom view that plays a 400 ms capture flash. startAnimation stamps the start time, and each
 * draw picks a phase from the elapsed time and invalidates the view so frames keep coming.
 * scaleBitmap can first resize the flash bitmap to the view size, and it returns the view for
 * chaining.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.martin.ads.omoshiroilib.util.BitmapUtils;

public class CaptureAnimation extends View {
    Paint paint = new Paint();
    private Bitmap bitmap;
    private int width;
    private int height;
    private RectF bounds;
    RectF initBounds = new RectF();
    private long startTime;

    public CaptureAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSize();
        bitmap = BitmapUtils.loadBitmapFromAssets(context, "ui/capture/capture_animation.png");
    }

    /**
     * Default size and bounds, used until scaleBitmap is called.
     */
    private void initSize() {
        width = 1080;
        height = 1920;
        bounds = new RectF(0, 0, width, height);
    }

    public CaptureAnimation scaleBitmap(int dstWidth, int dstHeight) {
        width = dstWidth;
        height = dstHeight;
        bounds = new RectF(0, 0, width, height);

        Matrix matrix = new Matrix();
        // Example: a 540x960 bitmap scaled to 1080x1920 gets factors of 2 and 2.
        matrix.postScale((float) dstWidth / bitmap.getWidth(), (float) dstHeight / bitmap.getHeight());
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        long time = SystemClock.elapsedRealtime() - startTime;
        // Past 400 ms nothing is drawn and invalidate is skipped, which ends the redraw loop.
        // Before any startAnimation, startTime is 0, so the elapsed time is far above 400 and the
        // view stays blank.
        if (time > 400) {
            return;
        }

        // Flash bitmap for the first 200 ms, then a growing translucent border
        canvas.save();
        if (time < 200) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        } else {
            paint.setColor(Color.argb(204, 255, 255, 255));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(40);
            // Grows the rectangle by 1.5 px on each side per frame. The 40 px stroke is centered
            // on the edge and clipped to bounds, so its 20 px visible band slides out in about 13
            // frames.
            initBounds.inset(-1.5f, -1.5f);
            canvas.clipRect(bounds);
            canvas.drawRoundRect(initBounds, 50f, 50f, paint);
        }
        canvas.restore();

        invalidate();
    }

    public void startAnimation() {
        startTime = SystemClock.elapsedRealtime();
        // Resets the border to the full view size, so each run starts from the edges.
        initBounds.set(bounds);
        invalidate();
    }
}
