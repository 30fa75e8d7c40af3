package unnamed;

/** Compares the items at two positions of whatever a sort orders: below, at or above zero. */
public interface IndexComparator {
    int compare(int a, int b);
}
