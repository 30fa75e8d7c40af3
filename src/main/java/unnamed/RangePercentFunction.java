/*
 * Places the input value at a window's end within the lowest low and highest high of that window
 * of candles, as a percentage from 0 at the low to 100 at the high. calculate allocates the
 * per-point arrays that valueAt fills, then hands over to the base class.
 */
package unnamed;

import java.util.ArrayList;

public class RangePercentFunction extends WindowedIndicator {
   double[] offsets;
   double[] ranges;

   public RangePercentFunction() {
      this((Chart)null);
   }

   public RangePercentFunction(Chart chart) {
      super(chart);
      this.drawsLine = true;
      this.inverted = true;
   }

   @Override
   public double valueAt(ChartSeries series, int first, int last) {
      if(series instanceof CandleSeries) {
         ValueList2 lows = ((CandleSeries)series).getLowAxis();
         ValueList2 highs = ((CandleSeries)series).getHighAxis();
         double lowest = lows.values[first];
         double highest = highs.values[first];

         for(int i = first; i <= last; ++i) {
            if(lows.values[i] < lowest) {
               lowest = lows.values[i];
            }

            if(highs.values[i] > highest) {
               highest = highs.values[i];
            }
         }

         // Example: low 10, high 20 and input 15 give 100 * 5 / 10 = 50. A flat window or a
         // non-candle series gives 0.
         this.offsets[last] = this.getInput(series).values[last] - lowest;
         this.ranges[last] = highest - lowest;
         if(highest != lowest) {
            return 100.0D * (this.offsets[last] / this.ranges[last]);
         }
      }

      return 0.0D;
   }

   @Override
   public void calculate(ArrayList list) {
      // valueAt writes at index last, so both arrays must exist and match the series length before
      // it runs; they are rebuilt on every calculate.
      this.offsets = new double[((ChartSeries)list.get(0)).getCount()];
      this.ranges = new double[((ChartSeries)list.get(0)).getCount()];
      super.calculate(list);
   }
}
