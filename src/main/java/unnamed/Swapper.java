package unnamed;

/** Swaps two positions of whatever a sort orders through index callbacks. */
public interface Swapper {
    void swap(int a, int b);
}
