package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class ShareHelper {
    /**
     * Sends the picture at path (a content URI) and text to the app packageName; when that app is
     * not installed the user is told so.
     */
    public static void shareToApp(Context context, String packageName, String text, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Only that one app can take the intent, and no chooser is shown.
        intent.setPackage(packageName);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        // Lets the target app read the content URI without its own permission to it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Checking first avoids the ActivityNotFoundException startActivity would throw when no
        // app matches.
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            Toast.makeText(context, "App is not installed", Toast.LENGTH_SHORT).show();
            return;
        }
        context.startActivity(intent);
    }
}
