// Stand-in for the rating bar library's base (renamed here; not served): a row of five star views
// built in the constructor; setRating fills them at once.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseRatingBar extends LinearLayout {
    protected final List<RatingStar> stars = new ArrayList<>();

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 1; i <= 5; i++) {
            RatingStar star = new RatingStar(context, i);
            stars.add(star);
            addView(star, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setRating(float rating) {
        for (RatingStar star : stars) {
            if (star.getId() > Math.ceil(rating)) {
                star.setEmpty();
            } else {
                star.setPartialFilled(rating);
            }
        }
    }
}
