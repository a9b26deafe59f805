package unnamed;

/**
 * Named as a type only.
 */
public class Origin {
}
