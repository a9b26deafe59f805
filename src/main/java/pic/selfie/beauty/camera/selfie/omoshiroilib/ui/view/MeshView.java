/*
 * Shows a bitmap warped through a 21x31-point mesh and, when showing is on, overlays a crop frame
 * centred on cropX/cropY with two handle icons. setBitmap stores the bitmap and can rebuild the
 * mesh through initMesh. onDraw renders the mesh, then the frame and the guide lines that warpMode
 * selects, and recomputes both handle rectangles. onTouchEvent hit-tests against the rectangles
 * from the last onDraw: the upper-left handle resizes the frame, while the lower-right handle or
 * the frame body moves it, and the listeners hear about moves and about press state.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import pic.selfie.beauty.camera.selfie.R;

public class MeshView extends ImageView {
    /**
     * Frame bounds written by the last drawCropFrame; onTouchEvent also hit-tests against them.
     */
    private Rect cropRect = new Rect();
    // Default values for crop width and height
    private int cropHeight = 200;
    private int cropWidth = 300;
    private Bitmap moveIcon;
    private int moveIconWidth;
    private int moveIconHeight;
    private Matrix matrix = new Matrix();
    private Paint maskPaint;
    private Paint fillPaint;
    private Rect moveHandleRect;
    /**
     * Both arrays hold x,y pairs for 21 columns by 31 rows (651 points, 1302 floats), matching
     * drawBitmapMesh with 20 by 30 cells. initMesh fills them identically, and onDraw renders only
     * mesh.
     */
    private float[] originalMesh = new float[(21 * 31) * 2];
    private float[] mesh = new float[(21 * 31) * 2];
    private Paint gridPaint;
    private String tag = "datdb";
    /**
     * 0 draws a long vertical and a short horizontal guide, 1 the turned pair; any other value
     * draws no frame, but the handles still appear.
     */
    private int warpMode = 0;
    private boolean showing = false;
    /**
     * The frame's centre in view pixels, not its corner; onDraw and the touch code offset it by
     * half the frame size.
     */
    private int cropX = 700;
    private int cropY = 600;
    private Paint highlightPaint;

    private Bitmap bitmap;

    private float aspectRatio = 1;
    private int viewWidth;
    private int viewHeight;

    private boolean dragging = false;
    private boolean movingCrop = false;

    private Rect scaleHandleRect;

    private Bitmap scaleIcon;

    private int scaleIconWidth;
    private int scaleIconHeight;
    private float touchDownX;
    private float touchDownY;

    private OnCropTouchListener touchListener;


    private Paint borderPaint;


    private boolean ready = true;

    public MeshView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }



    public void init() {
        matrix.reset();

        // Settings for guidelines
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(3f);
        gridPaint.setColor(Color.WHITE);

        // Settings for crop frame border
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setShadowLayer(1, 1, 1, Color.parseColor("#000000"));

        borderPaint.setStrokeWidth(6f);
        borderPaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
        borderPaint.setStrokeCap(Paint.Cap.ROUND);

        scaleHandleRect = new Rect();
        moveHandleRect = new Rect();
        // setBitmap later replaces these with the bitmap's size, which initMesh uses as the mesh
        // width.
        viewWidth = getResources().getDisplayMetrics().widthPixels;

        viewHeight = getResources().getDisplayMetrics().heightPixels;
        viewWidth = getWidth();
        viewHeight = getHeight();

        setFocusable(true);

        // Fill, mask and highlight paints
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0x660000ff);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(0x99ff0000);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(0xfffffb00);

        // Handle icons: scaling at the upper left corner, moving at the lower right corner of the crop frame
        scaleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.scaleicon);
        moveIcon = BitmapFactory.decodeResource(getResources(), R.drawable.moveicon);

        // Size for move and scale icons
        scaleIconWidth = (int) (scaleIcon.getWidth() * 0.8f);

        scaleIconHeight = (int) (scaleIcon.getHeight() * 0.8f);
        moveIconWidth = (int) (moveIcon.getWidth() * 0.8f);

        moveIconHeight = (int) (moveIcon.getHeight() * 0.8f);

    }

    /**
     * Writes point number index into slots 2*index and 2*index+1 of the given array.
     */
    private void setMeshPoint(float[] points, int index, float x, float y) {
        int i = index * 2;
        points[(i + 0)] = x;
        points[(i + 1)] = y;
        float[] arr = originalMesh;
    }


    /**
     * The mesh width becomes the bitmap width, and aspectRatio becomes width over height; with
     * resetMesh false the existing mesh points are kept.
     */
    public void setBitmap(Bitmap newBitmap, boolean resetMesh) {
        viewWidth = newBitmap.getWidth();
        viewHeight = newBitmap.getHeight();
        this.bitmap = newBitmap;
        aspectRatio = (bitmap.getWidth() * 1.0f) / bitmap.getHeight();
        if (resetMesh)
            initMesh();
        requestLayout();
        invalidate();
    }


    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Lays out an even grid row by row, 21 points per row. For a 600x400 bitmap aspectRatio is
     * 1.5, so rows step 600/1.5/30 ≈ 13.33 px and columns step k*600/20 = 30 px in integer
     * arithmetic, spanning 0..600 by 0..400.
     */
    public void initMesh() {
        int i = 0;
        for (int j = 0; j <= 30; j++) {
            float y = j * (viewWidth / aspectRatio) / 30;
            for (int k = 0; k <= 20; k++) {
                float x = k * viewWidth / 20;
                setMeshPoint(mesh, i, x, y);
                setMeshPoint(originalMesh, i, x, y);
                i++;
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmapMesh(bitmap, 20, 30, mesh, 0, null, 0, null);
        }
        if (showing) {
            drawCropFrame(cropX - cropWidth / 2, (float) (cropY - cropHeight / 2), canvas);
            // Both handle rects take the move icon's size; the lower-right rect shows the move
            // icon and the upper-left one the scale icon. Until a showing draw has run, these
            // rects and cropRect stay empty, so presses can't reach them.
            scaleHandleRect.left = ((cropX + cropWidth / 2) - moveIconWidth / 2);
            scaleHandleRect.right = ((cropX + cropWidth / 2) + moveIconWidth / 2);
            scaleHandleRect.top = ((cropY + cropHeight / 2) - moveIconHeight / 2);
            scaleHandleRect.bottom = ((cropY + cropHeight / 2) + moveIconHeight / 2);

            moveHandleRect.left = ((cropX - cropWidth / 2) - moveIconWidth / 2);
            moveHandleRect.right = ((cropX - cropWidth / 2) + moveIconWidth / 2);
            moveHandleRect.top = ((cropY - cropHeight / 2) - moveIconHeight / 2 );
            moveHandleRect.bottom = ((cropY - cropHeight / 2) + moveIconHeight / 2);
            canvas.drawBitmap(moveIcon, null, scaleHandleRect, null);
            canvas.drawBitmap(scaleIcon, null, moveHandleRect, null);

            this.canvas = canvas;


        }
    }

    private Canvas canvas = new Canvas();

    /**
     * The cropX and cropY parameters here are the frame's top-left corner and shadow the centre
     * fields.
     */
    private void drawCropFrame(float cropX, float cropY, Canvas canvas) {
        if (!showing) {
            return;
        }
        switch (warpMode) {
            case 0:
                // Draw outer crop frame
                cropRect.left = (int) cropX;
                cropRect.top = (int) cropY;
                cropRect.right = (int) cropX + cropWidth;
                cropRect.bottom = (int) cropY + cropHeight;
                canvas.drawRect(cropRect, borderPaint);


                // Draw the extended vertical center line
                // Draw the short horizontal center line
                canvas.drawLine(cropX + cropWidth / 2, cropY + cropHeight + cropHeight / 4, +cropX + cropWidth / 2, cropY - cropHeight / 4, gridPaint);
                // The line above runs through the centre from a quarter height below the frame to
                // a quarter height above it; this short guide spans 2/5 to 3/5 of the width at
                // mid-height, which is 120 to 180 px in from the left for the default width of
                // 300.
                canvas.drawLine((cropX + (cropWidth * 2) / 5), (cropY + cropHeight / 2), (cropX + (cropWidth * 3) / 5), (cropY + cropHeight / 2), gridPaint);
                break;

            case 1:
                // Draw outer crop frame
                cropRect.left = (int) cropX;
                cropRect.top = (int) cropY;
                cropRect.right = (int) cropX + cropWidth;
                cropRect.bottom = (int) cropY + cropHeight;
                canvas.drawRect(cropX, cropY, cropX + cropWidth, cropY + cropHeight, borderPaint);


                // Draw the extended horizontal center line
                // Draw the short vertical center line

                canvas.drawLine(cropX - cropWidth / 4, cropY + cropHeight / 2, +cropWidth + cropX + cropWidth / 4, cropY + cropHeight / 2, gridPaint);

                // Short vertical guide from 2/5 to 3/5 of the height at mid-width; the line above
                // reaches a quarter width beyond each side.
                canvas.drawLine(cropX + cropWidth / 2, ((cropY + (cropHeight * 2) / 5)), cropX + cropWidth / 2, cropY + (cropHeight * 3) / 5, gridPaint);
                break;

        }
    }

    public void setShowing(boolean show) {
        showing = show;
        invalidate();
    }

    public boolean getShowing() {
        return showing;
    }

    public void setWarp(int mode) {
        warpMode = mode;
        invalidate();
    }

    /**
     * Tests only the first pointer, with inclusive edges.
     */
    private boolean isInside(MotionEvent motionEvent, Rect r) {
        int i = r.left;
        int j = r.right;
        int k = r.top;
        int m = r.bottom;
        if ((motionEvent.getX(0) < i) || (motionEvent.getX(0) > j) || (motionEvent.getY(0) < k) || (motionEvent.getY(0) > m))
            return false;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false while hidden leaves the gesture unconsumed by this view.
        if (!showing) {
            return false;
        }

        // getAction is compared unmasked, so secondary-pointer actions fall through to the final
        // return true.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // The upper-left handle starts a resize and records the press point as the base
                // for incremental deltas.
                if (isInside(motionEvent, moveHandleRect)) {
                    dragging = true;
                    movingCrop = false;
                    touchDownX = motionEvent.getX();
                    touchDownY = motionEvent.getY();
                    if (touchListener == null) {
                        return true;
                    }
                    touchListener.onTouchStateChanged(false);
                    return true;
                } else if (isInside(motionEvent, scaleHandleRect) || isInside(motionEvent, cropRect)) {
                    moveListener.onMove();
                    movingCrop = true;
                    dragging = false;
                    if (touchListener == null) {
                        return true;
                    }
                    touchListener.onTouchStateChanged(false);
                    return true;

                } else {
                    movingCrop = false;
                    dragging = false;
                    return true;
                }
            // Release reports true to the listener; dragging and movingCrop keep their values
            // until the next press.
            case MotionEvent.ACTION_UP:
                if (touchListener == null)
                    return true;
                touchListener.onTouchStateChanged(true);
                return true;

            case MotionEvent.ACTION_MOVE:
                float x = motionEvent.getX(0);
                float y = motionEvent.getY(0);
                invalidate();

                // Resizing subtracts the finger delta, so pulling the upper-left handle left or up
                // enlarges the centred frame on both sides: from width 300, moving 10 px left
                // gives 310. A change is kept only if both sides stay above 50; otherwise
                // touchDown does not advance, and the delta keeps growing from the last accepted
                // point.
                if (dragging) {
                    if ((int) (cropWidth - (x - touchDownX)) > 50 && (int) (cropHeight - (y - touchDownY)) > 50) {
                        cropWidth = (int) (cropWidth - (x - touchDownX));
                        cropHeight = (int) (cropHeight - (y - touchDownY));
                        touchDownX = x;
                        touchDownY = y;
                    }
                } else {
                    if (!movingCrop) {
                        return true;
                    }

                    // The frame centre jumps to the finger rather than keeping the offset from
                    // where the press began.
                    cropX = (int) x;
                    cropY = (int) y;
                    if (touchListener != null)
                        touchListener.onDrag();
                    invalidate();
                }
                return true;
        }
        return true;
    }


    /**
     * onTouchStateChanged gets false when a handle or frame press begins and true on every
     * release.
     */
    public interface OnCropTouchListener {
        void onDrag();

        void onTouchStateChanged(boolean released);
    }

    public interface OnMoveListener {
        void onMove();
    }

    private OnMoveListener moveListener;

    public void setOnMove(OnMoveListener listener) {
        moveListener = listener;
    }

}
