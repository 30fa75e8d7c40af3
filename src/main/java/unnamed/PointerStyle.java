package unnamed;

/**
 * ShapeSeries shape choices, values 0 to 9: rectangle, pyramid, inverted pyramid, cylinder, ellipse,
 * arrow, gradient rectangle, cone, block, slanted. POINTER_8 has no shape branch in ShapeSeries.drawMark.
 */
public final class PointerStyle extends IntEnum {
  public static final PointerStyle POINTER_0 = new PointerStyle(0);
  public static final PointerStyle POINTER_1 = new PointerStyle(1);
  public static final PointerStyle POINTER_2 = new PointerStyle(2);
  public static final PointerStyle POINTER_3 = new PointerStyle(3);
  public static final PointerStyle POINTER_4 = new PointerStyle(4);
  public static final PointerStyle POINTER_5 = new PointerStyle(5);
  public static final PointerStyle POINTER_6 = new PointerStyle(6);
  public static final PointerStyle POINTER_7 = new PointerStyle(7);
  public static final PointerStyle POINTER_8 = new PointerStyle(8);
  public static final PointerStyle POINTER_9 = new PointerStyle(9);
  /** Names the bar and pointer series give the same shapes. */
  public static final PointerStyle RECTANGLE = POINTER_0;
  public static final PointerStyle DEFAULT = POINTER_0;
  public static final PointerStyle TRIANGLE_END = POINTER_1;
  public static final PointerStyle FLAT = POINTER_1;
  public static final PointerStyle TRIANGLE_START = POINTER_2;
  public static final PointerStyle SHADED = POINTER_2;
  public static final PointerStyle BLOCK = POINTER_3;
  public static final PointerStyle ELLIPSE = POINTER_4;
  public static final PointerStyle ROUNDED = POINTER_4;
  public static final PointerStyle CYLINDER = POINTER_5;
  public static final PointerStyle GRADIENT = POINTER_6;
  public static final PointerStyle BORDERED = POINTER_6;
  public static final PointerStyle PYRAMID = POINTER_7;
  private PointerStyle(int value) { super(value); }
}
