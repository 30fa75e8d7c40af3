package unnamed;

/**
 * One step of a block cipher that works on a shared state: it reads from input and writes to
 * output, or, for the bitsliced rounds, rewrites the words of its CipherState in place.
 */
interface BlockTransform {

    void transform(byte[] input, byte[] output);
}
