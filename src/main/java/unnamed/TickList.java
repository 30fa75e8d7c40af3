package unnamed;

/** The pixel positions of an axis's ticks, in the order the axis draws them. */
public class TickList {
    public int[] positions = new int[16];
    private int count;

    public int count() {
        return this.count;
    }

    public void clear() {
        this.count = 0;
    }

    public void add(int position) {
        if (this.count == this.positions.length) {
            this.positions = java.util.Arrays.copyOf(this.positions, this.count * 2);
        }
        this.positions[this.count++] = position;
    }
}
