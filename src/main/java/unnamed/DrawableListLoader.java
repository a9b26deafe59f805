package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class DrawableListLoader {

    /**
     * Lists the assets under "draw/<category>", e.g. category 3 gives "draw/3"; pathList is never
     * used.
     */
    public static ArrayList<String> listDrawables(Context context, int category) {
        ArrayList<String> pathList = new ArrayList<>();
        return MediaUtils.listAssets(context, "draw/" + category);
    }
}
