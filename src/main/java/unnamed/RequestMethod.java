package unnamed;

/**
 * HTTP methods of the operations.
 */
public enum RequestMethod {
    /**
     * BaseOperation sends name() as the HTTP verb, so every constant must be spelled as its verb.
     */
    PUT
}
