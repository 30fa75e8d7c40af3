package unnamed;

public class DoubleRange {

  public double min;
  public double max;
  public double offset;

  /**
   * Both bounds are inclusive, and offset plays no part in this test.
   */
  public boolean contains(double d) {
    return (d >= this.min) && (d <= this.max);
  }
}
