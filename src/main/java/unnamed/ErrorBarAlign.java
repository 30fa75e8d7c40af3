/*
 * Three alignment constants, left, center and right, with the int values 0 to 2.
 */
package unnamed;

public final class ErrorBarAlign extends IntEnum {
  public static final ErrorBarAlign Left = new ErrorBarAlign(0);
  public static final ErrorBarAlign Center = new ErrorBarAlign(1);
  public static final ErrorBarAlign Right = new ErrorBarAlign(2);
  private ErrorBarAlign(int value) { super(value); }
}
