package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Shows text as a Toast for duration; type is the style of the original toast and is not used.
     */
    public static void showToast(Context context, String text, int duration, int type) {
        // duration goes straight to makeText, so pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast.makeText(context, text, duration).show();
    }
}
