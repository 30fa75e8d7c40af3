/*
 * Draws each point as a horizontal pointer running from a stacked start pixel to the point's X
 * pixel, in a row given by its Y position. selectIndex builds the rectangle, stores it in the
 * shared bounds field and calls drawPointer, which picks a 2D or 3D canvas shape by PointerStyle;
 * paintItem then adds edge lines from the same bounds. getXPosition and getYPosition apply the
 * stacking mode: percent modes scale by the stack total, SIDE_ALL gives each series its own slot
 * after totalCount, and SELF_STACK uses the series' chart index as Y. hitTest mirrors the drawn
 * shapes, and the margin and label methods keep room for marks beside pointer ends.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class PointerSeries extends BarSeries2 {

   private void drawPointer(int item, int start, int end) {
      Canvas2 canvas = this.chart.getCanvas();
      // markerColor was set by selectIndex just before this call.
      this.paintSelection(this.markerColor);
      Rect2 rect = this.bounds;
      // The vertical middle of the bounds, used for triangle tips and arrow shafts.
      int middle = (rect.y + rect.getBottom()) / 2;
      PointerStyle pointerStyle = this.getColorMode(item);
      // In 3D each style becomes a solid spanning inner left to inner right depth; in 2D it
      // becomes a flat shape.
      if (this.chart.getSettings().is3D()) {
         if (pointerStyle == PointerStyle.RECTANGLE) {
            canvas.cube(start, rect.y, end, rect.getBottom(), this.getInnerLeft(), this.getInnerRight(),
                  true);
         } else if (pointerStyle == PointerStyle.TRIANGLE_END) {
            canvas.pyramid(false, start, rect.y, end, rect.getBottom(), this.getInnerLeft(), this.getInnerRight(),
                  true);
         } else if (pointerStyle == PointerStyle.TRIANGLE_START) {
            // Start and end are passed swapped, so the tip points back toward the start.
            canvas.pyramid(false, end, rect.y, start, rect.getBottom(), this.getInnerLeft(), this.getInnerRight(),
                  true);
         } else if (pointerStyle == PointerStyle.BLOCK) {
            canvas.cylinder(false, rect, this.getInnerLeft(), this.getInnerRight(), true);
         } else if (pointerStyle == PointerStyle.ELLIPSE) {
            canvas.ellipse3D(this.bounds, this.getInnerTop());
         } else if (pointerStyle == PointerStyle.CYLINDER) {
            canvas.arrow(true, new Point(start, middle), new Point(end, middle), rect.height, rect.height / 2,
                  this.getInnerTop());
         } else if (pointerStyle == PointerStyle.GRADIENT) {
            canvas.cube(start, rect.y, end, rect.getBottom(), this.getInnerLeft(), this.getInnerRight(),
                  true);
            // The extra line is painted only while the canvas clips or the view is orthogonal.
            if (canvas.isClipping() || this.chart.getSettings().isOrthogonal()) {
               this.paintLine(item, canvas.calc3DCoords(start, rect.y, this.getInnerLeft()),
                     canvas.calc3DCoords(end, rect.getBottom(), this.getInnerLeft()));
            }
         } else if (pointerStyle == PointerStyle.PYRAMID) {
            canvas.cone(false, this.bounds, this.getInnerLeft(), this.getInnerRight(), true,
                  0);
         }
      } else if (pointerStyle == PointerStyle.RECTANGLE | pointerStyle == PointerStyle.BLOCK) {
         this.dragPoint(this.markerColor, this.bounds);
      } else if (pointerStyle == PointerStyle.TRIANGLE_END | pointerStyle == PointerStyle.PYRAMID) {
         // In 2D this triangle has its base at start and its tip at end, at the middle height.
         canvas.drawPolygon(
               new Point[] { new Point(start, rect.y), new Point(end, middle), new Point(start, rect.getBottom()) });
      } else if (pointerStyle == PointerStyle.TRIANGLE_START) {
         canvas.drawPolygon(
               new Point[] { new Point(end, rect.y), new Point(start, middle), new Point(end, rect.getBottom()) });
      } else if (pointerStyle == PointerStyle.ELLIPSE) {
         canvas.drawEllipse(this.bounds);
      } else if (pointerStyle == PointerStyle.CYLINDER) {
         canvas.arrow(true, new Point(start, middle), new Point(end, middle), rect.height, rect.height / 2,
               this.getInnerTop());
      } else if (pointerStyle == PointerStyle.GRADIENT) {
         this.paintShape(item, new Rect2(start, rect.y, end - start, rect.height));
      }

      // Runs for every style, in 2D and 3D alike.
      this.paintRange(start, end, pointerStyle);
   }

   /**
    * Callers pass the base X as item, the tip X as start and the row top as end. The triangle's
    * base spans end to end plus barSize at X item, and its tip sits at half the bar height at X
    * start. In 3D the three corners are projected before the polygon test.
    */
   private boolean hitTestPointer(int item, int start, int end, Point aPoint) {
      Point[] points = new Point[3];
      boolean hit = false;
      Canvas2 canvas = this.chart.getCanvas();
      if (this.chart.getSettings().is3D()) {
         points[0] = canvas.calc3DCoords(item, end, this.getInnerLeft());
         points[1] = canvas.calc3DCoords(start, this.barSize / 2 + end, this.getInnerTop());
         points[2] = canvas.calc3DCoords(item, this.barSize + end, this.getInnerLeft());
         hit = Graphics3DBase.isPointInPolygon(aPoint, points);
      } else {
         hit = Graphics3DBase.isPointInTriangleY(aPoint, end, this.barSize + end, item, start);
      }

      return hit;
   }

   /**
    * Callers pass the row top as item. ELLIPSE tests the full rectangle, while other styles check
    * only X between start and end, because hitTest has already checked Y.
    */
   private boolean isPointInRange(Point aPoint, int start, int end, int item) {
      return this.getColorModeValue() == PointerStyle.ELLIPSE
            ? Graphics3DBase.isPointInRect(aPoint, start, item, end, this.barSize + item)
            : aPoint.x >= start && aPoint.x <= end;
   }

   public PointerSeries() {
      this((Chart) null);
   }

   public PointerSeries(Chart aChart) {
      super(aChart);
      this.setHorizontal();
      // clearChildren is kept ascending and displayedValues unsorted.
      this.clearChildren.setSortOrder(SortOrder.ASCENDING);
      this.displayedValues.setSortOrder(SortOrder.NONE);
      this.getMarker().setShape(MarkerShape.SQUARE);
   }

   @Override
   protected void paintItem(int item, PointerStyle aMarkStyle) {
      super.paintItem(item, aMarkStyle);
      // RECTANGLE and GRADIENT get a line at the item over the full bounds height at
      // horizontalOffset depth. CYLINDER gets one inset by a quarter height at each end; for
      // example, height 20 gives an inset of 5.
      if (aMarkStyle == PointerStyle.RECTANGLE | aMarkStyle == PointerStyle.GRADIENT) {
         this.chart.getCanvas().verticalLine3D(item, this.bounds.getTop(), this.bounds.getBottom(), this.horizontalOffset);
      } else if (aMarkStyle == PointerStyle.CYLINDER) {
         int inset = this.bounds.height / 4;
         this.chart.getCanvas().verticalLine3D(item, this.bounds.getTop() + inset, this.bounds.getBottom() - inset,
               this.marginTop);
      }

      // In 3D, clockwise tests on projected corner triples choose which depth edge to draw: the
      // bottom edge, the top edge, or none when only the first test is clockwise.
      if (this.chart.getSettings().is3D()
            && (aMarkStyle == PointerStyle.RECTANGLE | aMarkStyle == PointerStyle.GRADIENT)) {
         Point front = this.chart.getCanvas().calc3DCoords(this.bounds.getTop(), this.bounds.getLeft(), this.horizontalOffset);
         Point back = this.chart.getCanvas().calc3DCoords(this.bounds.getTop(), this.bounds.getLeft(), this.marginBottom);
         Point edge = this.chart.getCanvas().calc3DCoords(this.bounds.getTop(), this.bounds.getRight(), this.marginBottom);
         if (Graphics3DBase.isClockwise(front, back, edge)) {
            front = this.chart.getCanvas().calc3DCoords(this.bounds.getLeft(), this.bounds.getBottom(), this.horizontalOffset);
            back = this.chart.getCanvas().calc3DCoords(this.bounds.getLeft(), this.bounds.getBottom(), this.marginBottom);
            edge = this.chart.getCanvas().calc3DCoords(this.bounds.getBottom(), this.bounds.getRight(), this.marginBottom);
            if (Graphics3DBase.isClockwise(front, back, edge)) {
               this.chart.getCanvas().zLine3D(item, this.bounds.getTop(), this.horizontalOffset, this.marginBottom);
            }
         } else {
            this.chart.getCanvas().zLine3D(item, this.bounds.getBottom(), this.horizontalOffset, this.marginBottom);
         }
      }

   }

   @Override
   protected void placeLabel(int item, String s, MarkPlacement placement) {
      int leftSide = 0;
      int halfSize = this.barSize / 2;
      int offset = this.getMarks().getCallout().getLength() + this.getMarks().getCallout().getDistance();
      // In absolute mode the label sits beside the pointer end, on the side away from the start.
      // In relative mode the arrow is hidden and the label is placed by alignment.
      if (!this.isRelative()) {
         // An origin left of the pointer start puts the label on the left. For example, length 10,
         // distance 5 and width 40 give an offset of -55, so corner.x moves by 20 - 55 = -35.
         leftSide = placement.origin.x < this.getPointerStart(item) ? 1 : 0;
         if (leftSide == 1) {
            offset = -offset - placement.width;
         }

         placement.corner.x += placement.width / 2 + offset;
         // Everything moves down by half the bar size, so the label lines up with the bar's
         // middle.
         placement.corner.y += placement.height / 2 + halfSize;
         placement.anchor.x += offset;
         placement.anchor.y += halfSize;
         placement.origin.y += halfSize;
         if (leftSide == 1) {
            placement.origin.x -= this.getMarks().getCallout().getDistance();
         } else {
            placement.origin.x += this.getMarks().getCallout().getDistance();
         }
      } else {
         this.getMarks().getArrow().setVisible(false);
         placement.corner.y += halfSize + placement.height / 2;
         // This is the pixel of the point's value. Start places the label just right of the zero
         // pixel, Center halfway between zero and the value, and End ends it before the value by
         // the widest mark plus 1.2 times the font size.
         int position = this.leftIndexOf(this.getXValues().getValue(item));
         if (this.getAlignment() == Alignment.Start) {
            placement.corner.x = this.leftIndexOf(0.0D) + 1;
         } else if (this.getAlignment() == Alignment.Center) {
            placement.corner.x = (this.leftIndexOf(0.0D) + position) / 2;
         } else if (this.getAlignment() == Alignment.End) {
            placement.corner.x = position - this.getMarks().getMaxWidth(item)
                  - ChartUtils.round(this.getMarks().getFont().getSize() * 1.2D);
         }
      }

      super.placeLabel(item, s, placement);
   }

   @Override
   public void calcHorizMargins(IntRange range) {
      super.calcHorizMargins(range);
      // A positive label offset gets one extra pixel.
      int margin = this.getLabelOffset(-1);
      if (margin > 0) {
         ++margin;
      }

      // In relative scale, values below the base add room on the left. Values above the base, or
      // any values when not relative, add room on the left for a horizontal left axis and on the
      // right otherwise, so left can grow twice.
      if (this.relativeScale && super.getMinXValue() < this.baseValue) {
         range.left += margin;
      }

      if (!this.relativeScale || super.getMaxXValue() > this.baseValue) {
         if (this.getLeftAxisField().isHorizontal()) {
            range.left += margin;
         } else {
            range.right += margin;
         }
      }

   }

   @Override
   protected boolean hitTest(int item, Point aPoint) {
      boolean hit = false;
      int top = this.getYPosition(item);
      // In 2D a point outside the row from top to top plus barSize misses at once; in 3D the row
      // check waits until the point is unprojected.
      if (!this.chart.getSettings().is3D() && (aPoint.y < top || aPoint.y > top + this.barSize)) {
         return false;
      } else {
         int end = this.getXPosition(item);
         int start = this.getPointerStart(item);
         // Ordering start and end handles pointers that run leftward.
         if (start >= end) {
            int swap = start;
            start = end;
            end = swap;
         }

         PointerStyle pointerStyle = this.getColorModeValue();
         // TRIANGLE_START has its base at the larger X, while TRIANGLE_END and PYRAMID have theirs
         // at the smaller X.
         if (pointerStyle == PointerStyle.TRIANGLE_START) {
            hit = this.hitTestPointer(end, start, top, aPoint);
         } else if (pointerStyle == PointerStyle.TRIANGLE_END | pointerStyle == PointerStyle.PYRAMID) {
            hit = this.hitTestPointer(start, end, top, aPoint);
         } else {
            Point projected;
            int x;
            if (this.chart.getSettings().is3D()) {
               x = aPoint.x;
               int y = aPoint.y;
               projected = this.chart.getCanvas().unproject(x, y, this.getInnerLeft());
               // The caller's point is overwritten with the unprojected coordinates.
               aPoint.x = projected.x;
               aPoint.y = projected.y;
               if (aPoint.y >= top && aPoint.y <= top + this.barSize) {
                  hit = this.isPointInRange(aPoint, start, end, top);
               }
            } else {
               hit = this.isPointInRange(aPoint, start, end, top);
            }
         }

         return hit;
      }
   }

   @Override
   public void calcVertMargins(IntRange range) {
      super.calcVertMargins(range);
      this.addBarMargins(range);
   }

   @Override
   protected int getOffset(int index) {
      // An index of -1 asks for the widest label over all points.
      return index == -1 ? this.maxLabelWidth() : this.getMarks().getMaxWidth(index);
   }

   @Override
   public void selectIndex(int index) {
      super.selectIndex(index);
      this.markerColor = this.getColorAt(index);
      // An automatic colour draws nothing and leaves the previous bounds in place.
      if (this.markerColor == TeeColor.AUTOMATIC) {
         return;
      }
      Rect2 rect = new Rect2();
      rect.y = this.getYPosition(index);

      // At 100% bar width, rows after the first reach to the previous row so they touch; otherwise
      // the height is barSize plus one.
      if (this.barWidthPercent == 100 && index > 0) {
         rect.height = this.getYPosition(index - 1) - rect.y;
      } else {
         rect.height = this.barSize + 1;
      }

      rect.x = this.getPointerStart(index);
      // Width is negative when the X pixel lies left of the start.
      rect.width = this.getXPosition(index) - rect.x;
      // Without an outline the rect grows by one pixel: width grows for rightward pointers, x
      // shifts right for the rest, and height grows too.
      if (!this.getLinePen().isVisible()) {
         if (rect.getRight() > rect.x) {
            ++rect.width;
         } else {
            ++rect.x;
         }

         ++rect.height;
      }

      this.bounds = rect;
      // A zero value draws nothing, but bounds still hold the new rect.
      if (this.displayedValues.getValue(index) != 0.0D) {
         // drawPointer always receives the smaller X first.
         if (rect.getRight() > rect.x) {
            this.drawPointer(index, rect.x, rect.getRight());
         } else {
            this.drawPointer(index, rect.getRight(), rect.x);
         }
      }
   }

   @Override
   public int getXPosition(int index) {
      int position = 0;
      // Only stacked modes other than NONE, SIDE and SIDE_ALL are handled here. STACKED and
      // SELF_STACK map the cumulative value, and the others map its percent of the stack total;
      // for example, 30 of 120 maps the pixel of 25.
      if (this.stacking != ShapeStyle.NONE && this.stacking != ShapeStyle.SIDE && this.stacking != ShapeStyle.SIDE_ALL) {
         double value = this.displayedValues.values[index] + this.getStackValue(index, false);
         double total;
         if (this.stacking != ShapeStyle.STACKED && this.stacking != ShapeStyle.SELF_STACK) {
            total = this.getStackValue(index, true);
            // A zero total leaves the position at 0.
            if (total != 0.0D) {
               position = this.leftIndexOf(value * 100.0D / total);
            }
         } else {
            position = this.leftIndexOf(value);
         }
      } else {
         position = super.getXPosition(index);
      }

      return position;
   }

   @Override
   public double getMaxYValue() {
      // SELF_STACK makes max equal min, which is the series' chart index. SIDE_ALL reaches
      // totalCount plus the series count minus one.
      return this.stacking == ShapeStyle.SELF_STACK ? this.getMinYValue()
            : (this.stacking == ShapeStyle.SIDE_ALL ? this.totalCount + this.getSeriesCount() - 1 : super.getMaxYValue());
   }

   @Override
   public int getYPosition(int index) {
      int position;
      if (this.stacking == ShapeStyle.SIDE_ALL) {
         // Every branch subtracts or shifts by bar size from the row centre, giving the bar's top
         // pixel.
         position = this.getRightAxisField().calcPosition(this.totalCount + index) - this.barSize / 2;
      } else if (this.stacking == ShapeStyle.SELF_STACK) {
         position = super.rightIndexOf(this.getMinYValue()) - this.barSize / 2;
      } else {
         position = super.getYPosition(index);
         if (this.stacking != ShapeStyle.NONE) {
            // Stacked groups shift each series by barSize × (groupSize/2 −
            // (groupSize+1−stackIndex)); for example, barSize 10, groupSize 2 and stackIndex 1
            // give 10 × (1 − 2) = −10.
            position += ChartUtils.round(this.barSize
                  * (this.groupSize * 0.5D - (this.groupSize + 1 - this.stackIndex)));
         } else {
            position -= this.barSize / 2;
         }
      }

      // The offset is applied in every mode.
      return this.applyOffset(position);
   }

   @Override
   public double getMinYValue() {
      return this.stacking == ShapeStyle.SELF_STACK ? this.chart.indexOf(this) : super.getMinYValue();
   }

   @Override
   protected boolean isReversedOrder(int index) {
      // NONE returns true.
      boolean visible = true;
      if (this.stacking != ShapeStyle.NONE) {
         if (this.stacking == ShapeStyle.NONE | this.stacking == ShapeStyle.SIDE_ALL) {
            visible = false;
         } else if (this.stacking == ShapeStyle.STACKED | this.stacking == ShapeStyle.SELF_STACK) {
            // For STACKED and SELF_STACK the sign matters. With a horizontal left axis,
            // non-negative values give false; otherwise the result equals whether the value is
            // non-negative.
            boolean positive = this.displayedValues.values[index] >= 0.0D;
            if (this.getLeftAxisField().isHorizontal()) {
               if (positive) {
                  visible = false;
               }
            } else {
               visible = positive;
            }
         } else if (this.getLeftAxisField().isHorizontal()) {
            visible = false;
         }
      }

      return visible;
   }

   @Override
   public double getMaxXValue() {
      return this.getMaxValue(super.getMaxXValue());
   }

   @Override
   public double getMinXValue() {
      return this.getMinValue(super.getMinXValue());
   }

   protected int getPointerStart(int item) {
      // The pointer starts at the stacked position from getStackedIndex, with the left axis
      // minimum pixel as base.
      return this.getStackedIndex(item, this.getLeftAxisField().minPixel);
   }
}
