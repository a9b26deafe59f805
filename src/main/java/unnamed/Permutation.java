package unnamed;

/**
 * One permutation of a CipherState's words.
 */
interface Permutation {
    /**
     * Reads input and writes the result to output.
     */
    void permute(byte[] input, byte[] output);
}
