package unnamed;

/**
 * Defines the way the CursorTool can be dragged
 */
public final class CursorDragMode extends IntEnum {
  /** No dragging will occur regardless of mouse activity.  */
  public static final CursorDragMode NONE = new CursorDragMode(0);

  /** Dragging is only vertical.  */
  public static final CursorDragMode Y_ONLY = new CursorDragMode(1);

  /** Dragging is only horizontal.  */
  public static final CursorDragMode X_ONLY = new CursorDragMode(2);

  /** Dragging is both horizontal and vertical.  */
  public static final CursorDragMode BOTH = new CursorDragMode(3);

  /**
   * NONE stops handleDrag from moving the cursor unless dragStarted is set.
   */
  private CursorDragMode(int value) {
    super(value);
  }
}
