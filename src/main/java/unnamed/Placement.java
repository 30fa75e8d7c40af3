/*
 * Three placement constants with indices 0, 1 and 2. The private constructor means no other
 * instances can exist.
 */
package unnamed;

public final class Placement extends IntEnum {

  public static final Placement FIRST;

  public static final Placement MIDDLE;

  public static final Placement LAST;

  static {
    FIRST = new Placement(0);
    MIDDLE = new Placement(1);
    LAST = new Placement(2);
  }

  private Placement(int _index) {
    super(_index);
  }
}
