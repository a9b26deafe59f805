package unnamed;

/**
 * The editor's effects, NONE first.
 */
public enum EffectType {
    /**
     * values() follows this order, so FilterCatalog.TYPES and the editor list it the same way;
     * moving a constant reorders the editor.
     */
    NONE,
    BRIGHT,
    MONO,
    VIVID,
    WARM,
    COOL,
    FADE,
    SHARP,
    VIGNETTE
}
