package unnamed;

/**
 * ShapeSeries shape choices, values 0 to 9. POINTER_8 has no shape branch in ShapeSeries.drawMark.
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
  private PointerStyle(int value) { super(value); }
}
