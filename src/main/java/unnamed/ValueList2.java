/*
 * Stores a growable array of doubles, of which the first count entries are live, and caches its
 * min, max, sum and absolute sum. Value-changing methods such as addValue, setValue and
 * removeRange clear statsValid, and the stat getters recompute through computeStats on the next
 * read. Appends grow the array through ensureCapacity. When sortOrder is ASCENDING or DESCENDING,
 * addValue inserts in place to keep the order, while sort reorders afterwards through
 * ValueComparer. The constructor registers with the owning view, which is notified of label and
 * visibility changes.
 */
package unnamed;

public final class ValueList2 extends ChartComponent {
    /**
     * Used as capacityStep by the two shorter constructors; 0 or less selects the proportional
     * growth in ensureCapacity.
     */
    public static int defaultIncrement;
    /**
     * Number of live entries; values may be longer.
     */
    public int count;
    boolean visible;
    transient double maximum;
    transient double minimum;
    transient double sum;
    transient double absoluteSum;
    public transient boolean statsValid;
    public transient double tempValue;
    public double[] values;
    SortOrder sortOrder;
    public transient String label;
    public transient SeriesView owner;
    protected String name;
    /**
     * Fixed growth per reallocation when positive.
     */
    public transient int capacityStep;
    /** The kind of the values: true for date-times (milliseconds), false for plain numbers. */
    public boolean kind;

    public ValueList2() {
        this((SeriesView) null, (String) null);
    }

    public ValueList2(SeriesView list, String name) {
        this(list, name, defaultIncrement);
    }

    public ValueList2(SeriesView list, String name, int capacityStep) {
        super((ChartComponent) null);
        this.values = new double[1];
        this.sortOrder = SortOrder.NONE;
        this.label = "";
        this.owner = list;
        if (this.owner != null) {
            this.owner.addValueList(this);
        }

        this.name = name;
        this.capacityStep = capacityStep;
    }

    /**
     * Makes one pass over the first count values; an empty list sets all four statistics to 0.0.
     * Example: [2, -3, 1] gives minimum -3, maximum 2, sum 0 and absoluteSum 6.
     */
    private void computeStats() {
        double value;
        if (this.count > 0) {
            this.minimum = this.values[0];
            this.maximum = this.minimum;
            this.sum = this.minimum;
            this.absoluteSum = Math.abs(this.sum);

            for (int i = 1; i < this.count; ++i) {
                value = this.values[i];
                if (value < this.minimum) {
                    this.minimum = value;
                }

                if (value > this.maximum) {
                    this.maximum = value;
                }

                this.sum += value;
                double abs = this.absoluteSum;
                this.absoluteSum = Math.abs(value) + abs;
            }
        } else {
            value = this.sum = 0.0;
            this.maximum = value;
            this.minimum = value;
            this.absoluteSum = 0.0;
        }

        this.statsValid = true;
    }

    /**
     * Raises count, then reallocates when the new count reaches the array length, copying the
     * count - 1 existing values; callers write the new slot afterwards. The step is capacityStep,
     * else count/4 above 3, else 100. A fresh list of length 1 grows to 101 on its first add, and
     * at count 101 it grows by 25 to 126.
     */
    private void ensureCapacity() {
        ++this.count;
        int len = this.values.length;
        if (this.count >= len) {
            if (this.capacityStep > 0) {
                len += this.capacityStep;
            } else if (this.count > 3) {
                len += this.count / 4;
            } else {
                len += 100;
            }

            double[] temp = new double[len];
            System.arraycopy(this.values, 0, temp, 0, this.count - 1);
            this.values = temp;
        }

    }

