/*
 * Puts AdjustAdapter in a RecyclerView and checks that it shows seven tools with the expected
 * labels. It also checks that tapping item 3 reports position 3 exactly once and swaps that item's
 * icon bitmap.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pic.selfie.beauty.camera.selfie.R;

@RunWith(RobolectricTestRunner.class)
public class AdjustAdapterTest {
    @Test
    public void bindsSevenToolsAndReportsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> clicked = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        // Seven columns place all seven items in one row, so getChildCount sees every one of them.
        list.setLayoutManager(new GridLayoutManager(activity, 7));
        list.setAdapter(new AdjustAdapter(activity, new AdjustAdapter.OnAdjustSelectListener() {
            @Override
            public void onItemSelected(int position) {
                clicked.add(position);
            }
        }));
        assertEquals(7, list.getChildCount());
        assertEquals("Brightness", ((TextView) list.getChildAt(0).findViewById(R.id.txt1)).getText().toString());
        assertEquals("Temp.", ((TextView) list.getChildAt(5).findViewById(R.id.txt1)).getText().toString());

        ImageView icon = list.getChildAt(3).findViewById(R.id.itemAdjust);
        // The bitmap is captured before the click; after it, the icon is looked up again rather
        // than reusing the old reference.
        Object before = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        list.getChildAt(3).performClick();
        // List.of(3) requires exactly one callback, carrying position 3.
        assertEquals(List.of(3), clicked);
        icon = list.getChildAt(3).findViewById(R.id.itemAdjust);
        assertNotEquals(before, ((BitmapDrawable) icon.getDrawable()).getBitmap());
    }
}
