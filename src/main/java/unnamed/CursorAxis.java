package unnamed;

/**
 * The axis where the CursorTool will move along.
 * 
 */
public final class CursorAxis extends IntEnum
{
  /** Only move vertically. */
  public static final CursorAxis Y_AXIS = new CursorAxis(0);

  /** Only move horizontally. */
  public static final CursorAxis X_AXIS = new CursorAxis(1);

  /** Move vertically and horizontally. */
  public static final CursorAxis BOTH_AXES = new CursorAxis(2);

  /**
   * With BOTH_AXES, findNearest measures straight-line distance in axis units.
   */
  private CursorAxis(int value)
  {
    super(value);
  }
}
