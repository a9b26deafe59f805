// Stand-in for the rating bar library's star (renamed here; not served): its id is its number
// from 1, and its image level shows how full it is (0 empty to 10000 full).
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ImageView;

public class RatingStar extends ImageView {
    public RatingStar(Context context, int number) {
        super(context);
        setId(number);
        setBackgroundColor(Color.LTGRAY);
        setImageDrawable(new ClipDrawable(new ColorDrawable(Color.rgb(255, 193, 7)), Gravity.START,
                ClipDrawable.HORIZONTAL));
        setEmpty();
    }

    public void setEmpty() {
        setImageLevel(0);
    }

    public void setFull() {
        setImageLevel(10000);
    }

    /** Fills the part of rating that falls on this star. */
    public void setPartialFilled(float rating) {
        float part = Math.max(0f, Math.min(1f, rating - (getId() - 1)));
        setImageLevel(Math.round(part * 10000));
    }
}