    /**
     * Linear search using exact == on doubles; returns the first matching index or -1, and NaN
     * never matches.
     */
    public int indexOf(double value) {
        int idx = -1;

        for (int i = 0; i < this.count; ++i) {
            if (this.values[i] == value) {
                idx = i;
                break;
            }
        }

        return idx;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Leaves count at 0 with a fresh array of numValues zeros.
     */
    public void initialize(int numValues) {
        this.setCount(0);
        this.setValues(new double[numValues]);
    }

    /**
     * ensureCapacity has already raised count, so the loop shifts slots index..old count - 1 up
     * one; an index equal to the old count appends.
     */
    void insertAt(int index, double value) {
        this.ensureCapacity();

        for (int i = this.count - 1; i > index; --i) {
            this.values[i] = this.values[i - 1];
        }

        this.values[index] = value;
        this.statsValid = false;
    }

    /**
     * Requires index + rangeSize <= count. Example: [1, 2, 3, 4, 5] with removeRange(1, 2) leaves
     * count 3 and values [1, 4, 5].
     */
    public void removeRange(int index, int rangeSize) {
        this.count -= rangeSize;

        for (int i = index; i < this.count; ++i) {
            this.values[i] = this.values[i + rangeSize];
        }

        this.statsValid = false;
    }

    /**
     * Only records the order; existing values stay where they are until sort is called.
     */
    public void setSortOrder(SortOrder order) {
        if (this.sortOrder != order) {
            this.sortOrder = order;
        }

    }

    public void setLabel(String text) {
        if (!this.label.equals(text)) {
            this.label = text;
            if (this.owner != null) {
                this.owner.refresh();
            }
        }

    }

    public void setVisible(boolean newVisible) {
        if (this.visible != newVisible) {
            this.visible = newVisible;
            if (this.owner != null) {
                this.owner.invalidate();
            }
        }

    }

    /**
     * Adopts the array as given and leaves count unchanged.
     */
    public void setValues(double[] theValues) {
        this.values = theValues;
        this.statsValid = false;
    }

    /**
     * Returns the index where the value lands. Unsorted lists append. Sorted lists also append
     * when empty or when the value keeps the order at the end. Otherwise they walk back past
     * larger values (ascending) or smaller ones (descending) and insert after the first value that
     * stops the walk. Example, ascending [1, 3, 5] adding 4: i stops at 1, becomes 2, 5 moves to
     * slot 3, giving [1, 3, 4, 5] and returning 2. Equal values go after the existing ones.
     */
    int addValue(double value) {
        int i;
        if (this.sortOrder == SortOrder.NONE) {
            i = this.count;
            this.ensureCapacity();
            this.values[i] = value;
        } else {
            i = this.count - 1;
            if (i != -1 && (this.sortOrder != SortOrder.ASCENDING || !(value >= this.values[i])) && (this.sortOrder != SortOrder.DESCENDING || !(value <= this.values[i]))) {
                if (this.sortOrder == SortOrder.ASCENDING) {
                    while (i >= 0 && this.values[i] > value) {
                        --i;
                    }
                } else {
                    while (i >= 0 && this.values[i] < value) {
                        --i;
                    }
                }

                ++i;
                this.ensureCapacity();

                for (int j = this.count - 1; j > i; --j) {
                    this.values[j] = this.values[j - 1];
                }

                this.values[i] = value;
            } else {
                i = this.count;
                this.ensureCapacity();
                this.values[i] = value;
            }
        }

        this.statsValid = false;
        return i;
    }

    public void removeAt(int index) {
        this.removeRange(index, 1);
    }

    public void setValue(int index, double newValue) {
        this.values[index] = newValue;
        this.statsValid = false;
    }

    public boolean isDateTime() {
        return this.kind;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public double getValue(int index) {
        return this.values[index];
    }

    public SortOrder getSortOrder() {
        return this.sortOrder;
    }

    /**
     * Leaves statsValid as is, since the cached statistics do not depend on order.
     */
    public void swap(int index1, int index2) {
        double tmp = this.values[index1];
        this.values[index1] = this.values[index2];
        this.values[index2] = tmp;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Neither resizes values nor clears statsValid, so the new count must stay within
     * values.length.
     */
    public void setCount(int newCount) {
        this.count = newCount;
    }

    public void clear() {
        this.count = 0;
        this.values = new double[1];
        this.statsValid = false;
    }

    /**
     * Sorts the first count entries and needs a non-null owner whenever sortOrder is not NONE.
     */
    public void sort() {
        if (this.sortOrder != SortOrder.NONE) {
            ChartUtils.sort(0, this.count - 1, new ValueComparer(this), this.owner.getBounds());
        }

    }

    public double getFirst() {
        return this.values[0];
    }

    /**
     * Needs count > 0.
     */
    public double getLast() {
        return this.values[this.count - 1];
    }

    public double getRange() {
        if (!this.statsValid) {
            this.computeStats();
        }

        return this.maximum - this.minimum;
    }

    public double getMaximum() {
        if (!this.statsValid) {
            this.computeStats();
        }

        return this.maximum;
    }

    public double getMinimum() {
        if (!this.statsValid) {
            this.computeStats();
        }

        return this.minimum;
    }

    public double getSum() {
        if (!this.statsValid) {
            this.computeStats();
        }

        return this.sum;
    }

    public double getAbsoluteSum() {
        if (!this.statsValid) {
            this.computeStats();
        }

        return this.absoluteSum;
    }

    public double[] getValues() {
        return this.values;
    }

    public int getCount() {
        return this.count;
    }

    public void fillWithIndices() {
        for (int i = 0; i < this.count; ++i) {
            this.values[i] = (double) i;
        }

        this.statsValid = false;
    }
}
