package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class DrawableListLoader {

    /**
     * Lists the assets under "draw/<category>", e.g. category 3 gives "draw/3".
     */
    public static ArrayList<String> listDrawables(Context context, int category) {
        return MediaUtils.listAssets(context, "draw/" + category);
    }
}
