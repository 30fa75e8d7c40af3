/*
 * Computes the square root of the mean of squared input values, either over a window of one series
 * (valueAt) or across several series at one index (valueAcross). Both paths reset the shared count
 * and sumSquares fields, feed each value through accumulate, then let initFlags divide by count or
 * count - 1. The values are not centred on their mean first.
 */
package unnamed;

import java.util.ArrayList;

public class DeviationFunction extends Indicator {
   /**
    * False divides the sum of squares by count - 1, true divides it by count.
    */
   private boolean usePopulation;
   private int count;
   private double sumSquares;

   public DeviationFunction() {
      this((Chart)null);
   }

   public DeviationFunction(Chart chart) {
      super(chart);
   }

   private double initFlags() {
      // Example: values 3 and 4 give 25 / 1 = 25 and a result of 5 with usePopulation false, or
      // sqrt(12.5) ≈ 3.54 with it true.
      return Math.sqrt(this.sumSquares / (double)(this.usePopulation?this.count:this.count - 1));
   }

   private void accumulate(double value) {
      this.sumSquares += value * value;
   }

   @Override
   public double valueAt(ChartSeries series, int first, int last) {
      double result = 0.0D;
      // -1 selects the whole series as the window.
      if(first == -1) {
         first = 0;
         this.count = series.getCount();
         last = this.count - 1;
      } else {
         this.count = last - first + 1;
      }

      // Fewer than two values yield 0, which also keeps the count - 1 divisor from being zero.
      if(this.count > 1) {
         this.sumSquares = 0.0D;
         ValueList2 values = this.getInput(series);

         for(int i = first; i <= last; ++i) {
            this.accumulate(values.values[i]);
         }

         result = this.initFlags();
      }

      return result;
   }

   @Override
   public double valueAcross(ArrayList list, int index) {
      double result;
      if(list.size() > 0) {
         this.count = 0;
         this.sumSquares = 0.0D;

         for(int i = 0; i < list.size(); ++i) {
            ValueList2 values = this.getInput((ChartSeries)list.get(i));
            // Series with no point at index are skipped and left out of the count.
            if(values.count > index) {
               this.accumulate(values.values[index]);
               ++this.count;
            }
         }

         if(this.count > 1) {
            result = this.initFlags();
         } else {
            result = 0.0D;
         }
      } else {
         result = 0.0D;
      }

      return result;
   }
}
