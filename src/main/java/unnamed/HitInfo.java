package unnamed;

/**
 * The new range an axis scroll asks for: distance is the maximum, value the minimum. hit tells
 * that the range may be applied.
 */
public class HitInfo {
    public double distance;
    public double value;
    public boolean hit;
}
