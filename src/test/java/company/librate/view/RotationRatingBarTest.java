/*
 * Robolectric tests of RotationRatingBar's staggered star fills. The main looper is advanced by
 * hand, so each posted fill runs only when idleFor reaches its time. Stars are read as drawable
 * levels, 0 empty and 10000 full.
 */
package company.librate.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RotationRatingBarTest {
    private final RotationRatingBar bar = new RotationRatingBar(RuntimeEnvironment.getApplication(), null);

    /**
     * Stars are 1-based; star n is child n - 1.
     */
    private int level(int star) {
        return ((ImageView) bar.getChildAt(star - 1)).getDrawable().getLevel();
    }

    private void settle() {
        // 200 ms is enough here for every pending fill to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void starsFillUpToTheRatingOneAfterAnother() {
        bar.setRating(3);
        assertEquals(0, level(1));
        // After 15 ms only the first star is full; by 45 ms the third is, and the fourth is still
        // empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
        assertEquals(10000, level(1));
        assertEquals(0, level(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertEquals(10000, level(3));
        assertEquals(0, level(4));

        bar.setRating(2.5f);
        settle();
        assertEquals(10000, level(2));
        // A rating of 2.5 leaves the third star half full at level 5000.
        assertEquals(5000, level(3));
        assertEquals(0, level(4));
    }

    @Test
    public void aQuickSecondRatingCancelsThePendingFills() {
        bar.setRating(5);
        // The second call lands before any fill runs, so only one star ends full.
        bar.setRating(1);
        settle();
        assertEquals(10000, level(1));
        for (int star = 2; star <= 5; star++) {
            assertEquals(0, level(star));
        }
        // Another bar rated at once leaves this bar's fills alone.
        RotationRatingBar other = new RotationRatingBar(RuntimeEnvironment.getApplication(), null);
        bar.setRating(2);
        other.setRating(3);
        settle();
        assertEquals(10000, level(2));
        assertEquals(10000, ((ImageView) other.getChildAt(2)).getDrawable().getLevel());
    }
}
