/*
 * Replaces the output with a smooth curve through the source points, using their x values and
 * input values. A fresh SplineInterpolator receives every point, is solved with the natural
 * boundary when closed is true, and is sampled at evenly spaced fractions from 0 to 1.
 */
package unnamed;

import java.util.ArrayList;

public class SplineCurveFunction extends Indicator {
   private boolean closed;
   private int pointsPerValue;

   public SplineCurveFunction() {
      this((Chart)null);
   }

   public SplineCurveFunction(Chart chart) {
      super(chart);
      this.closed = true;
      // Samples per source point. Example: 10 points give resolution 40 and 41 samples; 200 points
      // ask for 800, which is capped to 600.
      this.pointsPerValue = 4;
      this.needsWarmup = false;
      this.drawsLine = true;
      this.period = 1.0D;
   }

   @Override
   public void calculate(ArrayList list) {
      if(!this.disabled && list != null && list.size() > 0) {
         ChartSeries source = (ChartSeries)list.get(0);
         this.getSeries().refreshAll();
         if(source.getCount() > 0) {
            ValueList2 values = this.getInput(source);
            SplineInterpolator spline = new SplineInterpolator();

            for(int i = 0; i < source.getCount(); ++i) {
               spline.addPoint(source.getXValues().values[i], values.values[i]);
               spline.setDuplicated(i, false);
            }

            spline.setNaturalBoundary(this.closed);
            spline.setResolution(source.getCount() * this.pointsPerValue);

            for(int step = 0; step <= spline.getResolution(); ++step) {
               FloatPoint point = spline.interpolate((double)step / (double)spline.getResolution());
               // A flipped series stores x then y; otherwise the two are swapped.
               if(this.getSeries().isFlipped()) {
                  this.getSeries().addValue((double)point.x, (double)point.y);
               } else {
                  this.getSeries().addValue((double)point.y, (double)point.x);
               }
            }
         }
      }

   }
}
