package unnamed;

/** Swaps two entries of an int array. */
class IntArraySwapper implements Swapper {
    private final int[] values;

    IntArraySwapper(int[] values) {
        this.values = values;
    }

    @Override
    public void swap(int a, int b) {
        int t = values[a];
        values[a] = values[b];
        values[b] = t;
    }
}
