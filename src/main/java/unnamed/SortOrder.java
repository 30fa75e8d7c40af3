/*
 * Three fixed int-valued sort modes for value lists: none, ascending and descending.
 */
package unnamed;

public final class SortOrder extends IntEnum {
    public static final SortOrder NONE = new SortOrder(0);
    public static final SortOrder ASCENDING = new SortOrder(1);
    public static final SortOrder DESCENDING = new SortOrder(2);

    private SortOrder(int value) {
        super(value);
    }
}
