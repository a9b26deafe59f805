/*
 * Tests the save-and-share flow of the editor and of ShareActivity. saveAnEdit opens the editor on
 * the sample picture and waits until the mesh has its bitmap. It then taps save, confirms the
 * dialog and takes the intent that starts ShareActivity, adding the on-screen container size under
 * "shown". The first test checks where the JPEG is saved and its size, what the content URI serves
 * and the media store row. The other two tests check the intents that each share button sends, and
 * the toast shown when the target app is absent.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import host.Host;
import pic.selfie.beauty.camera.selfie.R;
import pic.selfie.beauty.camera.selfie.omoshiroilib.ui.view.MeshView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {
    private android.app.Application app;

    @Before
    public void setUp() {
        // Installs the media store provider and grants storage permissions, which the save step
        // needs when it writes and registers the picture.
        app = Host.device();
    }

    private Intent saveAnEdit() throws IOException {
        EditImageActivityNew editor = EditorTest.open(EditorTest.picture().getAbsolutePath());
        MeshView mesh = editor.findViewById(R.id.meshView);
        // Save is tapped only once MeshView holds a bitmap, which is loaded off the main thread.
        Host.waitFor(() -> mesh.getBitmap() != null);
        editor.findViewById(R.id.imgSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // The share screen is started asynchronously, so peek until an intent appears;
        // getNextStartedActivity then consumes it.
        Host.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        android.view.View container = editor.findViewById(R.id.rltContainer);
        // "shown" is added here by the test, not by the editor, so the first test can compare the
        // container size with the saved JPEG.
        share.putExtra("shown", new int[]{container.getWidth(), container.getHeight()});
        return share;
    }

    @Test
    public void saveWritesTheShownPictureAndOpensShareWithItsUri() throws IOException {
        Intent share = saveAnEdit();
        Uri uri = Uri.parse(share.getStringExtra("pathtoshare"));
        assertEquals("content", uri.getScheme());
        assertEquals("pic.selfie.beauty.camera.selfie.provider", uri.getAuthority());
        // The URI path is "/root" followed by the absolute file path, so cutting the prefix yields
        // the file: "/root/x/Pictures/selfieU/a.jpg" becomes "/x/Pictures/selfieU/a.jpg".
        File saved = new File(uri.getPath().substring("/root".length()));
        assertTrue(saved.getParent().endsWith("Pictures/selfieU"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        int[] shown = share.getIntArrayExtra("shown");
        // The saved picture must match the size of the container on screen, not the size of the
        // source picture.
        assertEquals(shown[0], jpeg.getWidth());
        assertEquals(shown[1], jpeg.getHeight());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // The provider must serve exactly the bytes of the saved file.
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
        try (Cursor media = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // Only the first row is read, so this relies on the saved picture being the first
            // image in the store.
            assertTrue(media.moveToFirst());
            assertEquals(saved.getPath(), media.getString(0));
        }
    }

    private void install(String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // The MIME type is a constant, so the checked exception can only come from a broken
            // literal and is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void shareButtonsSendThePictureToTheirApps() throws IOException {
        Intent intent = saveAnEdit();
        String uri = intent.getStringExtra("pathtoshare");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        ImageView preview = share.findViewById(R.id.imgtoshare);
        // The preview image is loaded asynchronously, so buttons are tapped only after it appears.
        Host.waitFor(() -> preview.getDrawable() != null);

        int[] buttons = {R.id.imgShareFaceBook, R.id.imgShareInsta, R.id.imgShareMess, R.id.imgShareTwitter};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", "com.twitter.android"};
        // Each app is installed just before its button is tapped, and getNextStartedActivity
        // consumes each intent, so every pass sees only its own send.
        for (int i = 0; i < buttons.length; i++) {
            install(packages[i]);
            share.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            // EXTRA_STREAM must carry the same URI string that the editor passed as "pathtoshare".
            assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        }

        share.findViewById(R.id.imgDown).performClick();
        // imgDown starts a chooser, and the send intent is nested inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        share.findViewById(R.id.imv_home_album).performClick();
        Host.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        assertEquals(MenuActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMissingAppIsReported() throws IOException {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, saveAnEdit()).setup().get();
        share.findViewById(R.id.imgShareInsta).performClick();
        // No package was installed in this test, so nothing is started and only the toast reports
        // the failure.
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("App is not installed", ShadowToast.getTextOfLatestToast());
    }
}
