/*
 * Robolectric tests, with native graphics, for the picture editor. Its six tabs each open a panel
 * inside frameEditImage, and most tools replace the bitmap held by MeshView. setUp writes a 60x40
 * test picture, opens the editor on it and waits until the mesh holds the loaded bitmap, which is
 * kept as source. Tests then judge each tool against source: by identity for a reset or neutral
 * value, or by mean brightness, edge sharpness, grey level and colour spread. tool() clicks a tab
 * and lets 500 ms pass before panel() looks up views inside the container.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.trafi.ratingseekbar.RatingSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import host.Host;
import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.view.MeshView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Replaced with controller.get() in the recreate test, so tool() and panel() act on the live
     * instance.
     */
    private EditImageActivityNew editor;
    private MeshView mesh;
    /**
     * The first bitmap the mesh held. Tests use assertSame against it to prove the picture was
     * restored, not just redrawn.
     */
    private Bitmap source;

    /** A 60x40 picture: a horizontal grey ramp with a coloured stripe. */
    static File picture() throws IOException {
        // Each call redraws and overwrites photo.png in the cache directory.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                // v runs from 40 at x=0 to 217 at x=59.
                int v = 40 + x * 3;
                // Rows 0-9 form the stripe: red v, green 60, blue 200 - v/2. At x=30, v=130 gives
                // (130, 60, 135). The other rows are grey with R=G=B=v, so x=30 gives 130.
                bitmap.setPixel(x, y, y < 10 ? 0xff000000 | v << 16 | 60 << 8 | (200 - v / 2) : 0xff000000 | v * 0x010101);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static EditImageActivityNew open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivityNew.class).putExtra("path", path);
        return Robolectric.buildActivity(EditImageActivityNew.class, intent).setup().get();
    }

    /**
     * Averages the R, G and B channels over all pixels and ignores alpha, giving a brightness on
     * the 0-255 scale.
     */
    static double mean(Bitmap b) {
        double sum = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                int p = b.getPixel(x, y);
                sum += ((p >> 16) & 0xff) + ((p >> 8) & 0xff) + (p & 0xff);
            }
        }
        // Divides by three channels times the pixel count.
        return sum / (3.0 * b.getWidth() * b.getHeight());
    }

    /** The pixel at (x, y) of the 60x40 picture, wherever the shown picture's scale puts it. */
    static int at(Bitmap b, int x, int y) {
        // Integer scaling from 60x40 coordinates to the shown size. For a 320x213 bitmap, (30, 5)
        // maps to (160, 26).
        return b.getPixel(x * b.getWidth() / 60, y * b.getHeight() / 40);
    }

    /** How sharp the edge between the stripe and the ramp is: the steepest step down a column. */
    static int edge(Bitmap b) {
        int steepest = 0;
        // Scans from h/8 to h/3 down the middle column. The stripe ends at h/4, so the boundary
        // lies inside the scan.
        for (int y = b.getHeight() / 8; y < b.getHeight() / 3; y++) {
            int p = b.getPixel(b.getWidth() / 2, y);
            int q = b.getPixel(b.getWidth() / 2, y + 1);
            // Uses the green step. In the source at x=30 it goes from 60 in the stripe to 130 in
            // the ramp, a step of 70, which smoothing should lower.
            steepest = Math.max(steepest, Math.abs(((p >> 8) & 0xff) - ((q >> 8) & 0xff)));
        }
        return steepest;
    }

    @Before
    public void setUp() throws IOException {
        // Called for its device setup. The return value is not needed here.
        Host.device();
        editor = open(picture().getAbsolutePath());
        mesh = editor.findViewById(R.id.meshView);
        // The picture loads after setup returns, so the mesh bitmap is waited for.
        Host.waitFor(() -> mesh.getBitmap() != null);
        source = mesh.getBitmap();
    }

    private void tool(int position) {
        ((RecyclerView) editor.findViewById(R.id.rcvTabEdit)).getChildAt(position).performClick();
        // 500 ms lets the panel's opening finish, so its views exist when panel() looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private View panel(int id) {
        // The search is limited to the open panel's container.
        return editor.findViewById(R.id.frameEditImage).findViewById(id);
    }

    @Test
    public void opensThePictureWithSixTools() {
        RecyclerView tools = editor.findViewById(R.id.rcvTabEdit);
        assertEquals(6, tools.getChildCount());
        String[] titles = {"White", "Smooth", "Filter", "Brush", "Frame", "Adjust"};
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], ((TextView) tools.getChildAt(i).findViewById(R.id.tvTitleEdit)).getText().toString());
        }
        // Fitted to the screen's width, the picture keeps its shape.
        assertEquals(editor.getResources().getDisplayMetrics().widthPixels, source.getWidth());
        assertEquals(source.getWidth() * 2 / 3, source.getHeight());
    }

    @Test
    public void anUnreadablePictureIsReportedAndCloses() {
        // A file that does not exist: the editor shows a toast starting "There some problem" and
        // finishes.
        EditImageActivityNew broken = open(new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.jpg").getPath());
        assertTrue(broken.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There some problem"));
    }

    @Test
    public void whiteAndSmoothChangeThePictureAndResetRestoresIt() {
        tool(1);
        ((RatingSeekBar) panel(R.id.rangeSlider)).setProgress(5);
        // Smoothing runs in the background, so the test waits for both a new bitmap and the
        // progress bar to hide.
        Host.waitFor(() -> mesh.getBitmap() != source && editor.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        Bitmap smooth = mesh.getBitmap();
        // Smoothing softens the stripe edge while keeping the mean brightness within 2 of the
        // source.
        assertTrue(edge(smooth) < edge(source));
        assertEquals(mean(source), mean(smooth), 2);

        tool(0);
        ((RatingSeekBar) panel(R.id.rangeSlider)).setProgress(4);
        // Whitening level 4 on top of smoothing; the test waits again for a new bitmap.
        Host.waitFor(() -> mesh.getBitmap() != smooth && editor.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // Whitening keeps the smoothing chosen before.
        assertTrue(mean(mesh.getBitmap()) > mean(source) + 20);
        assertTrue(edge(mesh.getBitmap()) < edge(smooth));

        panel(R.id.imv_reset_beau).performClick();
        // Reset puts back the very source object, not a copy.
        assertSame(source, mesh.getBitmap());
    }

    @Test
    public void filterAppliesTheChosenEffect() {
        tool(2);
        RecyclerView effects = (RecyclerView) panel(R.id.rcvFilter);
        // Every filter in FilterCatalog.TYPES gets a row, and all of them are laid out.
        assertEquals(unnamed.FilterCatalog.TYPES.length, effects.getChildCount());
        assertEquals("Mono", ((TextView) effects.getChildAt(2).findViewById(R.id.tvFilterName)).getText().toString());
        effects.getChildAt(2).performClick();
        int stripe = at(mesh.getBitmap(), 30, 5);
        // After "Mono" the stripe pixel, (130, 60, 135) in the source, has all three channels
        // within 1 of each other.
        assertEquals(stripe & 0xff, (stripe >> 16) & 0xff, 1);
        assertEquals(stripe & 0xff, (stripe >> 8) & 0xff, 1);
    }

    @Test
    public void brushStrokesAreSnapshotsWithUndoAndRedo() {
        tool(3);
        View draw = editor.findViewById(R.id.drawingView);
        long t = SystemClock.uptimeMillis();
        // A drag from (2,2) to (300,200) over the drawing view makes one stroke.
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 200, 0));
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 200, 0));
        ImageView strokes = editor.findViewById(R.id.imgSaveDraw);
        // The finished stroke is shown as a bitmap in imgSaveDraw.
        Bitmap stroke = ((BitmapDrawable) strokes.getDrawable()).getBitmap();
        assertNotNull(stroke);

        panel(R.id.imgUndo).performClick();
        // Undo leaves a drawable with no bitmap. Redo brings back the same bitmap object.
        assertNull(((BitmapDrawable) strokes.getDrawable()).getBitmap());
        panel(R.id.imgRedo).performClick();
        assertSame(stroke, ((BitmapDrawable) strokes.getDrawable()).getBitmap());
    }

    @Test
    public void frameIsBuiltToThePictureSize() {
        tool(4);
        RecyclerView frames = (RecyclerView) panel(R.id.rcvBorder);
        // Three frame choices.
        assertEquals(3, frames.getChildCount());
        frames.getChildAt(1).performClick();
        Bitmap frame = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imgBorder)).getDrawable()).getBitmap();
        // Frame choice 1 builds a bitmap of the picture's exact size.
        assertEquals(source.getWidth(), frame.getWidth());
        assertEquals(source.getHeight(), frame.getHeight());
        // A corner piece is drawn, the middle stays clear.
        assertEquals(0xff, frame.getPixel(0, 0) >>> 24);
        assertEquals(0, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2) >>> 24);
        frames.getChildAt(0).performClick();
        // Choice 0 clears the frame to a null bitmap.
        assertNull(((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imgBorder)).getDrawable()).getBitmap());
    }

    @Test
    public void adjustRebuildsTheChainAndNeutralValuesLeaveThePicture() {
        tool(5);
        // Seven adjust slots.
        assertEquals(7, ((RecyclerView) panel(R.id.rcvAdjust)).getChildCount());
        SeekBar slider = (SeekBar) panel(R.id.seekBarAdjust);
        slider.setProgress(90);
        // setProgress alone is not enough; the test calls the listener's stop-tracking callback,
        // where the value is taken.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // 90 on the first-selected slot raises the mean by more than 30.
        assertTrue(mean(mesh.getBitmap()) > mean(source) + 30);

        slider.setProgress(50);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // 50 is that slot's neutral value and restores the source object itself.
        assertSame(source, mesh.getBitmap());
        // Each filter at the editor's neutral value leaves the picture as it was.
        unnamed.FilterChain neutral = new unnamed.FilterChain();
        // These arguments are the neutral values of the seven filters.
        neutral.addFilter(new unnamed.BrightnessFilter(0f));
        neutral.addFilter(new unnamed.ContrastFilter(1f));
        neutral.addFilter(new unnamed.ExposureFilter(0f));
        neutral.addFilter(new unnamed.SaturationFilter(1f));
        neutral.addFilter(new unnamed.SharpnessFilter(0f));
        neutral.addFilter(new unnamed.WhiteBalanceFilter(5000f, 0f));
        neutral.addFilter(new unnamed.HighlightShadowFilter(0f, 1f));
        unnamed.FilterRenderer renderer = new unnamed.FilterRenderer(editor);
        renderer.setImage(source);
        renderer.setFilter(neutral);
        // sameAs compares pixels: the neutral chain must give back the picture unchanged.
        assertTrue(renderer.getFilteredBitmap().sameAs(source));

        adjust(5, 90);
        int p = at(mesh.getBitmap(), 30, 30);
        // Slot 5 at 90 tints the grey ramp at (30,30), where R=G=B=130, so red exceeds blue by
        // more than 10.
        assertTrue(((p >> 16) & 0xff) > (p & 0xff) + 10);
        // Each slot is moved back before the next one is tested.
        adjust(5, 30);

        // "Exposure" lightens the dark and the light greys above its middle, darkens them below.
        adjust(2, 80);
        assertTrue(grey(at(mesh.getBitmap(), 5, 30)) > grey(at(source, 5, 30)) + 5);
        assertTrue(grey(at(mesh.getBitmap(), 45, 30)) > grey(at(source, 45, 30)) + 20);
        adjust(2, 20);
        assertTrue(grey(at(mesh.getBitmap(), 5, 30)) < grey(at(source, 5, 30)) - 5);
        assertTrue(grey(at(mesh.getBitmap(), 45, 30)) < grey(at(source, 45, 30)) - 20);
        adjust(2, 50);

        // "Saturation" (0..200): 0 turns the coloured stripe grey, 200 makes it more vivid.
        adjust(3, 0);
        assertTrue(chroma(at(mesh.getBitmap(), 30, 5)) <= 2);
        adjust(3, 200);
        assertTrue(chroma(at(mesh.getBitmap(), 30, 5)) > chroma(at(source, 30, 5)) + 30);
        adjust(3, 100);
        // With saturation back at 100 the mesh holds the source object again.
        assertSame(source, mesh.getBitmap());
    }

    private void adjust(int slot, int value) {
        ((RecyclerView) panel(R.id.rcvAdjust)).getChildAt(slot).performClick();
        // Idling lets the slider be set up for the new slot before its value is set.
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar slider = (SeekBar) panel(R.id.seekBarAdjust);
        slider.setProgress(value);
        // Same stop-tracking call as in the test above, so the value is taken.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }

    private static int grey(int p) {
        // Green stands for grey. In ramp rows R=G=B, so any channel gives the same value.
        return (p >> 8) & 0xff;
    }

    private static int chroma(int p) {
        int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
        // Max minus min: 0 for grey, 135-60=75 for the source stripe at x=30.
        return Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
    }

    @Test
    public void theCropFrameFollowsTheFingerAtItsCentre() {
        // Drawing once with the crop shown lays out cropRect before it is read.
        mesh.setShowing(true);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        mesh.draw(canvas);
        // The test reads the view's own Rect, so it sees the moves made by later draws.
        Rect frame = ReflectionHelpers.getField(mesh, "cropRect");
        long t = SystemClock.uptimeMillis();
        mesh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, frame.centerX(), frame.centerY(), 0));
        mesh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 150, 0));
        mesh.draw(canvas);
        // After a down at the centre and a move to (200,150), the next draw centres the frame on
        // the finger.
        assertEquals(200, frame.centerX());
        assertEquals(150, frame.centerY());
    }

    @Test
    public void eachOpenPanelIsRecreatedWithTheScreen() {
        // A fresh controller on the same intent is needed here, because recreate() works only
        // through a controller.
        ActivityController<EditImageActivityNew> controller = Robolectric.buildActivity(EditImageActivityNew.class, editor.getIntent()).setup();
        for (int position = 0; position < 6; position++) {
            // Reassigned each time, because recreate replaces the activity instance.
            editor = controller.get();
            tool(position);
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After each panel has been open across a recreate, the new screen still has its six tabs.
        assertEquals(6, ((RecyclerView) controller.get().findViewById(R.id.rcvTabEdit)).getChildCount());
    }

    @Test
    public void backClosesAnOpenPanelThenAsksBeforeLeaving() {
        tool(5);
        View container = editor.findViewById(R.id.frameEditImage);
        assertTrue(container.isShown());
        // The first back only closes the open panel and does not finish the editor.
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(container.isShown());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        // The second back asks in a dialog; its OK button finishes the editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk_action_khac).performClick();
        assertTrue(editor.isFinishing());
    }
}
