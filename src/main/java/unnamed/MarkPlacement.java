/*
 * Mutable geometry of one mark: the point it belongs to (origin), its anchor, its box's top-left
 * corner and size, and flags for locking, custom placement, hiding and an arrow elbow. getRect
 * builds the box from corner and size, and moveTo rebuilds all three positions from one anchor.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class MarkPlacement
{
  public Point origin;
  public boolean locked;
  public Point anchor;
  public Point corner;
  public int height;
  public int width;
  public Point offsetPoint;
  public boolean customPosition;
  public boolean hidden;
  /** Whether the arrow bends at offsetPoint on its way to the mark. */
  public boolean hasElbow;
  
  public MarkPlacement() {
    super();
    this.origin = new Point();
    this.anchor = new Point();
    this.corner = new Point();
    this.offsetPoint = new Point();
  }
  
  public Rect2 getRect() {
    return new Rect2(this.corner, new PointPair(this.width, this.height));
  }
  
  /**
   * Centres the box horizontally on the anchor and puts its bottom row on the anchor's y; with
   * width 20, height 10 and anchor (100, 50), the corner becomes (90, 41).
   */
  public void moveTo(final int x, final int y) {
    this.anchor.x = x;
    this.anchor.y = y;
    this.origin.x = this.anchor.x;
    this.origin.y = this.anchor.y;
    this.corner.x = this.anchor.x - this.width / 2;
    this.corner.y = this.anchor.y - this.height + 1;
  }
  
  /**
   * Copies values rather than shared points. offsetPoint gets a new Point. locked and
   * customPosition keep their own values.
   */
  public void copyFrom(final MarkPlacement markPlacement) {
    this.origin.x = markPlacement.origin.x;
    this.origin.y = markPlacement.origin.y;
    this.anchor.x = markPlacement.anchor.x;
    this.anchor.y = markPlacement.anchor.y;
    this.corner.x = markPlacement.corner.x;
    this.corner.y = markPlacement.corner.y;
    this.height = markPlacement.height;
    this.width = markPlacement.width;
    this.offsetPoint = new Point(markPlacement.offsetPoint.x, markPlacement.offsetPoint.y);
    this.hidden = markPlacement.hidden;
    this.hasElbow = markPlacement.hasElbow;
  }
}
