/*
 * Text view that loads the Quicksand font from assets in its only constructor, the two-argument
 * one used by layouts, so each instance loads the file anew.
 */
package pic.selfie.beauty.camera.selfie.omoshiroilib.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the Quicksand face from the assets.
 */
public class QuicksandTextView extends TextView {
    public QuicksandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Quicksand-Regular.ttf"));
    }
}
