package unnamed;

import com.talverex.teechart.drawing.Point;

import java.util.ArrayList;

/**
 * Traces the outline (convex hull) of the source series' points on screen and stores it in this
 * series' own axis values.
 */
public class PolygonOutlineFunction extends Indicator {
   public PolygonOutlineFunction() {
      this((Chart)null);
   }

   public PolygonOutlineFunction(Chart chart) {
      super(chart);
      this.needsWarmup = false;
      this.drawsLine = true;
   }

   @Override
   public void calculate(ArrayList list) {
      if(!this.disabled && list != null && list.size() > 0) {
         ChartSeries source = (ChartSeries)list.get(0);
         if(source.getCount() > 0) {
            this.getSeries().beginUpdate();
            this.getSeries().refreshAll();
            // Points must stay in path order; sorting by x would scramble the outline.
            this.getSeries().getXValues().setSortOrder(SortOrder.NONE);
            Point[] points = new Point[source.getCount()];

            try {
               // When either axis size is zero, the layout is reset before any point is projected.
               if(source.getRightAxisField().pixelLength == 0 || source.getLeftAxisField().pixelLength == 0) {
                  this.getChart().getAxes().resetAxes();
               }

               Canvas2 canvas = this.getChart().getCanvas();

               for(int i = 0; i < source.getCount(); ++i) {
                  points[i] = canvas.calc3DPosition(source.getXPosition(i), source.getYPosition(i), source.getMarginTop());
               }

               // Only the first pointCount entries of points form the hull after this call.
               int pointCount = canvas.convexHull(points);

               for(int i = 0; i < pointCount; ++i) {
                  this.getSeries().addValue(this.getSeries().getLeftAxisField().calcValue(points[i].x), this.getSeries().getRightAxisField().calcValue(points[i].y));
               }

               // close the outline back at its first point
               if(pointCount > 0) {
                  this.getSeries().addValue(this.getSeries().getXValues().values[0], this.getSeries().getYValues().values[0]);
               }
            } finally {
               // This runs even if projection throws, so every beginUpdate is matched.
               this.getSeries().endUpdate();
            }
         }
      }

   }
}
