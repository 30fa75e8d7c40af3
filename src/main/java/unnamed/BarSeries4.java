/*
 * Lays out horizontal bars: each bar's height comes from the gap to the neighbouring bar position
 * on the vertical axis. Its width runs from the left axis field's edge to the point's X pixel, and
 * the result is projected onto the canvas. Calls to getBarRect must follow draw order, starting at
 * the first draw index, because each later bar takes its lower edge from previousEnd, which the
 * previous call stored. placeLabel shifts each mark right of the bar end by the callout length
 * plus distance, then hands off to the parent.
 */
package unnamed;

public class BarSeries4 extends BarSeries3 {
   @Override
   protected void placeLabel(int item, String s, MarkPlacement placement) {
      // Centres the label box vertically on the anchor, so corner.y sits half the label height
      // above it.
      int halfHeight = placement.height / 2;
      int offset = this.getMarks().getCallout().getLength() + this.getMarks().getCallout().getDistance();
      placement.corner.y = placement.anchor.y - halfHeight;
      // Moves the label past the bar end by half its width plus length plus distance; for example,
      // width 40, length 10 and distance 5 move corner.x by 35.
      placement.corner.x += placement.width / 2 + offset;
      placement.anchor.x += offset;
      placement.origin.y = placement.anchor.y;
      // The origin moves only by the distance, so the anchor stays the callout length beyond the
      // origin.
      placement.origin.x += this.getMarks().getCallout().getDistance();
      super.placeLabel(item, s, placement);
   }

   @Override
   protected Rect2 getBarRect(int index) {
      Rect2 rect = new Rect2();
      double halfSpace = 0.0D;
      if (this.getBarCount() > 0) {
         // Half the distance to the neighbouring bar position
         if (this.getBarCount() > 1) {
            if (this.isAscendingOrder()) {
               // In ascending order the first bar uses the gap to the next position and later bars
               // use the gap to the previous one; descending order swaps which neighbour is used.
               if (index == this.getFirstDrawIndex()) {
                  halfSpace = (this.getYPosition(index) - this.getYPosition(index + 1)) / 2.0D;
               } else {
                  halfSpace = (this.getYPosition(index - 1) - this.getYPosition(index)) / 2.0D;
               }
            } else if (index == this.getFirstDrawIndex()) {
               halfSpace = (this.getYPosition(index - 1) - this.getYPosition(index)) / 2.0D;
            } else {
               halfSpace = (this.getYPosition(index) - this.getYPosition(index + 1)) / 2.0D;
            }
         } else {
            // With exactly one bar this is half the axis pixel length, so the bar spans the axis.
            halfSpace = this.getRightAxisField().pixelLength / this.getBarCount() / 2.0D;
         }

         double top;
         if (index == this.getFirstDrawIndex()) {
            if (this.isAscendingOrder()) {
               top = this.getYPosition(index) - halfSpace;
            } else {
               top = this.getYPosition(index) + halfSpace;
            }

            // Only the first bar gets a symmetric height of twice the half space, and abs keeps it
            // positive whichever way positions run.
            rect.height = (int) Math.round(Math.abs(halfSpace * 2.0D));
            rect.y = (int) Math.round(top);
         } else {
            if (this.isAscendingOrder()) {
               top = this.getYPosition(index) - halfSpace;
            } else {
               top = halfSpace + this.getYPosition(index);
            }

            rect.y = (int) Math.round(top);
            // Later bars reach down to the previous bar's top, so rounding leaves no gaps or
            // overlaps between them.
            rect.height = this.previousEnd - rect.y;
         }

         // Stored for the next call, whose height depends on it.
         this.previousEnd = rect.getTop();
         // Bars grow from whichever pixel edge of the left axis field isInside selects.
         rect.x = this.getLeftAxisField().isInside() ? this.getLeftAxisField().maxPixel : this.getLeftAxisField().minPixel;
         int width = this.getXPosition(index) - rect.x;
         // A point left of the base gives a negative width, so the rect is flipped to keep the
         // width positive; for example, base 100 and X 60 give x 60 and width 40.
         if (width < 0) {
            rect.x += width;
            rect.width = -width;
         } else {
            rect.width = width;
         }

         rect = this.chart.getCanvas().projectRect(rect, this.marginTop);
      } else {
         rect = new Rect2(0, 0, 0, 0);
      }

      return rect;
   }

   public BarSeries4() {
      this((Chart) null);
   }

   public BarSeries4(Chart aChart) {
      super(aChart);
      this.initState();
      // X stays unsorted and Y is kept ascending, so points are ordered along the vertical axis.
      this.getXValues().setSortOrder(SortOrder.NONE);
      this.getYValues().setSortOrder(SortOrder.ASCENDING);
   }

   private void initState() {
      // Reassigns the displayed and clearChildren lists to the refresh and Y lists and clears
      // flipped; the constructor runs this before setting sort orders.
      this.displayedValues = this.refresh;
      this.clearChildren = this.yValues;
      this.flipped = false;
   }
}
