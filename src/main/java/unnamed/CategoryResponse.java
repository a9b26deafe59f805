package unnamed;

import java.util.List;

/**
 * The categories answer: the promoted apps.
 */
public class CategoryResponse {
    /**
     * Filled by Gson from "categories"; stays null when the answer has no such field.
     */
    private List<AppInfo> categories;

    public List<AppInfo> getCategories() {
        return categories;
    }
}
