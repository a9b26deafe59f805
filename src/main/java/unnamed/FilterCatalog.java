package unnamed;

/**
 * The effects the editor offers, in order, with their names.
 */
public class FilterCatalog {
    public static final FilterType2[] TYPES = FilterType2.values();

    public static String getName(FilterType2 type) {
        return type.name().charAt(0) + type.name().substring(1).toLowerCase();
    }
}
