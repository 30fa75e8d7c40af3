/*
 * Compares two indices by their values in the given ValueList2 in ascending order, negating the
 * result when that list's sortOrder is DESCENDING.
 */
package unnamed;

class ValueComparer implements IndexComparator {
    final ValueList2 list;

    ValueComparer(ValueList2 valueList) {
        this.list = valueList;
    }

    @Override
    public final int compare(int i, int j) {
        int result;
        if (this.list.values[i] < this.list.values[j]) {
            result = -1;
        } else if (this.list.values[i] > this.list.values[j]) {
            result = 1;
        } else {
            result = 0;
        }

        return this.list.sortOrder == SortOrder.DESCENDING ? -result : result;
    }
}
