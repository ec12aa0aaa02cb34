package app.core;

/**
 * A trie of byte strings flattened into an int array, as ByteTrieSelector walks it.
 */
public final class ByteTrie {
    public final int[] nodes;

    public ByteTrie(int[] nodes) {
        this.nodes = nodes;
    }
}
