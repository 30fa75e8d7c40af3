/*
 * Paints an image inside each mark's bounds, either stretched once or tiled across the area. The
 * image loads when a chart is present, either at construction or on a setChart call that finds
 * none loaded. drawMark lets the parent draw first, then makes y the top edge of the bounds and
 * insets them by the line pen. It then projects them, or, for non-orthogonal 3D, skips marks whose
 * 3D bounds miss the chart, and fills.
 */
package unnamed;

public class PatternFillSeries extends ShapeSeries {
   /**
    * Stays null until a chart is attached; while it is null, drawMark adds nothing to the parent
    * drawing.
    */
   private transient Measurable pattern;
   /**
    * When true the image repeats at its natural size; otherwise it is stretched over the whole
    * rect.
    */
   private boolean tiled = false;

   private void calcMargin() {
      if (this.chart != null) {
         this.pattern = ImageLoader.load(ScrollChart.class.getResource("images/imagebar/Dollar.gif"),
               this.chart.getPanel().getControl());
      }

   }

   private void fillArea(Measurable measurable, Rect2 aRectangle, boolean useBottom) {
      int width;
      int height;

      // Wait until the image reports its size
      do {
         width = measurable.measureWidth(null);
         height = measurable.measureHeight(null);
      } while (width == -1 || height == -1);

      // A zero-sized image paints nothing and never sets the clip.
      if (width > 0 && height > 0) {
         this.chart.getCanvas().clipRectangle(aRectangle);
         int areaWidth = aRectangle.width;
         int areaHeight = aRectangle.height;
         Rect2 cell = null;

         // Cells step by the image size, so the last row and column may overrun the area; the clip
         // set above cuts them.
         for (int row = 0; row < areaHeight; row += height) {
            for (int column = 0; column < areaWidth; column += width) {
               // With useBottom, tiling starts at the top edge and moves down; otherwise it starts
               // at the bottom edge and moves up.
               if (useBottom) {
                  cell = Rect2.ofCorners(aRectangle.x + column, aRectangle.y + row, aRectangle.x + column + width,
                        aRectangle.y + row + height);
               } else {
                  cell = Rect2.ofCorners(aRectangle.x + column, aRectangle.getBottom() - row - height,
                        aRectangle.x + column + width, aRectangle.getBottom() - row);
               }

               this.chart.getCanvas().drawImage(cell, this.pattern, false);
            }
         }

         this.chart.getCanvas().flush();
      }

   }

   public PatternFillSeries() {
      this((Chart) null);
   }

   public PatternFillSeries(Chart aChart) {
      super(aChart);
      this.calcMargin();
   }

   @Override
   public void drawMark(int index, int anX, int anY) {
      super.drawMark(index, anX, anY);
      if (this.pattern != null) {
         Rect2 rect = this.bounds;
         // Captured before the rect is normalised, so the tiling direction follows the bar's
         // original orientation.
         boolean upward = this.bounds.getBottom() < this.bounds.getTop();
         if (rect.getBottom() < rect.y) {
            int oldY = rect.y;
            rect.y = rect.getBottom();
            rect.height = oldY - rect.y;
         }

         if (this.getLinePen().isVisible()) {
            int penWidth = this.getLinePen().getWidth();
            // Even pen widths above one drop by one before insetting; for example, 4 becomes 3.
            if (penWidth > 1 && penWidth % 2 == 0) {
               --penWidth;
            }

            rect.x += penWidth;
            rect.y += penWidth;
            // In 2D the far edges also shrink by one pixel.
            if (!this.chart.getSettings().is3D()) {
               --rect.width;
               --rect.height;
            }
         }

         if (!(this.chart.getSettings().is3D() && !this.chart.getSettings().isOrthogonal())) {
            rect = this.chart.getCanvas().projectRect(rect, this.getInnerLeft());
         } else if (!ChartUtils.intersects(this.chart.getBounds(), this.chart.getCanvas().rectBounds3D(rect, this.getInnerLeft()))) {
            return;
         }

         if (this.tiled) {
            this.fillArea(this.pattern, rect, upward);
         } else {
            this.chart.getCanvas().drawImage(rect, this.pattern, false);
         }
      }

   }

   @Override
   public void setChart(Chart chart) {
      super.setChart(chart);
      // Loads only when nothing is loaded yet, as after construction without a chart.
      if (this.pattern == null) {
         this.calcMargin();
      }

   }
}
