package unnamed;

/**
 * The effects the editor offers, in order, with their names.
 */
public class FilterCatalog {
    public static final EffectType[] TYPES = EffectType.values();

    public static String getName(EffectType type) {
        // First letter kept, the rest lowercased: "BRIGHT" becomes "Bright".
        return type.name().charAt(0) + type.name().substring(1).toLowerCase();
    }
}
