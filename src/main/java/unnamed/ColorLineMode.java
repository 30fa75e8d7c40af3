package unnamed;

/**
 * Defines how the position of a ColorLineTool should be interpreted.
 */
public final class ColorLineMode extends IntEnum {
  /**
   * The Value property directly gives the position, in Axis units.
   */
  public static final ColorLineMode FIXED = new ColorLineMode(0);

  /**
   * The mark is attached to the minimum edge of the axis.
   * Moving the Axis limits moves the mark accordingly.
   */
  public static final ColorLineMode MIN = new ColorLineMode(1);

  /**
   * The mark is attached to the midpoint of the axis.
   * Moving the Axis limits moves the mark accordingly.
   */
  public static final ColorLineMode MID = new ColorLineMode(2);

  /**
   * The mark is attached to the maximum edge of the axis.
   * Moving the Axis limits moves the mark accordingly.
   */
  public static final ColorLineMode MAX = new ColorLineMode(3);

  /**
   * Ordinals 0 to 3; only FIXED makes getModeValue use the stored value.
   */
  private ColorLineMode(int value) {
    super(value);
  }
}
