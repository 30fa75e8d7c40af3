/*
 * Fixed set of series change kinds sent to chart notifications; ChartSeriesList sends ADDED,
 * REMOVED and CLEARED. The private constructor means these nine constants are the only instances,
 * so they can be compared by reference.
 */
package unnamed;

public final class SeriesChangeType extends IntEnum
{
  public static final SeriesChangeType ADDED;
  public static final SeriesChangeType REMOVED;
  public static final SeriesChangeType CLEARED;
  public static final SeriesChangeType RESIZED;
  public static final SeriesChangeType MOVED;
  public static final SeriesChangeType VISIBILITY_CHANGED;
  public static final SeriesChangeType STYLE_CHANGED;
  public static final SeriesChangeType DATA_CHANGED;
  public static final SeriesChangeType TITLE_CHANGED;
  
  static {
    ADDED = new SeriesChangeType();
    REMOVED = new SeriesChangeType();
    CLEARED = new SeriesChangeType();
    RESIZED = new SeriesChangeType();
    MOVED = new SeriesChangeType();
    VISIBILITY_CHANGED = new SeriesChangeType();
    STYLE_CHANGED = new SeriesChangeType();
    DATA_CHANGED = new SeriesChangeType();
    TITLE_CHANGED = new SeriesChangeType();
  }
  
  /**
   * Instances are built only in the static block above.
   */
  private SeriesChangeType() {
    super();
  }
}
