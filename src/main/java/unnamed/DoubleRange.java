package unnamed;

public class DoubleRange {

  public double start;
  public double end;
  public double middle;

  /**
   * Both bounds are inclusive, and middle plays no part in this test.
   */
  public boolean contains(double d) {
    return (d >= this.start) && (d <= this.end);
  }
}
