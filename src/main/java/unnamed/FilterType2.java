package unnamed;

/**
 * The editor's effects, NONE first.
 */
public enum FilterType2 {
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
