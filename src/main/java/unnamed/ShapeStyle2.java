/*
 * Fifteen shape-style constants with indices 0 to 14. fromIndex maps an int back to its constant
 * and returns STYLE_14 for any other value. instanceCount counts the constructor calls.
 */
package unnamed;

/**
 * Enumerated shape styles.
 */
public class ShapeStyle2 extends IntEnum {

  public static final ShapeStyle2 STYLE_1;

  public static final ShapeStyle2 STYLE_2;

  public static final ShapeStyle2 STYLE_3;

  public static final ShapeStyle2 STYLE_4;

  public static final ShapeStyle2 STYLE_5;

  public static final ShapeStyle2 STYLE_6;

  public static final ShapeStyle2 STYLE_7;

  public static final ShapeStyle2 STYLE_8;

  public static final ShapeStyle2 STYLE_9;

  public static final ShapeStyle2 STYLE_10;

  public static final ShapeStyle2 STYLE_11;

  public static final ShapeStyle2 STYLE_12;

  public static final ShapeStyle2 STYLE_13;

  /** Number of instances created. */
  private static int instanceCount = 0;

  /**
   * These two are declared after instanceCount. Static initializers run in textual order, so
   * instanceCount is set to 0 before the static block creates the constants.
   */
  public static final ShapeStyle2 STYLE_0, STYLE_14;

  static {
    // Each construction increments instanceCount, so it is 15 once this block finishes.
    STYLE_0 = new ShapeStyle2(0);
    STYLE_1 = new ShapeStyle2(1);
    STYLE_2 = new ShapeStyle2(2);
    STYLE_3 = new ShapeStyle2(3);
    STYLE_4 = new ShapeStyle2(4);
    STYLE_5 = new ShapeStyle2(5);
    STYLE_6 = new ShapeStyle2(6);
    STYLE_7 = new ShapeStyle2(7);
    STYLE_8 = new ShapeStyle2(8);
    STYLE_9 = new ShapeStyle2(9);
    STYLE_10 = new ShapeStyle2(10);
    STYLE_11 = new ShapeStyle2(11);
    STYLE_12 = new ShapeStyle2(12);
    STYLE_13 = new ShapeStyle2(13);
    STYLE_14 = new ShapeStyle2(14);
  }

  /**
   * Private, so only the static block creates instances.
   */
  private ShapeStyle2(int _index) {
    super(_index);
    instanceCount++;

  }

  /**
   * Return the instance of ShapeStyle; unknown indices give STYLE_14.
   *
   * @param iD
   * @return ShapeStyle2
   *
   */
  public static ShapeStyle2 fromIndex(int iD) {
    ShapeStyle2 result;
    // fromIndex(7) returns STYLE_7. Any value outside 0 to 13, such as -1, 14 or 20, reaches the
    // default and returns STYLE_14.
    switch (iD) {
      case 0:
        result = ShapeStyle2.STYLE_0;
        break;
      case 1:
        result = ShapeStyle2.STYLE_1;
        break;
      case 2:
        result = ShapeStyle2.STYLE_2;
        break;
      case 3:
        result = ShapeStyle2.STYLE_3;
        break;
      case 4:
        result = ShapeStyle2.STYLE_4;
        break;
      case 5:
        result = ShapeStyle2.STYLE_5;
        break;
      case 6:
        result = ShapeStyle2.STYLE_6;
        break;
      case 7:
        result = ShapeStyle2.STYLE_7;
        break;
      case 8:
        result = ShapeStyle2.STYLE_8;
        break;
      case 9:
        result = ShapeStyle2.STYLE_9;
        break;
      case 10:
        result = ShapeStyle2.STYLE_10;
        break;
      case 11:
        result = ShapeStyle2.STYLE_11;
        break;
      case 12:
        result = ShapeStyle2.STYLE_12;
        break;
      case 13:
        result = ShapeStyle2.STYLE_13;
        break;
      default:
        result = ShapeStyle2.STYLE_14;
        break;
    }
    return result;
  }

}
