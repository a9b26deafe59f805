/*
 * Draws a finger stroke as a chain of 80x80 image stamps from the asset folder
 * "draw/<folderIndex>/", each turned to follow the stroke. onTouchEvent builds a Path from touch
 * points and invalidates. draw measures that path and places one stamp per stamp width along it,
 * cycling through the folder's image names. setDraw gates all drawing, setFolder swaps the image
 * list, and the save listener runs on finger-up just before the path is cleared.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import unnamed.DatLog;
import unnamed.DrawableListLoader;

public class DrawView extends View {
    private Paint paint;
    private ArrayList<String> imageNames = new ArrayList<>();
    private boolean drawing = false;
    private Path path;

    private float strokeWidth;
    private Bitmap bitmap;

    /**
     * Which image the next stamp uses; draw resets it to 0, so every redraw starts the chain with
     * the first image.
     */
    private int imageIndex = 0;
    float touchX, touchY;
    private OnActionUpSaveListener actionUpListener;


    /**
     * Scratch arrays that PathMeasure.getPosTan fills with the point and the unit tangent at a
     * distance along the path.
     */
    float[] position = new float[2];
    float[] tangent = new float[2];
    float centerX;
    private int folderIndex = 0;
    float centerY;
    Context context;

    public void setOnActionUpSave(OnActionUpSaveListener onActionUp)
    {
        this.actionUpListener = onActionUp;
    }
    public interface OnActionUpSaveListener
    {
        void onActionUp();
    }
    PathMeasure pathMeasure;
    public  DrawView(Context context, AttributeSet attributeSet)
    {
        super(context,attributeSet);
        init(context);
    }

    /**
     * Must finish before any draw: it fills imageNames from folder 0 and initPaint loads image 0,
     * so folder 0 must list at least one image or get(0) throws.
     */
    private void init(Context context) {
        this.context = context;
        imageNames = DrawableListLoader.listDrawables(getContext(),0);

        initPaint();
        for (int i = 0; i < imageNames.size(); i++) {
            DatLog.log(imageNames.get(i));
        }

    }

    public void setDraw(boolean isDraw) {
        this.drawing = isDraw;
    }

    public boolean isDrawing() {
        return drawing;
    }

    /**
     * The name list and folderIndex change together, because loadBitmap builds its asset path from
     * both.
     */
    public void setFolder(int folderIndex) {
        this.folderIndex = folderIndex;
        imageNames = DrawableListLoader.listDrawables(getContext(),folderIndex);
        resetBitmap();
    }
    private void resetBitmap()
    {
        // Picks a random image of the new folder; nextInt throws when the folder lists no images.
        Random random = new Random();
        bitmap = loadBitmap(random.nextInt(imageNames.size()));
        // The same 80x80 size that draw gives each stamp, so spacing and centre match it.
        bitmap = Bitmap.createScaledBitmap(bitmap, 80, 80, false);
        centerX = bitmap.getWidth() / 2;
        centerY = bitmap.getHeight() / 2;
    }

    /**
     * Opens "draw/<folderIndex>/<name>" from assets and decodes it; an IOException is only
     * printed, and the method then returns null.
     */
    public Bitmap loadBitmap(int i) {

        Bitmap bitmap = null;
        AssetManager assets = context.getResources().getAssets();

        InputStream is;
        try {
            is = assets.open("draw/"+folderIndex+"/" +imageNames.get(i));
            bitmap = BitmapFactory.decodeStream(is);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    private int color = Color.BLACK;
    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        strokeWidth = 5f;
        paint.setStrokeWidth(strokeWidth);
        bitmap = loadBitmap(0);
        bitmap = Bitmap.createScaledBitmap(bitmap, 80, 80, false);
        centerX = bitmap.getWidth() / 2;
        centerY = bitmap.getHeight() / 2;
        path = new Path();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        draw(canvas);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each press starts a new stroke and discards the previous path.
                path.reset();
                path.moveTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Every move extends the path with a straight segment and redraws, so stamps
                // appear while the finger moves.
                path.lineTo(touchX, touchY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The listener runs before path.reset, so during the callback the path still holds
                // the finished stroke; the redraw that follows shows no stamps.
                actionUpListener.onActionUp();
                path.reset();
                invalidate();
                paint.setXfermode(null);

                break;
            default:
                break;
        }
        return true;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        if (!drawing) {
            return;
        }
        // Starting at one stamp width puts the first stamp 80 px into the stroke, not at its
        // start.
        float hDistance = bitmap.getWidth();
        pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();
        int number = (int) pathLength / bitmap.getWidth();
        imageIndex = 0;
        for (int i = 0; i < number; i++) {
            pathMeasure.getPosTan(hDistance, position, tangent);
            // Tangent angle in degrees; for example, tangent (0,1) gives 90, so on a downward
            // stroke the stamps turn a quarter turn.
            float degrees = (float) (Math.atan2(tangent[1], tangent[0]) * 180.0 / Math.PI);
            canvas.save();
            // Translating and then rotating about the centre puts the stamp's middle on the path
            // point and turns it in place.
            canvas.translate(position[0] - centerX, position[1] - centerY);
            canvas.rotate(degrees, centerX, centerY);
            // Each stamp reloads and rescales its image from assets, and the index wraps to 0
            // after the last name.
            bitmap = loadBitmap(imageIndex);
            bitmap = Bitmap.createScaledBitmap(bitmap, 80, 80, false);
            centerX = bitmap.getWidth() / 2;
            centerY = bitmap.getHeight() / 2;
            canvas.drawBitmap(bitmap, 0, 0, new Paint());
            canvas.restore();
            hDistance += bitmap.getWidth();
            imageIndex++;
            if (imageIndex == imageNames.size()) {
                imageIndex = 0;
            }
        }
    }


    /**
     * Color.parseColor throws IllegalArgumentException on an unparsable string; invalidate only
     * schedules a redraw, so the redraw still sees the new colour.
     */
    public void setColor(String strColor) {
        invalidate();
        color = Color.parseColor(strColor);
        paint.setColor(color);
    }


}
